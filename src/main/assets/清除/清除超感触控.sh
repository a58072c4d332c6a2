#!/bin/sh
settings delete secure long_press_timeout > /dev/null
echo "已清除: secure long_press_timeout"
settings delete secure multi_press_timeout > /dev/null
echo "已清除: secure multi_press_timeout"
