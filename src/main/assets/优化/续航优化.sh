#!/bin/sh
settings put global low_power 1
echo "续航优化: global low_power = 1"
