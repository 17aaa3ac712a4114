package com.dalmelia.wsdk.tuku.http;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.Js;
import com.dalmelia.wsdk.tuku.UrlConfig;
import com.dalmelia.wsdk.tuku.http.request.picture.ImageInfoRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.postPictureSaveRequest;
import com.dalmelia.wsdk.tuku.stub.StubServer;

import java.util.ArrayList;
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
        assertEquals(551, failure("{\"status\":\"duplicate\",\"code\":400}", 400)[0]);
        assertEquals(1002, failure("{\"code\":1002,\"msg\":\"x\"}", 400)[0]);
        assertEquals(500, failure("", 500)[0]);
        assertEquals(502, failure("<html>bad gateway</html>", 502)[0]);
    }

    @Test
    public void queryAndSysInfoSeparators() {
        OkHttpWrapper wrapper = AsyncHttpHelper.getInstance().client;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("x", 1);
        params.put("y", 2);
        assertEquals("a/b?x=1&y=2", wrapper.handleQuery("a/b", params));
        assertEquals("a/b?z=0&x=1&y=2", wrapper.handleQuery("a/b?z=0", params));

        AsyncHttpHelper helper = AsyncHttpHelper.getInstance();
        assertTrue(helper.addSysInfoToUrl("http://h/p").startsWith("http://h/p?version="));
        assertTrue(helper.addSysInfoToUrl("http://h/p?imageInfo").startsWith("http://h/p?imageInfo&version="));
        assertTrue(helper.addSysInfoToUrl("http://h/p").contains("&platform=0&fromChannel=app&appName=wstnaq&sw="));
    }

    @Test
    public void formBodyExpandsListsAndDropsNulls() throws Exception {
        postPictureSaveRequest request = new postPictureSaveRequest(RuntimeEnvironment.getApplication())
                .setParam("http://img/a.jpg", 1, null, null, null);
        request.appendParam("tags", new ArrayList<>(Arrays.asList("a", "b")));
        boolean[] done = {false};
        request.execute(new AbsRequest.Callback<Void>() {
            @Override
            public void onSuccess(int statusCode, Void result) {
                done[0] = true;
            }
        });
        Js.await(() -> done[0]);
        Map<String, String> form = server.downloads.get(0);
        assertEquals("http://img/a.jpg", form.get("image_url"));
        assertEquals("1", form.get("type"));
        assertEquals("a", form.get("tags[0]"));
        assertEquals("b", form.get("tags[1]"));
        assertFalse(form.containsKey("feedId"));
        assertFalse(form.containsKey("pictureSetPicId"));
    }

    @Test
    public void transportErrorIsANetError() throws Exception {
        UrlConfig.Url.Api = "http://127.0.0.1:1";
        boolean[] netError = {false};
        HttpHelper.getInstance().execute(HttpHelper.Method.get, "/new/qiniu/upload/token", null, new JSONHandler<ResponseProtocol>() {
            @Override
            public void onNetError() {
                netError[0] = true;
            }
        });
        Js.await(() -> netError[0]);
        assertTrue(netError[0]);
    }
}
