/*
 * Exercises HttpTask against a local JDK HttpServer: one post to a path that echoes the received
 * form and vt header as JSON, one to a path that answers plain text, each printed as its callback
 * received it. It then prints StrKit's checks and the results of BaseParser's protected helpers
 * through a subclass.
 */
package examples;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.briririo.blesdk.business.BaseParser;
import com.briririo.blesdk.business.bean.HttpRequest;
import com.briririo.blesdk.business.bean.HttpResponse;
import com.briririo.blesdk.framework.HttpTask;
import com.briririo.blesdk.framework.StrKit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import run.Host;
import run.Sandbox;

/**
 * Job 26: HttpTask posts a form body to a small HTTP server this example starts on a free loopback
 * port and hands the parsed response to its callback; StrKit's checks; a BaseParser's helpers.
 */
public class BlesdkExample {

    public static void main(String[] args) {
        Sandbox.run(Run.class, args);
    }

    /**
     * A server on a free loopback port: /echo answers JSON with the form it got, /text plain text.
     */
    public static HttpServer server() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress; backlog 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String vt = exchange.getRequestHeaders().getFirst("vt");
            // A missing vt header arrives as null and is written as null; the form is inserted as
            // is, so the reply stays valid JSON only while the form holds no quote or backslash.
            answer(exchange, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"form\":\"" + form + "\",\"vt\":\"" + vt + "\"}}");
        });
        server.createContext("/text", exchange -> answer(exchange, "service unavailable, try later"));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] out = text.getBytes(UTF_8);
        // Headers with the exact body length must go out before the body is written; closing the
        // stream ends the exchange.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    /** Runs an HttpTask and waits for what it hands to its callback. */
    public static HttpResponse post(String url, String form) {
        List<HttpResponse> returned = new ArrayList<>();
        boolean[] done = {false};
        // The callback stores the response and raises the flag the wait below polls.
        new HttpTask(response -> {
            returned.add(response);
            done[0] = true;
        }, HttpResponse.class).execute(new HttpRequest(url, form));
        // Waits up to 10000 ms; if the callback never ran, returned is empty and get(0) throws
        // IndexOutOfBoundsException.
        Host.waitFor(() -> done[0], 10000);
        return returned.get(0);
    }

    /** A parser that shows BaseParser's helpers. */
    static class Parser extends BaseParser {
        /**
         * Each helper gets a normal and an edge input: a non-hex string, values of equal, greater
         * and smaller length than the width, and a 2-character input to reverseByteOrder.
         */
        void show() {
            System.out.println("parseHex(\"1A\") = " + parseHex("1A") + ", parseHex(\"xyz\") = " + parseHex("xyz"));
            System.out.println("padZeros(\"A3\", 2) = " + padZeros("A3", 2) + ", padZeros(\"1A3\", 1) = " + padZeros("1A3", 1)
                    + ", padZeros(\"1\", 3) = \"" + padZeros("1", 3) + "\"");
            System.out.println("reverseByteOrder(4, \"12345678\") = " + reverseByteOrder(4, "12345678")
                    + ", reverseByteOrder(2, \"12\") = " + reverseByteOrder(2, "12"));
            System.out.println("roundToOneDecimal(12.34f) = " + roundToOneDecimal(12.34f));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            HttpServer server = server();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.out.println("HttpTask posts deviceId=B5A0001&steps=8652 to " + base + "/echo:");
            System.out.println("  callback got " + post(base + "/echo", "deviceId=B5A0001&steps=8652"));
            System.out.println("HttpTask posts to " + base + "/text, which answers plain text:");
            System.out.println("  callback got " + post(base + "/text", "deviceId=B5A0001"));
            // stop(0) closes at once; both posts have already returned, since post blocks until
            // its callback runs or the wait times out.
            server.stop(0);

            // notNull() is called with no arguments, to show its result for nothing given.
            System.out.println("StrKit.isBlank(\"  \") = " + StrKit.isBlank("  ") + ", notBlank(\"a\", \" \") = " + StrKit.notBlank("a", " ")
                    + ", notNull() = " + StrKit.notNull() + ", firstCharToLowerCase(\"DeviceId\") = " + StrKit.firstCharToLowerCase("DeviceId")
                    + ", firstCharToUpperCase(\"steps\") = " + StrKit.firstCharToUpperCase("steps"));
            new Parser().show();
        }
    }
}
