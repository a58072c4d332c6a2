#!/bin/sh
settings put system peak_refresh_rate 90
echo "插90帧: system peak_refresh_rate = 90"
settings put system min_refresh_rate 90
echo "插90帧: system min_refresh_rate = 90"
