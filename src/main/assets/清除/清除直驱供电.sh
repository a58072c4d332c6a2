#!/bin/sh
settings delete system bypass_charging > /dev/null
echo "已清除: system bypass_charging"
