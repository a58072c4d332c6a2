#!/bin/sh
settings put system bypass_charging 1
echo "直驱供电: system bypass_charging = 1"
