#!/bin/sh
settings delete global updatable_driver_all_apps > /dev/null
echo "已清除: global updatable_driver_all_apps"
