#!/bin/sh
settings put global window_animation_scale 0.5
echo "极致性能: global window_animation_scale = 0.5"
settings put global transition_animation_scale 0.5
echo "极致性能: global transition_animation_scale = 0.5"
settings put global animator_duration_scale 0.5
echo "极致性能: global animator_duration_scale = 0.5"
