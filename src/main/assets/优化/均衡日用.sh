#!/bin/sh
settings put global private_dns_mode hostname
echo "均衡日用: global private_dns_mode = hostname"
settings put global private_dns_specifier dns.adguard-dns.com
echo "均衡日用: global private_dns_specifier = dns.adguard-dns.com"
