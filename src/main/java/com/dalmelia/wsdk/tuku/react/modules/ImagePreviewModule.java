/*
 * Saves a remote image to the device for JavaScript, under the name ImagePreview, depending on the
 * write-external-storage permission. Without that permission it either shows a dialog about
 * gallery access and asks for the permission when the user confirms, or asks straight away. Both
 * requests use request code 1.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalmelia.wsdk.tuku.utils.NetImageUtils;

public class ImagePreviewModule extends ReactContextBaseJavaModule {

    public ImagePreviewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void downLoadImage(String imageUrl) {
        // The image is saved only when write access is already granted; otherwise this call only
        // asks for the permission, and nothing here saves the image once it is granted.
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            NetImageUtils.saveImgUrl(getCurrentActivity(),imageUrl);
        } else {
            // shouldShowRequestPermissionRationale is true only after the user has denied the
            // permission without choosing not to be asked again, so the explanatory dialog shows
            // on a later attempt and the first request goes straight to the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getCurrentActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The dialog has only a positive button, so dismissing it with back or an outside
                // tap sends no request.
                new AlertDialog.Builder(getCurrentActivity())
                        .setTitle("提示")
                        .setMessage("将要访问你的图库")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        })
                        .show();
            } else {
                // Uses the same request code 1 as the dialog path; Android delivers the permission
                // result to the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public String getName() {
        return "ImagePreview";
    }
}
