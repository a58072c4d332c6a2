#!/bin/sh
settings put system peak_refresh_rate 144
echo "插144帧: system peak_refresh_rate = 144"
settings put system min_refresh_rate 144
echo "插144帧: system min_refresh_rate = 144"
