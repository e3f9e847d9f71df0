# Shared by the scripts: Debian packages the build needs, the build's class path, the backend stand-in.

need_packages() {
  if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  fi
}

# compiles main, stand-in and run sources; makes the stand-in's certificate and target/classpath.txt
build() {
  need_packages
  mvn -B -q test-compile
}

# java with what the test JVM gets: Robolectric's pin, the hosts file and the stand-in's certificate
run_java() {
  java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/backend/hosts \
    -Djavax.net.ssl.trustStore=target/standin/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit \
    -Djavax.net.ssl.trustStoreType=JKS -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" "$@"
}

# starts the backend stand-in (its own JVM, ports 80 and 443 on 127.0.0.1), waits for its ready line
start_backend() {
  local log=target/standin/backend.log
  mkdir -p target/standin && : >"$log"
  java -cp "$(tr ':' '\n' < target/classpath.txt | grep /gson- )" stubs/backend/Backend.java \
    target/standin/standin.p12 changeit stubs/backend/seed.json >"$log" 2>&1 &
  BACKEND_PID=$!
  trap 'kill "$BACKEND_PID" 2>/dev/null || true' EXIT
  for _ in $(seq 1 200); do
    grep -q "backend ready" "$log" && return 0
    kill -0 "$BACKEND_PID" 2>/dev/null || break
    sleep 0.1
  done
  echo "backend stand-in did not start:"; cat "$log"; exit 1
}
