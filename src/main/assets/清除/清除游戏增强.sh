#!/bin/sh
settings delete global cached_apps_freezer > /dev/null
echo "已清除: global cached_apps_freezer"
