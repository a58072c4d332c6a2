#!/bin/sh
settings delete system peak_refresh_rate > /dev/null
echo "已清除: system peak_refresh_rate"
settings delete system min_refresh_rate > /dev/null
echo "已清除: system min_refresh_rate"
