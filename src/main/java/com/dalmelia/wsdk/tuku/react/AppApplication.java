/*
 * Application entry that builds the React Native host with its native packages and, in the main
 * process, stores the main thread, its id, handler and looper and the application context in
 * static fields for app-wide use. The host is built in the constructor, before onCreate runs.
 * onCreate reads the stored user-agreement flag to decide whether the analytics SDK is
 * pre-initialised and whether the real process name is looked up. The static getters return -1 or
 * null until onMainProcessCreate has run, and keep those values in any other process.
 */
package com.dalmelia.wsdk.tuku.react;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.RNFetchBlob.RNFetchBlobPackage;
import com.bolan9999.SpringScrollViewPackage;
import com.cmcewen.blurview.BlurViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.umeng.socialize.PlatformConfig;
import com.dalmelia.wsdk.tuku.http.SharePrefrenceManager;
import com.dalmelia.wsdk.tuku.umshare.UMengHelper;
import com.dalmelia.wsdk.tuku.utils.ProcessUtils;

import java.util.Arrays;
import java.util.List;

public class AppApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost ;
  private static int mMainThreadId = -1;
  private static Thread mMainThread;
  private static Handler mMainThreadHandler;
  private static Looper mMainLooper;
  private static Context mInstance;

  public AppApplication() {
    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    mReactNativeHost =
            new ReactNativeHost(this) {
              @Override
              protected List<ReactPackage> getPackages() {
                try {
                  // These packages are what JavaScript can reach; if building any of them throws,
                  // the host gets an empty list instead, so no native modules or view managers are
                  // registered at all.
                  return Arrays.<ReactPackage>asList(
                          new MainReactPackage(),
                          new RNFetchBlobPackage(),
                          new WsdkPackage(),
                          new RNCWebViewPackage(),
                          new SpringScrollViewPackage(),
                          new BlurViewPackage(),
                          new RNGestureHandlerPackage()
                  );
                }catch (Exception e){
                  return Arrays.<ReactPackage>asList(
                  );
                }
              }

              @Override
              public boolean getUseDeveloperSupport() {
                // Always false, so the host runs without developer support tooling.
                return false;
              }
            };
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // SoLoader must be initialised before React Native loads its native libraries.
    SoLoader.init(this, /* native exopackage */ false);
    final String processName;
    boolean isAgree = SharePrefrenceManager.getInstance().getAgreeUserAgreement(this);
    Log.i("hsf","AppApplication isAgree:" + isAgree);
    if(isAgree){
      UMengHelper.preInit(this);
    }
    // Without agreement the process is not queried. It is assumed to be "com.dalmelia.wsdk.tuku", so
    // setup runs only if that equals getPackageName().
    if(isAgree){
      processName = ProcessUtils.getProcessNameByCurrentProcess(this);
    }else{
      processName = "com.dalmelia.wsdk.tuku";
    }
    // The null check covers a lookup that finds no process name; then the static fields stay
    // unset.
    if (processName != null && processName.equals(getPackageName())) {
      onMainProcessCreate();
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installing MultiDex here lets classes from secondary dex files load before onCreate runs.
    MultiDex.install(this);
  }

  private void onMainProcessCreate() {
    mMainThreadId = android.os.Process.myTid();
    mMainThread = Thread.currentThread();
    // Handler() binds to the calling thread's looper, which is the main looper because onCreate
    // runs on the main thread.
    mMainThreadHandler = new Handler();
    mMainLooper = getMainLooper();
    mInstance = this;
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  public static Context getApplication() {
    return mInstance;
  }

  public static int getMainThreadId()
  {
    return mMainThreadId;
  }

  public static Thread getMainThread()
  {
    return mMainThread;
  }

  public static Handler getMainHandler()
  {
    return mMainThreadHandler;
  }

  public static Looper getMainThreadLooper()
  {
    return mMainLooper;
  }

  public void runOnUiThread(Runnable r)
  {
    // Relies on onMainProcessCreate having set the handler; before that, or in any other process,
    // the handler is null.
    mMainThreadHandler.post(r);
  }

}
