/*
 * Checks under Robolectric how the app's request layer turns failure bodies into status codes,
 * builds query strings with its system parameters, encodes form bodies and reports transport
 * errors as net errors. Each test gets a StubServer from Js.server(), and tearDown stops it. The
 * form test reads what that server recorded, while the transport tests point UrlConfig.Url.Api at
 * their own loopback sockets. Callbacks write into one-element arrays, which the anonymous classes
 * can change although the captured variable is final, and the asserts wait on those flags through
 * Js.await.
 */
package com.dalmelia.wsdk.tuku.http;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.Js;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.request.picture.ImageInfoRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.postPictureSaveRequest;
import com.dalmelia.wsdk.tuku.stub.StubServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the app's requests rest on: failures, query strings, form bodies, transport errors.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Js.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Feeds a failure straight into ImageInfoRequest.onFailure, with no network, and returns the
     * status its callback reported; the slot keeps -1 if the callback never ran.
     */
    private int[] failure(String body, int httpStatus) {
        int[] reported = {-1};
        ImageInfoRequest request = new ImageInfoRequest(RuntimeEnvironment.getApplication());
        request.setCallback(new AbsRequest.Callback<Double>() {
            @Override
            public void onFailure(int statusCode, JSONObject errBody, String message) {
                reported[0] = statusCode;
            }
        });
        request.onFailure(httpStatus, null, body, null);
        return reported;
    }

    @Test
    public void failureStatus() {
        // A duplicate answer (status "duplicate", code 400, as StubServer sends when a picture is
        // already in an atlas) is expected as 551. A JSON code such as 1002 is expected to win
        // over the HTTP status, and an empty or non-JSON body gives the HTTP status itself.
        assertEquals(551, failure("{\"status\":\"duplicate\",\"code\":400}", 400)[0]);
        assertEquals(1002, failure("{\"code\":1002,\"msg\":\"x\"}", 400)[0]);
        assertEquals(500, failure("", 500)[0]);
        assertEquals(502, failure("<html>bad gateway</html>", 502)[0]);
    }

    @Test
    public void queryAndSysInfoSeparators() {
        OkHttpWrapper wrapper = AsyncHttpHelper.getInstance().client;
        // A LinkedHashMap keeps x before y, so the expected strings can fix the parameter order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("x", 1);
        params.put("y", 2);
        assertEquals("a/b?x=1&y=2", wrapper.handleQuery("a/b", params));
        // An existing query makes handleQuery join with & instead of ?, and z=0 stays first.
        assertEquals("a/b?z=0&x=1&y=2", wrapper.handleQuery("a/b?z=0", params));
        // Space, & and = must be percent-encoded so they cannot split the query, a space as %20
        // rather than +, and the non-ASCII character as its three UTF-8 bytes.
        assertEquals("a/b?q=a%20b%26c%3D%E5%9B%BE", wrapper.handleQuery("a/b", Collections.singletonMap("q", "a b&c=图")));

        AsyncHttpHelper helper = AsyncHttpHelper.getInstance();
        // version comes first, after ? for a bare URL and after & when a query such as imageInfo
        // is already there; the other system parameters follow in the order checked below.
        assertTrue(helper.addSysInfoToUrl("http://h/p").startsWith("http://h/p?version="));
        assertTrue(helper.addSysInfoToUrl("http://h/p?imageInfo").startsWith("http://h/p?imageInfo&version="));
        assertTrue(helper.addSysInfoToUrl("http://h/p").contains("&platform=0&fromChannel=app&appName=wstnaq&sw="));
    }

    @Test
    public void formBodyExpandsListsAndDropsNulls() throws Exception {
        // The nulls are expected to be left out of the body rather than sent empty, as the last
        // two asserts check for feedId and pictureSetPicId.
        postPictureSaveRequest request = new postPictureSaveRequest(RuntimeEnvironment.getApplication())
                .setParam("http://img/a.jpg", 1, null, null, null);
        // A list parameter is expected to expand into indexed fields, tags[0]=a and tags[1]=b.
        request.appendParam("tags", new ArrayList<>(Arrays.asList("a", "b")));
        boolean[] done = {false};
        request.execute(new AbsRequest.Callback<Void>() {
            @Override
            public void onSuccess(int statusCode, Void result) {
                done[0] = true;
            }
        });
        Js.await(() -> done[0]);
        // The stub records a form only for POSTs to its download-record path, so index 0 is this
        // request's decoded body.
        Map<String, String> form = server.downloads.get(0);
        assertEquals("http://img/a.jpg", form.get("image_url"));
        assertEquals("1", form.get("type"));
        assertEquals("a", form.get("tags[0]"));
        assertEquals("b", form.get("tags[1]"));
        assertFalse(form.containsKey("feedId"));
        assertFalse(form.containsKey("pictureSetPicId"));
    }

    private static RequestHandle get(ServerSocket at, boolean[] netError) {
        // With no socket, port 1 on loopback is used, where nothing is expected to listen, so the
        // connect fails. This writes the static API base URL, which stays changed for later code
        // in the same run.
        UrlConfig.Url.Api = at == null ? "http://127.0.0.1:1" : "http://127.0.0.1:" + at.getLocalPort();
        // Only onNetError is handled, so the flag turns true only when the request ends in that
        // callback.
        return HttpHelper.getInstance().execute(HttpHelper.Method.get, "/new/qiniu/upload/token", null, new JSONHandler<ResponseProtocol>() {
            @Override
            public void onNetError() {
                netError[0] = true;
            }
        });
    }

    @Test
    public void transportErrorIsANetError() throws Exception {
        boolean[] refused = {false};
        get(null, refused);
        Js.await(() -> refused[0]);
        assertTrue(refused[0]);

        // a body cut short by a lost connection
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 picks a free port. The headers promise 100 body bytes, but only 7 follow
            // before try-with-resources closes the socket, so the client reads a truncated body.
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\"".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                }
            }).start();
            boolean[] lost = {false};
            get(cut, lost);
            Js.await(() -> lost[0]);
            assertTrue(lost[0]);
        }

        // a request still waiting for its answer is cancelled by its handle
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // This socket never accepts, yet the connection can wait in its backlog of 1, so the
            // request stays open for an answer that never comes.
            boolean[] cancelled = {false};
            RequestHandle handle = get(silent, cancelled);
            // While the request is pending, its handle is expected not to be ready for collection.
            assertFalse(handle.shouldBeGarbageCollected());
            // Cancelling is expected to end the request through onNetError, which is the flag
            // awaited next.
            handle.cancel();
            Js.await(() -> cancelled[0]);
            assertTrue(cancelled[0]);
        }
    }
}
