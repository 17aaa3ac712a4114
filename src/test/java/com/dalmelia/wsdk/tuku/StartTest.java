/*
 * Checks that Robolectric's application is an AppApplication and that MainActivity starts under
 * it. A second onCreate, run after the user agreement is stored, must set the application instance
 * again and initialise Bugly with it.
 */
package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;

import android.app.Application;

import com.dalmelia.wsdk.tuku.http.SharePrefrenceManager;
import com.dalmelia.wsdk.tuku.react.AppApplication;
import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.facebook.react.ReactApplication;
import com.tencent.bugly.Bugly;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start; `mvn -q test -Dtest=StartTest` is the README's start command and prints what the
 * started activity holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityStartsUnderTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, AppApplication.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the activity sets the static MainActivity.mainInstant to that activity.
        assertSame(activity, MainActivity.mainInstant);

        // The line printed when the README's start command runs.
        System.out.println("started " + activity.getComponentName().flattenToShortString() + " in " + app.getClass().getSuperclass().getSimpleName()
                + ", packages " + ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getPackages().size()
                + ", resumed " + activity.getLifecycle().getCurrentState() + ", mainInstant set " + (MainActivity.mainInstant == activity));
    }

    @Test
    public void withTheAgreementTheAgreedBranchRuns() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // Stored before onCreate runs again, so onCreate takes the agreed branch.
        SharePrefrenceManager.getInstance().setAgreeUserAgreement(app);
        Field instance = AppApplication.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // The static instance is cleared so the assertion after onCreate shows that onCreate set
        // it again.
        instance.set(null, null);

        app.onCreate();
        // the process name comes from ProcessUtils, and it is the main process
        assertSame(app, AppApplication.getApplication());
        MainActivity activity = Js.startAgreed();
        assertSame(activity, MainActivity.mainInstant);
        // Bugly was given the application as its context.
        assertSame(app, Bugly.applicationContext);
    }
}
