#!/bin/sh
settings put system peak_refresh_rate 120
echo "插120帧: system peak_refresh_rate = 120"
settings put system min_refresh_rate 120
echo "插120帧: system min_refresh_rate = 120"
