package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;

import android.app.Application;

import com.dalmelia.wsdk.tuku.http.SharePrefrenceManager;
import com.dalmelia.wsdk.tuku.react.AppApplication;
import com.dalmelia.wsdk.tuku.react.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityStartsUnderTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, AppApplication.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, MainActivity.mainInstant);
    }
}
