#!/bin/sh
settings delete global tcp_default_init_rwnd > /dev/null
echo "已清除: global tcp_default_init_rwnd"
