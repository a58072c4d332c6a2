#!/bin/sh
settings delete global private_dns_mode > /dev/null
echo "已清除: global private_dns_mode"
settings delete global private_dns_specifier > /dev/null
echo "已清除: global private_dns_specifier"
