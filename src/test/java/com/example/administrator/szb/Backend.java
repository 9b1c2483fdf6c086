package com.example.administrator.szb;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the backend stand-in (stubs/server, standin.StandInServer) as its own process once, unless one already
 * listens on port 443 of the loopback address standin.ip (127.0.0.1 unless set). Its own process keeps its TLS away from the Conscrypt provider that Robolectric installs.
 * The hosts file and trust store that point the app's host names at it come from src/build/net-fixtures.sh.
 */
public final class Backend {
    private static Process process;

    private Backend() {
    }

    public static synchronized void start() {
        if (listening()) {
            return;
        }
        String net = System.getProperty("szb.net", "target/net");
        String cp = System.getProperty("szb.testClasses", "target/test-classes") + File.pathSeparator
                + System.getProperty("szb.fastjson");
        String base = System.getProperty("szb.basedir", ".");
        String target = System.getProperty("szb.target", base + "/target");
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                "-Dstandin.seed=" + base + "/stubs/server/standin/seed.json", "-Dstandin.ip=" + ip(),
                "standin.StandInServer", net + "/server.jks", "443", target + "/standin.log");
        pb.redirectErrorStream(true).redirectOutput(new File(target, "standin.out"));
        try {
            process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
            // a test JVM beside this one may have started it first; then this process stops and that one answers
            for (int i = 0; i < 200 && !listening(); i++) {
                Thread.sleep(100);
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not start the backend stand-in", e);
        }
        if (!listening()) {
            throw new IllegalStateException("the backend stand-in does not answer on " + ip() + ":443, see " + target
                    + "/standin.out");
        }
    }

    private static String ip() {
        return System.getProperty("standin.ip", "127.0.0.1");
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip(), 443), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
