#!/bin/sh
# Each 清除 script beside this one undoes its partner; together they undo every 优化 script.
for script in "$(dirname "$0")"/清除*.sh; do
    sh "$script"
done
