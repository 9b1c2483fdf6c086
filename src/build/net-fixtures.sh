#!/usr/bin/env bash
# Makes the backend stand-in's fixtures in $2 (default target/net): a self-signed certificate whose names list every
# host name that the app's code names (read from the sources), a server key store, a trust store holding only that
# certificate, and hosts files mapping those names to this machine: hosts-1 to the loopback address $3 (default
# 127.0.0.1), hosts-N (N up to $4, default 4) to the same address with N-1 added to its third number, one for each test
# JVM that runs beside the others (surefire's fork number), each with its own stand-in. The app's URLs stay as they are.
set -euo pipefail
BASEDIR=$1; OUT=${2:-$BASEDIR/target/net}; IP=${3:-127.0.0.1}; FORKS=${4:-4}; mkdir -p "$OUT"; cd "$OUT"
HOSTS=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.example' "$BASEDIR/src/main/java" | sed -E 's#https?://##' | sort -u | paste -sd' ' -)
# A failed name lookup is not cached: Glide interrupts the threads of the image loads it cancels, an interrupted lookup
# in the hosts file fails, and a cached failure would cut the app off from that host for 10 s.
echo "networkaddress.cache.negative.ttl=0" > java.security
IFS=. read -r a b c d <<< "$IP"
for n in $(seq 1 "$FORKS"); do
  { echo "127.0.0.1 localhost $(hostname)"; echo "$a.$b.$((c + n - 1)).$d $HOSTS"; } > "hosts-$n"
done
if [ -f server.jks ] && [ "$(cat names 2>/dev/null)" = "$HOSTS" ]; then exit 0; fi
SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
rm -f server.jks truststore.jks server.crt
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
  -ext "SAN=$SAN" -keystore server.jks -storetype JKS -storepass changeit -keypass changeit -noprompt 2>/dev/null
keytool -exportcert -alias server -keystore server.jks -storepass changeit -rfc -file server.crt 2>/dev/null
keytool -importcert -alias server -file server.crt -keystore truststore.jks -storetype JKS -storepass changeit -noprompt 2>/dev/null
echo "$HOSTS" > names
echo "net-fixtures: $(echo $HOSTS | wc -w) host names in $OUT"
