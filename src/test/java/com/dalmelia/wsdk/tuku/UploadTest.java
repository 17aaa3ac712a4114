package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;

import com.dalmelia.wsdk.tuku.react.modules.SelectImagesModule;
import com.dalmelia.wsdk.tuku.stub.StubServer;
import com.dalmelia.wsdk.tuku.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9: SelectImages.requestQiNiuServer uploads a picture through the API's token and Qiniu.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private StubServer server;
    private Js js;

    @Before
    public void setUp() throws Exception {
        server = Js.server();
        Media.install();
        js = new Js();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadResolvesTheKeyTheServerHolds() throws Exception {
        String path = Media.addImage(FileUtils.getDir("DCIM") + "big.jpg", 2400, 1200, 1);
        Js.Answer answer = new Js.Answer();
        js.<SelectImagesModule>module("SelectImages").requestQiNiuServer("file://" + path, answer);
        Js.await(() -> answer.settled);

        String key = (String) answer.value;
        assertNotNull("no key: " + answer.value, key);
        // the processor fits the picture into the 1080x1920 box first: 2400x1200 is sampled by 2
        assertTrue(key, key.endsWith("_1200X600"));
        byte[] stored = server.files.get(key);
        assertNotNull(stored);
        assertEquals(key.substring(key.indexOf('_') + 1),
                BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth() + "X"
                        + BitmapFactory.decodeByteArray(stored, 0, stored.length).getHeight());
    }

    @Test
    public void aRefusedTokenResolvesMinusOne() throws Exception {
        server.tokenSeconds = -60;
        String path = Media.addImage(FileUtils.getDir("DCIM") + "small.jpg", 40, 30, 1);
        Js.Answer answer = new Js.Answer();
        js.<SelectImagesModule>module("SelectImages").requestQiNiuServer(path, answer);
        Js.await(() -> answer.settled);
        assertEquals(-1, answer.value);
        assertTrue(server.files.keySet().stream().noneMatch(k -> k.endsWith("_40X30")));
    }
}
