#!/bin/sh
settings delete global low_power > /dev/null
echo "已清除: global low_power"
