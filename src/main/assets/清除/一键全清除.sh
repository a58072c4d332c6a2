#!/bin/sh
settings delete global cached_apps_freezer > /dev/null
echo "已清除: global cached_apps_freezer"
settings delete global updatable_driver_all_apps > /dev/null
echo "已清除: global updatable_driver_all_apps"
settings delete global private_dns_mode > /dev/null
echo "已清除: global private_dns_mode"
settings delete global private_dns_specifier > /dev/null
echo "已清除: global private_dns_specifier"
settings delete global low_power > /dev/null
echo "已清除: global low_power"
settings delete system peak_refresh_rate > /dev/null
echo "已清除: system peak_refresh_rate"
settings delete system min_refresh_rate > /dev/null
echo "已清除: system min_refresh_rate"
settings delete global window_animation_scale > /dev/null
echo "已清除: global window_animation_scale"
settings delete global transition_animation_scale > /dev/null
echo "已清除: global transition_animation_scale"
settings delete global animator_duration_scale > /dev/null
echo "已清除: global animator_duration_scale"
settings delete global tcp_default_init_rwnd > /dev/null
echo "已清除: global tcp_default_init_rwnd"
settings delete system bypass_charging > /dev/null
echo "已清除: system bypass_charging"
settings delete secure long_press_timeout > /dev/null
echo "已清除: secure long_press_timeout"
settings delete secure multi_press_timeout > /dev/null
echo "已清除: secure multi_press_timeout"
