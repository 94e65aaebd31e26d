/*
 * Runs BaseNetwork against a JDK HttpServer bound to a free local port. The server's handler
 * records the request method, Content-Type and body, and answers every request with REPLY. Probe
 * records the response string passed to onBackgroundTask and the thread on which each callback
 * runs. run executes a probe, then idles the Robolectric main looper until onTaskComplete fires,
 * checking that the body callback ran off the main thread and the completion callback ran on it.
 */
package com.ixronix.cprofile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BaseNetworkTest {
    /**
     * The non-ASCII character makes the test fail unless the response body is decoded as UTF-8.
     */
    private static final String REPLY = "{\"ok\":\"é\"}";
    private HttpServer server;
    /**
     * These fields are written on the server's handler thread and read on the test thread, hence
     * volatile.
     */
    private volatile String method, contentType, form;

    static class Probe extends BaseNetwork {
        /**
         * The starting value differs from null, so a body that really comes back null can be told
         * apart from one never delivered.
         */
        String body = "unset";
        /**
         * Starting at true makes the off-main-thread check fail if onBackgroundTask never runs.
         */
        boolean backgroundOnMain = true, completeOnMain;
        volatile boolean done;

        Probe(String url) {
            super(RuntimeEnvironment.getApplication());
            setRequestUrl(url);
        }

        @Override
        public void onBackgroundTask(String response) {
            body = response;
            backgroundOnMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onTaskComplete() {
            completeOnMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                method = exchange.getRequestMethod();
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The request body is read byte by byte until the end of the stream, then decoded
                // as UTF-8.
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
                form = body.toString("UTF-8");
                byte[] reply = REPLY.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/national.php";
    }

    private Probe run(Probe probe) throws InterruptedException {
        probe.execute();
        // The wait gives up after ten seconds, and the assertion that follows then fails instead
        // of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!probe.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idling the main looper runs the tasks posted to it, which is where onTaskComplete is
            // expected to run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(probe.done);
        assertFalse(probe.backgroundOnMain);
        assertTrue(probe.completeOnMain);
        return probe;
    }

    @Test
    public void postSendsEncodedFormAndHandsOnTheBody() throws Exception {
        Probe probe = new Probe(url());
        HashMap<String, String> params = new HashMap<>();
        params.put("secret_key", "a b&c=é");
        // A null value must still be sent, as an empty field.
        params.put("sectionid", null);
        probe.post(params);

        assertEquals(REPLY, run(probe).body);
        assertEquals("POST", method);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        // The fields are compared as a set because HashMap order is not fixed. The space becomes
        // +, & becomes %26, = becomes %3D, and é becomes its two UTF-8 bytes %C3%A9.
        assertEquals(new HashSet<>(Arrays.asList("secret_key=a+b%26c%3D%C3%A9", "sectionid=")),
                new HashSet<>(Arrays.asList(form.split("&"))));
    }

    @Test
    public void withoutFieldsIsAGetAndARefusedConnectionGivesNull() throws Exception {
        // With no post call, the request goes out as a GET.
        assertEquals(REPLY, run(new Probe(url())).body);
        assertEquals("GET", method);

        // Binding a free port and closing it at once yields a port with no listener, so the
        // connection is refused and the body handed on is null.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();
        assertNull(run(new Probe("http://127.0.0.1:" + closedPort + "/x.php")).body);
    }
}
