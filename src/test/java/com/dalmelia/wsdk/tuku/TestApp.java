package com.dalmelia.wsdk.tuku;

import com.dalmelia.wsdk.tuku.react.AppApplication;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application: React Native's native libraries cannot load on a JVM, so SoLoader is
 * put in test mode (every load a no-op) before the app's own onCreate runs.
 */
public class TestApp extends AppApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
