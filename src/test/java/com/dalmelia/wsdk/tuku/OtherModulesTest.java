/*
 * Calls the app's React native modules directly, as the JS side would, under Robolectric. Each
 * test gets a fresh Js harness with MainActivity resumed, calls module methods with recording
 * Answer promises, and plays the system's part: it grants or denies permissions, feeds permission
 * results, sets Build fields and registers packages and activities. Network answers come from the
 * server set up by Js.server, and gallery rows come from Media. Tests that wait on other threads
 * run the main looper through Js.await.
 */
package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.http.SharePrefrenceManager;
import com.dalmelia.wsdk.tuku.react.modules.AdNavigatorModule;
import com.dalmelia.wsdk.tuku.react.modules.AppCommentModule;
import com.dalmelia.wsdk.tuku.react.modules.CheckPermissionModule;
import com.dalmelia.wsdk.tuku.react.modules.DeviceInfoModule;
import com.dalmelia.wsdk.tuku.react.modules.FindModule;
import com.dalmelia.wsdk.tuku.react.modules.ImagePreviewModule;
import com.dalmelia.wsdk.tuku.react.modules.ReadExternalStorageModule;
import com.dalmelia.wsdk.tuku.react.modules.SalesModule;
import com.dalmelia.wsdk.tuku.react.WsdkPackage;
import com.dalmelia.wsdk.tuku.stub.StubServer;
import com.dalmelia.wsdk.tuku.utils.FileUtils;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalmelia.wsdk.tuku.react.view.banner.ReactAdBannerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The modules the JS side calls for permissions, downloads, location, device info, the store, the
 * other app and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherModulesTest {

    private Application app;
    private Js js;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new Js per test clears DialogUtil's dialog and starts a new MainActivity, so no window
        // carries over from an earlier test.
        js = new Js();
    }

    @Test
    public void checkPermissionStoresTheAgreementForLaterStarts() throws Exception {
        CheckPermissionModule module = js.module("CheckPermissionModule");
        // The agreement starts unset, so checkPermission is what stores it; a repeated call and
        // initAdSdk must leave it stored.
        assertFalse(SharePrefrenceManager.getInstance().getAgreeUserAgreement(app));
        module.checkPermission();
        module.checkPermission();
        module.initAdSdk();
        assertTrue(SharePrefrenceManager.getInstance().getAgreeUserAgreement(app));
        assertSame(Js.startAgreed(), com.dalmelia.wsdk.tuku.react.MainActivity.mainInstant);
    }

    @Test
    public void readExternalStorageAnswersFromThePermissionResult() throws Exception {
        ReadExternalStorageModule module = js.module("ReadExternalStorage");
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(read);
        // There are three rounds: granted answers YES, denied answers NO, and an empty result
        // array also answers NO.
        int[][] results = {{PackageManager.PERMISSION_GRANTED}, {PackageManager.PERMISSION_DENIED}, {}};
        String[] expected = {"YES", "NO", "NO"};
        // the system clears the activity's pending request before it hands over the result
        java.lang.reflect.Field pending = android.app.Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        for (int i = 0; i < results.length; i++) {
            Js.Answer answer = new Js.Answer();
            module.allow(answer);
            // While read access is denied, allow only asks for it and leaves the promise open
            // until a result arrives.
            assertFalse(answer.settled);
            assertEquals(Arrays.asList(read), Arrays.asList(shadowOf(js.activity).getLastRequestedPermission().requestedPermissions));
            pending.setBoolean(js.activity, false);
            // Request code 1 is the one the module asks with; the answer is set only once this
            // result is delivered to the activity.
            js.activity.onRequestPermissionsResult(1, read, results[i]);
            assertEquals(expected[i], answer.value);
        }
        // Once read access is granted, allow answers YES at once, with no new request.
        shadowOf(app).grantPermissions(read);
        Js.Answer granted = new Js.Answer();
        module.allow(granted);
        assertEquals("YES", granted.value);
    }

    @Test
    public void downLoadImageSavesIntoTheGallery() throws Exception {
        StubServer server = Js.server();
        Media.install();
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The served picture is 30 pixels wide, so the saved file can be recognised by its size.
        String url = server.addImage("net.jpg", jpeg.toByteArray());
        ImagePreviewModule module = js.module("ImagePreview");
        // saving needs write access; read access alone only asks for it
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        module.downLoadImage(url);
        // With write access denied, the first call only requests it, with code 1, and saves
        // nothing; the single pic_ file checked below shows this.
        assertEquals(1, shadowOf(js.activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(js.activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        module.downLoadImage(url);
        // The save finishes off the main thread, so await runs the main looper until a toast
        // appears, for up to 20 seconds.
        Js.await(() -> ShadowToast.getLatestToast() != null);
        server.stop();
        assertEquals("保存成功，请您到 相册/图库 中查看", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(FileUtils.getDir()).listFiles((d, n) -> n.startsWith("pic_"));
        assertEquals(1, saved.length);
        assertEquals(30, android.graphics.BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // Media.install cleared the list, so row 0 is the gallery entry made for this save, and it
        // points at the saved file.
        assertEquals(saved[0].getPath(), Media.images.get(0)[1]);
    }

    @Test
    public void agreedStartAsksForLocationAndAFixFollowsBothGrants() throws Exception {
        // The fix is held in a static field, so it is cleared here to keep an earlier test's value
        // from passing the null check below.
        AppRuntime.location = null;
        String[] both = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Because the agreement is stored before the start, MainActivity asks for both location
        // permissions at once, with code 999.
        SharePrefrenceManager.getInstance().setAgreeUserAgreement(app);
        com.dalmelia.wsdk.tuku.react.MainActivity started = Js.startAgreed();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(started).getLastRequestedPermission();
        assertEquals(999, asked.requestCode);
        assertEquals(Arrays.asList(both), Arrays.asList(asked.requestedPermissions));
        // Granting at the system level, enabling GPS and simulating a fix gives the app a location
        // to read once it acts on the result.
        shadowOf(app).grantPermissions(both);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

        // A result that names only the fine permission must leave AppRuntime.location null. Here
        // await's condition is already true, so it skips its loop and idles the main looper once.
        started.onRequestPermissionsResult(999, new String[]{both[0]}, new int[]{granted[0]});
        Js.await(() -> true);
        assertNull(AppRuntime.location);

        // With both permissions granted a fix arrives, and await polls every 20 ms until
        // AppRuntime.location is set.
        started.onRequestPermissionsResult(999, both, granted);
        Js.await(() -> AppRuntime.location != null);
        SalesModule sales = js.module("sales");
        Js.Answer answer = new Js.Answer();
        sales.location(answer);
        // sales.location answers a JSON string that holds the fix's coordinates and has no address
        // key.
        JSONObject location = JSON.parseObject((String) answer.value);
        assertEquals(31.23, location.getDoubleValue("latitude"), 1e-9);
        assertEquals(121.47, location.getDoubleValue("longitude"), 1e-9);
        assertFalse(location.containsKey("address"));
        Js.Answer limit = new Js.Answer();
        sales.showVLimit(limit);
        assertEquals(1, limit.value);
    }

    @Test
    public void deviceInfo() {
        DeviceInfoModule module = js.module("DeviceInfoModule");
        // The model comes from Build.MODEL, set here; the expected version and bundle id are the
        // test app's versionName and package name.
        ShadowBuild.setModel("MI 9");
        Object[] answers = new Object[4];
        Js.Answer a;
        module.getVersion(a = new Js.Answer());
        answers[0] = a.value;
        module.getModel(a = new Js.Answer());
        answers[1] = a.value;
        module.getSystemVersion(a = new Js.Answer());
        answers[2] = a.value;
        module.getBundleId(a = new Js.Answer());
        answers[3] = a.value;
        assertArrayEquals(new Object[]{"1.0.0", "MI 9", android.os.Build.VERSION.RELEASE, "com.dalmelia.wsdk.tuku"}, answers);
        // Setting two different ids in turn shows that both getDeviceId and getUniqueID read
        // Settings.Secure.ANDROID_ID on each call rather than keeping the first value.
        for (String id : new String[]{"8f2c41d0a7e5b913", "03b7e6c2d91f4a58"}) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
            module.getDeviceId(a = new Js.Answer());
            assertEquals(id, a.value);
            module.getUniqueID(a = new Js.Answer());
            assertEquals(id, a.value);
        }
    }

    @Test
    public void storePageByBrandAndType() {
        AppCommentModule module = js.module("AppComment");
        // Each case is a brand, a store type and the expected target store package, or null for
        // none. On a brand the module does not map, types 1 and 2 pick different stores. Each of
        // the two mapped brands picks its own store whatever the type. An unmapped brand with an
        // empty type starts nothing.
        String[][] cases = {{"robolectric", "1", "com.qihoo.appstore"}, {"robolectric", "2", "com.tencent.android.qqdownloader"},
                {"Xiaomi", "2", "com.xiaomi.market"}, {"HONOR", "", "com.huawei.appmarket"}, {"robolectric", "", null}};
        for (String[] c : cases) {
            ShadowBuild.setBrand(c[0]);
            module.launchAppDetail(c[1]);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (c[2] == null) {
                assertNull(intent);
                continue;
            }
            // Every started intent opens this app's market details page and differs only in the
            // package it is sent to.
            assertEquals(Uri.parse("market://details?id=com.dalmelia.wsdk.tuku"), intent.getData());
            assertEquals(c[2], intent.getPackage());
        }
        Js.Answer answer = new Js.Answer();
        module.canLaunchAppDetail("1", answer);
        // The same Answer is reused, and each call overwrites its value. Type 1's store package is
        // not installed yet, so the answer is false, and it turns true once that package is
        // installed.
        assertEquals(false, answer.value);
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        store.packageName = "com.qihoo.appstore";
        shadowOf(app.getPackageManager()).installPackage(store);
        module.canLaunchAppDetail("1", answer);
        assertEquals(true, answer.value);
    }

    @Test
    public void findOpensTheOtherAppElseItsStorePage() {
        FindModule module = js.module("Find");
        ComponentName splash = new ComponentName("com.dalmelia.mzg.ws", "com.dalmelia.mzg.ws.module.login.SplashActivity");
        // With activity checking on, an intent that no activity resolves fails to start, so the
        // store page is registered before find can open it.
        shadowOf(app).checkActivities(true);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalmelia.mzg.ws"));
        market.setPackage("com.tencent.android.qqdownloader");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.tencent.android.qqdownloader";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);

        // The other app is not installed yet, so find falls back to that app's market details
        // page.
        module.find("2");
        Intent started = shadowOf(js.activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());

        // Adding the other app's splash activity with a MAIN filter makes it launchable, and find
        // now starts it instead of the store.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(splash);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(splash, new android.content.IntentFilter(Intent.ACTION_MAIN));
        module.find("2");
        assertEquals(splash, shadowOf(js.activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void adViewsTagTheirContainerWithCodeIdAndEvent() {
        AdNavigatorModule ads = js.module("AdNavigator");
        // These four calls are checked only for not throwing.
        ads.toTTAd();
        ads.toGDTAd();
        ads.loadTTRewardVideoAd();
        ads.playTTRewardVideoAd();
        ThemedReactContext themed = new ThemedReactContext(js.ctx, js.activity);
        // Each case is a view manager name, a width, a height and the codeId expected in the
        // container's tag. A size with no entry, such as 640 by 90, gives an empty codeId. The
        // plain marquee manager gives different ids for widths 161 and 166, and the GDT express
        // manager gives its id even at 1 by 1.
        String[][] cases = {
                {"RCTAdBannerView", "600", "150", "YOUR_AD_CODE_ID_600x150"},
                {"RCTAdBannerView", "640", "90", ""},
                {"RCTGDTAdBannerView", "600", "150", "YOUR_GDT_BANNER_CODE_ID"},
                {"RCTAdExpressView", "351", "270", "YOUR_EXPRESS_CODE_ID_351x270"},
                {"RCTGDTAdExpressView", "1", "1", "YOUR_GDT_EXPRESS_CODE_ID"},
                {"RCTAdExpressMarqueeView", "161", "289", "YOUR_CSJ_CODE_ID_WIDTH_289"},
                {"RCTAdExpressMarqueeView", "166", "289", "YOUR_EXPRESS_CODE_ID_166x289"},
                {"RCTGDTAdExpressMarqueeView", "166", "289", "YOUR_GDT_CODE_ID_WIDTH_289"}};
        List<ViewManager> managers = new WsdkPackage().createViewManagers(js.ctx);
        // WsdkPackage must build exactly six view managers, and the cases cover each of the six
        // names.
        assertEquals(6, managers.size());
        for (String[] c : cases) {
            SimpleViewManager<ReactAdBannerView> manager = null;
            for (ViewManager m : managers) {
                if (m.getName().equals(c[0])) manager = (SimpleViewManager<ReactAdBannerView>) m;
            }
            ReactAdBannerView view = manager.createView(1, themed, null, null, null);
            JavaOnlyMap data = JavaOnlyMap.of("width", Integer.parseInt(c[1]), "height", Integer.parseInt(c[2]), "eventName", "adLoaded", "index", 3);
            // All props go in under the single key data, whose map carries width, height,
            // eventName and index.
            manager.updateProperties(view, new com.facebook.react.uimanager.ReactStylesDiffMap(JavaOnlyMap.of("data", data)));
            HashMap<?, ?> tag = (HashMap<?, ?>) view.mAdBannerContainer.getTag();
            assertEquals(c[0] + c[1], c[3], tag.get("codeId"));
            assertEquals("adLoaded", tag.get("eventName"));
            // Only the marquee views keep the index; the other views leave it out of the tag.
            assertEquals(c[0].contains("Marquee") ? 3 : null, tag.get("index"));
        }
        assertEquals("InstallApk", ((com.facebook.react.bridge.NativeModule) js.module("InstallApk")).getName());
    }
}
