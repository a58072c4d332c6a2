#!/bin/sh
settings delete global window_animation_scale > /dev/null
echo "已清除: global window_animation_scale"
settings delete global transition_animation_scale > /dev/null
echo "已清除: global transition_animation_scale"
settings delete global animator_duration_scale > /dev/null
echo "已清除: global animator_duration_scale"
