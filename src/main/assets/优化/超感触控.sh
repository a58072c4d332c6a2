#!/bin/sh
settings put secure long_press_timeout 250
echo "超感触控: secure long_press_timeout = 250"
settings put secure multi_press_timeout 200
echo "超感触控: secure multi_press_timeout = 200"
