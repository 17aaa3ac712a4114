/*
 * Opens PicturesBrowserActivity the way the JS side does. LoginInfoModule.init sets AppRuntime's
 * account and ad mode, and the navigator module's push starts the browser with a JSON list of two
 * image URLs. The browser's buttons are then tapped against StubServer, which serves the images
 * and records downloads and atlas saves. AppRuntime is static, so setUp nulls its account and ad
 * type before each test. js.connectEvents makes events sent to JS readable from js.events.
 */
package com.dalmelia.wsdk.tuku.activity.picture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.dalmelia.wsdk.tuku.AppRuntime;
import com.dalmelia.wsdk.tuku.Js;
import com.dalmelia.wsdk.tuku.Media;
import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.picture.view.SaveToAtlasDialog;
import com.dalmelia.wsdk.tuku.react.modules.LoginInfoModule;
import com.dalmelia.wsdk.tuku.react.modules.NavigatorModule;
import com.dalmelia.wsdk.tuku.stub.StubServer;
import com.dalmelia.wsdk.tuku.utils.FileUtils;
import com.facebook.react.bridge.JavaOnlyMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * LoginInfoModule.init, then navigator.push("PicturesBrowser") and the browser's buttons against
 * the stand-in server and image host.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesBrowserTest {

    private StubServer server;
    private Js js;
    /**
     * URLs returned by server.addImage for the two pictures the browser pages through.
     */
    private String first;
    private String second;

    @Before
    public void setUp() throws Exception {
        // Static state carries over from earlier tests, so it is reset before each login.
        AppRuntime.account = null;
        AppRuntime.bigPictureAdType = null;
        server = Js.server();
        Media.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the first image is padded; the second is used at its encoded size.
        first = server.addImage("tattoo_W_400X200.jpg", jpeg(400, 200, 3355443));
        second = server.addImage("tattoo2_W_400X200.jpg", jpeg(400, 200, 0));
        js = new Js();
        js.connectEvents();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A JPEG padded with zeros to size bytes (0: unpadded). */
    private static byte[] jpeg(int w, int h, int size) {
        // Fills the bitmap with green and encodes it as JPEG at quality 90; Arrays.copyOf
        // zero-pads the bytes to size, or cuts them if size is smaller.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] bytes = out.toByteArray();
        return size == 0 ? bytes : Arrays.copyOf(bytes, size);
    }

    private void login(String userId, int adType) {
        // adType goes under bigPictureAdType.android; a null userId sends "{}", which logs in a
        // tourist.
        js.<LoginInfoModule>module("LoginInfoModule").init("{\"bigPictureAdType\":{\"android\":" + adType + "}}",
                userId == null ? "{}" : "{\"userId\":\"" + userId + "\"}", "true");
    }

    private PicturesBrowserActivity open(JavaOnlyMap params) throws Exception {
        // Adds imageUrls to the caller's map, then pushes and builds whichever activity the host
        // started.
        params.putString("imageUrls", "[\"" + first + "\",\"" + second + "\"]");
        js.<NavigatorModule>module("navigator").push("PicturesBrowser", params);
        Intent intent = shadowOf(js.activity).getNextStartedActivity();
        PicturesBrowserActivity browser = Robolectric.buildActivity(PicturesBrowserActivity.class, intent).setup().get();
        Js.await(() -> true);
        return browser;
    }

    private static String text(PicturesBrowserActivity browser, int id) {
        return ((TextView) browser.findViewById(id)).getText().toString();
    }

    @Test
    public void loginInfoSetsTheAccountAndAdMode() {
        // With no login the ad mode reads 0.
        assertEquals(0, AppRuntime.getBigPictureAdOpen());
        login("u1", 2);
        assertEquals("u1", AppRuntime.account.getUserId());
        assertEquals(2, AppRuntime.getBigPictureAdOpen());
        // An init without the ad key keeps mode 2 from before, and an empty account makes the user
        // a tourist.
        js.<LoginInfoModule>module("LoginInfoModule").init("{}", "{}", "false");
        assertEquals("the earlier ad mode stays", 2, AppRuntime.getBigPictureAdOpen());
        assertTrue(AppRuntime.account.isTourist());
    }

    @Test
    public void pagerCountsAndATapCloses() throws Exception {
        PicturesBrowserActivity browser = open(JavaOnlyMap.of("index", 1));
        // index 1 opens on the second page; the counter is one-based, so it reads 2/2.
        assertEquals("2/2", text(browser, R.id.tvCount));
        ViewPager pager = browser.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        assertEquals("1/2", text(browser, R.id.tvCount));
        // With no login here the ad mode is 0, and the see-original button is hidden.
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.tvSeeOriginalPicture).getVisibility());

        // Each pager page stores its ViewHolder as the view's tag; a tap on the photo closes the
        // browser.
        PicturesBrowserActivity.ViewHolder holder = (PicturesBrowserActivity.ViewHolder) pager.getChildAt(0).getTag();
        holder.attacher.getOnViewTapListener().onViewTap(holder.ivImage, 1, 1);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void saveToLocalRecordsTheDownloadForAUser() throws Exception {
        login("u1", 0);
        PicturesBrowserActivity browser = open(JavaOnlyMap.of("_id", "feed1"));
        browser.findViewById(R.id.tvSaveToLocal).performClick();
        // Waits for both the toast and the server's download record, since they arrive separately.
        Js.await(() -> ShadowToast.getLatestToast() != null && !server.downloads.isEmpty());

        assertEquals("保存成功，请您到 相册/图库 中查看", ShadowToast.getTextOfLatestToast());
        Map<String, String> record = server.downloads.get(0);
        assertEquals(first, record.get("image_url"));
        // With an _id the saved picture is recorded as type "2", tied to feedId.
        assertEquals("2", record.get("type"));
        assertEquals("feed1", record.get("feedId"));
        File[] saved = new File(FileUtils.getDir()).listFiles((d, n) -> n.startsWith("pic_"));
        assertEquals(1, saved.length);
        // The one pic_ file in FileUtils.getDir() is also the first path registered with the media
        // store.
        assertEquals(saved[0].getPath(), Media.images.get(0)[1]);
    }

    @Test
    public void saveTypeByWhatThePictureBelongsTo() throws Exception {
        login("u1", 0);
        // isProduct with _id gives "3"; no fields, or isProduct with pictureSetPicId, give "1".
        Object[][] cases = {{JavaOnlyMap.of("isProduct", true, "_id", "p1"), "3"}, {JavaOnlyMap.of(), "1"},
                {JavaOnlyMap.of("isProduct", true, "pictureSetPicId", "s1"), "1"}};
        for (Object[] c : cases) {
            server.downloads.clear();
            open((JavaOnlyMap) c[0]).findViewById(R.id.tvSaveToLocal).performClick();
            Js.await(() -> !server.downloads.isEmpty());
            assertEquals(c[1], server.downloads.get(0).get("type"));
        }
    }

    @Test
    public void seeOriginalDownloadsItWithProgressThenSavesIt() throws Exception {
        login("u1", 1);
        PicturesBrowserActivity browser = open(JavaOnlyMap.of("rewardVideo", 1));
        // Waits until the label shows the original's size.
        Js.await(() -> text(browser, R.id.tvSeeOriginalPicture).contains("M)"));
        assertEquals("查看高清原图(3.2M)", text(browser, R.id.tvSeeOriginalPicture));

        browser.findViewById(R.id.tvSeeOriginalPicture).performClick();
        Js.await(() -> browser.findViewById(R.id.tvDownOriginalPicture).getVisibility() == View.VISIBLE);
        // During the download the percent text has been set, though its label is hidden, along
        // with save-to-local.
        assertTrue("progress shown through the interceptor", text(browser, R.id.tvLoadOriginalPicture).matches("\\d+%"));
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.tvLoadOriginalPicture).getVisibility());
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.tvSaveToLocal).getVisibility());

        browser.findViewById(R.id.tvDownOriginalPicture).performClick();
        Js.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功，请您到 相册/图库 中查看", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(FileUtils.getDir()).listFiles((d, n) -> n.startsWith("pic_"));
        // The saved original decodes at the full 400 pixel width.
        assertEquals(400, android.graphics.BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    public void saveToLocalWhileTheOriginalDownloads() throws Exception {
        // A tourist can still save while the original is downloading.
        login(null, 1);
        PicturesBrowserActivity browser = open(JavaOnlyMap.of("rewardVideo", 1));
        browser.findViewById(R.id.tvSeeOriginalPicture).performClick();
        browser.findViewById(R.id.tvSaveToLocal).performClick();
        Js.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功，请您到 相册/图库 中查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveToAtlasPutsThePictureIntoThePickedAtlas() throws Exception {
        StubServer.Atlas atlas = server.addAtlas("我的图集");
        login("u1", 0);
        PicturesBrowserActivity browser = open(JavaOnlyMap.of("_id", "feed1"));
        Js.await(() -> true);
        browser.findViewById(R.id.tvSaveToAtlas).performClick();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.rlMask).getVisibility());
        SaveToAtlasDialog dialog = browser.findViewById(R.id.saveToAtlasDialog);
        // Child 1 of the dialog is the atlas row; child 0 is the entry that leaves for a new
        // atlas.
        assertEquals("我的图集", ((TextView) dialog.getChildAt(1)).getText().toString());
        dialog.getChildAt(1).performClick();
        Js.await(() -> !atlas.pictures.isEmpty());
        // Only the current page's picture, the first, goes into the atlas, and the mask then
        // hides.
        assertEquals(Arrays.asList(first), atlas.pictures);
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.rlMask).getVisibility());

        browser.findViewById(R.id.tvSaveToAtlas).performClick();
        dialog.getChildAt(0).performClick();
        assertTrue(browser.isFinishing());
        // Child 0 finishes the browser and sends toNewPictures to JS.
        assertEquals("toNewPictures", js.events.get(0)[0]);
    }

    @Test
    public void aTouristIsSentToLogin() throws Exception {
        login(null, 0);
        PicturesBrowserActivity browser = open(JavaOnlyMap.of());
        browser.findViewById(R.id.tvSaveToAtlas).performClick();
        assertTrue(browser.isFinishing());
        // A tourist's save-to-atlas closes the browser and sends toLogin with true.
        assertEquals(Arrays.asList("toLogin", true), Arrays.asList(js.events.get(0)));
    }

    @Test
    public void withoutTheRewardTheVideoIsOffered() throws Exception {
        login("u1", 2);
        PicturesBrowserActivity browser = open(JavaOnlyMap.of("rewardVideo", 0));
        browser.findViewById(R.id.tvSeeOriginalPicture).performClick();
        Js.await(() -> true);
        // With rewardVideo 0, see-original shows a dialog fragment tagged watchRewardVideoDialog
        // instead of downloading.
        DialogFragment offer = (DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("watchRewardVideoDialog");
        AlertDialog dialog = (AlertDialog) offer.getDialog();
        assertEquals("观看完整视频广告\n可获得查看高清原图的权限", shadowOf(dialog).getMessage().toString());
        // The positive button dismisses the offer but leaves the browser open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Js.await(() -> true);
        assertFalse(dialog.isShowing());
        assertFalse(browser.isFinishing());
    }
}
