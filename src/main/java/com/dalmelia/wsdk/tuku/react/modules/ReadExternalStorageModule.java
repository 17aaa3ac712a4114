/*
 * Asks for read-external-storage access on behalf of JavaScript and reports the answer through a
 * promise as the string YES or NO. allow resolves at once when access is already granted.
 * Otherwise it requests the permission and keeps the promise, and the outcome arrives later
 * through allowSucceed, which is reached via the static instance.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReadExternalStorageModule extends ReactContextBaseJavaModule {

    /**
     * Set by the constructor, so it points to the most recently created module.
     */
    static ReadExternalStorageModule instance;
    public static ReadExternalStorageModule getInstance(){
        return ReadExternalStorageModule.instance;
    }

    /**
     * Only one pending promise is kept; a second allow call replaces it, and this module does not
     * settle the earlier one.
     */
    private Promise mPromise;

    public ReadExternalStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        instance = this;
    }

    @ReactMethod
    public void allow(Promise promise) {
        mPromise = promise;
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Both branches issue the same request with code 1, and no rationale is shown in
            // either.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getCurrentActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }else{
            mPromise.resolve("YES");
        }
    }

    public void allowSucceed(boolean isTrue){
        try{
            // If no promise has been stored yet, the null dereference is caught, and the call has
            // no effect.
            mPromise.resolve(isTrue ? "YES" : "NO");
        }catch (Exception e){

        }
    }

    @Override
    public String getName() {
        return "ReadExternalStorage";
    }
}
