/*
 * Uploads pictures through SelectImagesModule.requestQiNiuServer against StubServer, which issues
 * the token and keeps each uploaded file under its key. Each test seeds a picture in the media
 * store, waits until the Js.Answer settles, and reads either a key or -1. Other checks cover
 * BitmapUtils releasing the file it read, UpLoadCenter.CountManager ending a batch on failure, and
 * QiniuKeyCache writing to disk.
 */
package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;

import com.dalmelia.wsdk.tuku.react.modules.SelectImagesModule;
import com.dalmelia.wsdk.tuku.stub.StubServer;
import com.dalmelia.wsdk.tuku.upload.QiniuKeyCache;
import com.dalmelia.wsdk.tuku.upload.UpLoadCenter;
import com.dalmelia.wsdk.tuku.utils.BitmapUtils;
import com.dalmelia.wsdk.tuku.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SelectImages.requestQiNiuServer uploads a picture through the API's token and Qiniu.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private StubServer server;
    private Js js;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown.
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
        // The server keys stored files by the answered key.
        byte[] stored = server.files.get(key);
        assertNotNull(stored);
        // The key's suffix after its first underscore must match the stored bitmap's decoded width
        // X height, for example 1200X600.
        assertEquals(key.substring(key.indexOf('_') + 1),
                BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth() + "X"
                        + BitmapFactory.decodeByteArray(stored, 0, stored.length).getHeight());
    }

    /**
     * Returns String.valueOf the answer, so a key and -1 both arrive as text.
     */
    private String upload(String path) throws Exception {
        Js.Answer answer = new Js.Answer();
        js.<SelectImagesModule>module("SelectImages").requestQiNiuServer(path, answer);
        Js.await(() -> answer.settled);
        return String.valueOf(answer.value);
    }

    @Test
    public void sameNamedPicturesOfTwoFoldersUploadEach() throws Exception {
        // Both files are named 1.jpg in different folders; each upload must produce its own key
        // with its own size suffix.
        assertTrue(upload(Media.addImage(FileUtils.getDir("DCIM/A") + "1.jpg", 40, 30, 1)).endsWith("_40X30"));
        assertTrue(upload(Media.addImage(FileUtils.getDir("DCIM/B") + "1.jpg", 60, 20, 2)).endsWith("_60X20"));
    }

    @Test
    public void processingAndBookkeepingRules() throws Exception {
        // a picture is read and let go
        String photo = Media.addImage(FileUtils.getDir("DCIM") + "r.jpg", 40, 30, 1);
        assertNotNull(BitmapUtils.getBitmapFromPath(photo));
        // /proc/self/fd lists this process's open descriptors; none may still point at the photo
        // after it is decoded.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(photo, fd.getCanonicalPath());
        }

        boolean[] failed = {false};
        new UpLoadCenter.CountManager(new UpLoadCenter.UpLoadCallBack() {
            public void onSuccess(ArrayList<String> keys) {
            }

            public void onFailed() {
                failed[0] = true;
            }

            public void onProgress(int total, int count) {
            }
        }, 1).failed();
        assertTrue("the last upload failing ends the batch", failed[0]);

        QiniuKeyCache cache = new QiniuKeyCache();
        cache.add("k1");
        cache.add("k2");
        File stored = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/" + QiniuKeyCache.NAME + ".xml");
        // The second key must be in the SharedPreferences XML file named QiniuKeyCache.NAME.
        assertTrue(new String(Files.readAllBytes(stored.toPath())).contains("k2"));
    }

    @Test
    public void aRefusedTokenResolvesMinusOne() throws Exception {
        // A negative token lifetime makes the server refuse the token.
        server.tokenSeconds = -60;
        String path = Media.addImage(FileUtils.getDir("DCIM") + "small.jpg", 40, 30, 1);
        Js.Answer answer = new Js.Answer();
        js.<SelectImagesModule>module("SelectImages").requestQiNiuServer(path, answer);
        Js.await(() -> answer.settled);
        // The answer is the Integer -1, not a key string.
        assertEquals(-1, answer.value);
        // No file of this picture's 40X30 size reached the server.
        assertTrue(server.files.keySet().stream().noneMatch(k -> k.endsWith("_40X30")));
    }
}
