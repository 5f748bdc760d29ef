/*
 * Runs HttpRequest against a StandInServer that is started once for the class on a fixed local
 * port. Two tests hand requests to RequestManager.execute, and a Recorder collects the callbacks
 * from worker threads until two have come. errorPaths calls run directly, which calls back before
 * it returns. The test then matches each body against a regex, because ids and tokens change from
 * run to run.
 */
package com.mellerel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * HttpRequest against the stand-in server: GET and POST on RequestManager's worker threads, and
 * the paths that end in an error.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private static final int PORT = 18761;
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Notes each call it gets: "start", "response:" and the body, "error:" and the text. */
    private static class Recorder implements HttpListener {
        /**
         * Synchronized because RequestManager's worker thread adds events while the test thread
         * polls size in await.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onResponse(InputStream in) {
            try {
                events.add("response:" + HttpUtil.toString(in, null));
            } catch (IOException e) {
                events.add("unreadable");
            }
        }

        @Override
        public void onError(String error) {
            events.add("error:" + error);
        }

        List<String> await() throws InterruptedException {
            // Polls every 20 ms, at most 500 times, so for about 10 s. It stops at two events,
            // start plus one outcome. It returns the list even on timeout, so a missing callback
            // fails the caller's get(1) rather than hanging.
            for (int i = 0; i < 500 && events.size() < 2; i++) {
                Thread.sleep(20);
            }
            return events;
        }
    }

    private static List<String> execute(String path, HttpMethod method, Map<String, String> params) throws InterruptedException {
        HttpRequest request = new HttpRequest("http://127.0.0.1:" + PORT + path, params);
        request.setMethod(method);
        Recorder recorder = new Recorder();
        request.setListener(recorder);
        // Unlike request.run() in errorPaths, execute returns at once, which is why the result
        // comes through await.
        RequestManager.getInstance().execute(request);
        return recorder.await();
    }

    @Test
    public void getSendsItsParamsInTheQuery() throws InterruptedException {
        Map<String, String> params = new LinkedHashMap<>();
        // A space, Chinese characters and an '&' test that the query encoding survives the round
        // trip, since the reply's username must equal the sent value exactly.
        params.put("uid", "u 1");
        params.put("token", "t1");
        params.put("username", "游 客&");
        List<String> events = execute("/super/login", HttpMethod.GET, params);
        assertEquals("start", events.get(0));
        assertTrue(events.get(1), events.get(1).matches("response:\\{\"state\":1,\"data\":\\{\"super_user_id\":\"S\\d+\",\"token\":\".+\",\"username\":\"游 客&\"}}"));
    }

    @Test
    public void postSendsItsParamsInTheBody() throws InterruptedException {
        List<String> events = execute("/wt/pay", HttpMethod.POST, Collections.singletonMap("money", "650"));
        assertEquals("start", events.get(0));
        assertTrue(events.get(1), events.get(1).matches("response:\\{\"state\":1,\"data\":\\{\"orderID\":\"WT\\d+\"}}"));
    }

    @Test
    public void errorPaths() throws IOException, InterruptedException {
        Recorder empty = new Recorder();
        HttpRequest request = new HttpRequest("");
        request.setListener(empty);
        // The empty path fails before any network use, and run is synchronous, so events can be
        // read without await.
        request.run();
        assertEquals(List.of("start", "error:path is null or path is empty"), empty.events);

        // a reply other than 200 that has a body still reaches onResponse
        assertEquals(List.of("start", "response:{\"state\":0,\"msg\":\"no such path\"}"), execute("/nowhere", HttpMethod.GET, null));

        int closedPort;
        // Binding port 0 gets a free port, and the socket is closed before use, so nothing listens
        // there when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder unreachable = new Recorder();
        request = new HttpRequest("http://127.0.0.1:" + closedPort + "/super/login");
        request.setListener(unreachable);
        request.run();
        assertEquals("start", unreachable.events.get(0));
        // Only the prefix is checked, because the rest is the connection exception's text, which
        // can vary.
        assertTrue(unreachable.events.get(1), unreachable.events.get(1).startsWith("error:加载失败，失败信息是"));
    }
}
