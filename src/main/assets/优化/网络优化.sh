#!/bin/sh
settings put global tcp_default_init_rwnd 60
echo "网络优化: global tcp_default_init_rwnd = 60"
