/*
 * Checks that the UMSocial, NativeUtils and AtTattooers React modules settle their Js.Answer and
 * start the expected activities. The checks run against Robolectric's package manager and
 * clipboard. Every share call must settle, and failures settle with a code such as "crash" or
 * "error". The install helper registers other packages so the install checks and app launches have
 * something to find.
 */
package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.dalmelia.wsdk.tuku.activity.share.ShareActivity;
import com.dalmelia.wsdk.tuku.react.modules.AtTattooersModule;
import com.dalmelia.wsdk.tuku.react.modules.NativeUtilsModule;
import com.dalmelia.wsdk.tuku.react.modules.UMSocialModule;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing, WeChat and the other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private Js js;
    private UMSocialModule social;

    @Before
    public void setUp() throws Exception {
        js = new Js();
        social = js.module("UMSocial");
    }

    /**
     * The fields every share call reads; only the link differs between cases, and an empty link is
     * the rejected one.
     */
    private static JavaOnlyMap params(String link) {
        return JavaOnlyMap.of("title", "纹身图", "desc", "好看", "img_url", "http://img/a.jpg", "link_url", link);
    }

    /**
     * Registers a package; with withLauncher it also adds a MAIN/LAUNCHER activity, which a launch
     * of that package needs to resolve.
     */
    private static void install(String packageName, boolean withLauncher) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        if (withLauncher) {
            ComponentName launcher = new ComponentName(packageName, packageName + ".ui.LauncherUI");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
    }

    @Test
    public void shareByChannelRejectsCrashWithoutALink() {
        // Each listed channel must settle with no error code.
        for (String channel : new String[]{"0", "1", "2", "4", "5"}) {
            Js.Answer answer = new Js.Answer();
            social.share(channel, params("http://h/p/1"), answer);
            assertTrue(channel, answer.settled);
            assertNull(channel, answer.code);
        }
        Js.Answer wx = new Js.Answer();
        social.shareWeiXin(params("http://h/p/1"), wx);
        assertTrue(wx.settled);
        Js.Answer noLink = new Js.Answer();
        // An empty link_url is rejected with code "crash".
        social.shareWeiXin(params(""), noLink);
        assertEquals("crash", noLink.code);
        Js.Answer unknown = new Js.Answer();
        // A channel outside the known set is rejected the same way.
        social.share("9", params("http://h/p/1"), unknown);
        assertEquals("crash", unknown.code);
    }

    @Test
    public void shareWebOpensTheTargetsAndCopiesTheLink() throws Exception {
        Js.Answer opened = new Js.Answer();
        // shareWeb settles at once and opens ShareActivity with a plain start, not a start for
        // result.
        social.shareWeb(params("http://h/p/2"), opened);
        assertTrue(opened.settled);
        Intent intent = shadowOf(js.activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // No WeChat package is installed at this point, so this tap fails and the targets must
        // stay open.
        share.findViewById(R.id.ll_wx).performClick();
        assertFalse("a failed share keeps the targets open", share.isFinishing());
        // Copy puts link_url on the clipboard, toasts, and finishes the activity.
        share.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h/p/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Js.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        ShareActivity again = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // quit is called directly with a null view and must still finish.
        again.quit(null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void wechatInstallAndOpen() throws Exception {
        NativeUtilsModule nativeUtils = js.module("NativeUtils");
        Js.Answer missing = new Js.Answer();
        social.isWechatInstall(missing);
        // The installed state is answered as the string "0" or "1", not a boolean.
        assertEquals("0", missing.value);
        nativeUtils.openWeixin();
        Js.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // Installed with a launcher activity so openWeixin can resolve a launch intent for the
        // package.
        install("com.tencent.mm", true);
        Js.Answer installed = new Js.Answer();
        social.isWechatInstall(installed);
        assertEquals("1", installed.value);
        nativeUtils.openWeixin();
        assertEquals("com.tencent.mm", shadowOf(js.activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void weixinAuthRejectsWhereSignInIsUnavailable() throws Exception {
        Js.Answer answer = new Js.Answer();
        // Sign-in fails here and settles with code "error", together with a toast.
        social.weixinAuth(answer);
        Js.await(() -> answer.settled);
        assertEquals("error", answer.code);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callAppListAndMiniProgram() {
        AtTattooersModule tattooers = js.module("AtTattooers");
        tattooers.call("10086");
        Intent dial = shadowOf(js.activity).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer and needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        install("com.example.other", false);
        Js.Answer list = new Js.Answer();
        tattooers.getAppListStr(list);
        // The answer is a JSON array of package names; the app's own package is expected among
        // them.
        java.util.List<String> names = JSON.parseArray((String) list.value, String.class);
        assertTrue(names.contains("com.example.other"));
        assertTrue(names.contains("com.dalmelia.wsdk.tuku"));

        // Only called; the test passes if it does not throw.
        tattooers.toWXConsult();
    }
}
