package com.example.administrator.szb;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the backend stand-in (stubs/server, standin.StandInServer) as its own process once, unless one already
 * listens on port 443 of its loopback address (see ip()). Its own process keeps its TLS away from the Conscrypt provider that Robolectric installs.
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
                "standin.StandInServer", net + "/server.jks", "443", log().getPath());
        pb.redirectErrorStream(true).redirectOutput(new File(target, "standin-" + ip() + ".out"));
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
                    + "/standin-" + ip() + ".out");
        }
    }

    /** The stand-in's log of this test JVM: every request, and the SMS codes it sends. */
    public static File log() {
        return new File(System.getProperty("szb.target", "target"), "standin-" + ip() + ".log");
    }

    /** standin.ip for the first test JVM; the N-th one beside it adds N-1 to the third number (as its hosts file does). */
    private static String ip() {
        String[] p = System.getProperty("standin.ip", "127.0.0.1").split("\\.");
        int fork = Integer.parseInt(System.getProperty("szb.fork", "1"));
        return p[0] + "." + p[1] + "." + (Integer.parseInt(p[2]) + fork - 1) + "." + p[3];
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
