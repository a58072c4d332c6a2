#!/bin/sh
settings put global cached_apps_freezer disabled
echo "性能模式: global cached_apps_freezer = disabled"
