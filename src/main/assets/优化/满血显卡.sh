#!/bin/sh
settings put global updatable_driver_all_apps 1
echo "满血显卡: global updatable_driver_all_apps = 1"
