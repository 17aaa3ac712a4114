/*
 * Lets JavaScript pick images or videos, take a photo, or upload a file, and returns file paths or
 * an upload key through promises. Picking and camera calls store their promise in mPromise and
 * start an activity for a result. The listener registered in the constructor then matches the
 * request code and resolves that stored promise, joining several paths with ##. Selections live in
 * the SelectImageService singleton, which each picking call resets before starting. Uploads use
 * their own promise and leave this shared state alone.
 */
package com.dalmelia.wsdk.tuku.react.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.activity.images.SelectImageActivity;
import com.dalmelia.wsdk.tuku.activity.images.SelectVideoActivity;
import com.dalmelia.wsdk.tuku.service.SelectImageService;
import com.dalmelia.wsdk.tuku.upload.UploadCode;
import com.dalmelia.wsdk.tuku.upload.UploadHelper;
import com.dalmelia.wsdk.tuku.upload.UploadProgressHelper;
import com.dalmelia.wsdk.tuku.utils.DialogUtil;
import com.dalmelia.wsdk.tuku.utils.FileUtils;

import java.io.File;
import java.util.List;

public class SelectImagesModule extends ReactContextBaseJavaModule {

    /**
     * Target file of the current camera capture; startCamera sets it, and the listener reads it
     * back when the capture result arrives.
     */
    private String imageFilePath;
    /**
     * The one promise awaiting an activity result; each new pick or capture call replaces it, so
     * only the latest request is answered.
     */
    private Promise mPromise;
    /**
     * Reference to the SelectImageService singleton, refreshed by each starting call; the non-crop
     * branch reads the selection through it.
     */
    private SelectImageService selectImageService;
    /**
     * When true, a REQUEST_SELECT_IMAGE result is read from the intent's path extra instead of
     * from the service; only selectAndCrop can set it to true.
     */
    private boolean crop = false;

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // A result other than RESULT_OK resolves nothing, so the stored promise stays pending
            // until a later call replaces it.
            if (resultCode == Activity.RESULT_OK) {
                // Image and video selection both use this request code, so both results arrive
                // here.
                if (requestCode == Constants.RequestCode.REQUEST_SELECT_IMAGE) {
                    if (crop == false) {
                        List<String> imagePaths = selectImageService.getSelectedImagesPaths();
                        if (imagePaths != null && imagePaths.size() > 0) {
                            String str = "";
                            int index = imagePaths.size() - 1;
                            for (int i = 0; i <= index; i++) {
                                str += imagePaths.get(i);
                                if (i != index) {
                                    str += "##";
                                }
                            }
                            mPromise.resolve(str);
                        }
                    } else {
                        if (data != null) {
                            String path = data.getStringExtra("path");
                            // The singleton's selection is cleared after the cropped path is read.
                            SelectImageService.getInstance().clear();
                            mPromise.resolve(path);
                        }
                    }
                } else if (requestCode == Constants.RequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                    mPromise.resolve("file://" + imageFilePath);
                } else if (requestCode == Constants.RequestCode.CHOOSE_IMAGE_REQUEST_NEED_CUT) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        mPromise.resolve("file://" + selectList.get(0).getRealPath());
                    }
                } else if (requestCode == Constants.RequestCode.CHOOSE_IMAGE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        int index = selectList.size() - 1;
                        String str = "";
                        for (int i = 0; i <= index; i++) {
                            str += "file://" + selectList.get(i).getRealPath();
                            if (i != index) {
                                str += "##";
                            }
                        }
                        mPromise.resolve(str);
                    }
                }
            }
        }
    };

    public SelectImagesModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Every activity result seen by the React context reaches this listener; results with
        // request codes it doesn't match fall through untouched.
        reactContext.addActivityEventListener(mActivityEventListener);
    }


    @ReactMethod
    public void select(int maxNumber, Promise promise) {
        // Resets crop because the listener reads it, and an earlier selectAndCrop may have left it
        // true.
        crop = false;
        mPromise = promise;
        selectImageService = SelectImageService.getInstance();
        // The singleton's selections are reset before the picker opens, and the selection cap is
        // then set from maxNumber.
        selectImageService.clear();
        selectImageService.clearTmp();
        selectImageService.setMaxSelectNumber(maxNumber);
        SelectImageActivity.startActivityForResult(getCurrentActivity(), Constants.RequestCode.REQUEST_SELECT_IMAGE);
    }

    @ReactMethod
    public void selectAndCrop(int maxNumber, boolean isCrop, Promise promise) {
        mPromise = promise;
        crop = isCrop;
        selectImageService = SelectImageService.getInstance();
        selectImageService.clear();
        selectImageService.clearTmp();
        selectImageService.setMaxSelectNumber(maxNumber);
        // Passes the square cut type whether or not isCrop is true; isCrop only decides how the
        // listener reads the result.
        SelectImageActivity.startActivityForResult(getCurrentActivity(), Constants.RequestCode.REQUEST_SELECT_IMAGE, Constants.CutType.CUT_SQUARE);
    }

    @ReactMethod
    public void selectVideo(int maxNumber, Promise promise) {
        crop = false;
        mPromise = promise;
        selectImageService = SelectImageService.getInstance();
        selectImageService.clear();
        selectImageService.clearTmp();
        selectImageService.setMaxSelectNumber(maxNumber);
        // Opens the video picker under the image request code, so its result takes the same
        // non-crop branch and resolves joined service paths.
        SelectVideoActivity.startActivityForResult(getCurrentActivity(), Constants.RequestCode.REQUEST_SELECT_IMAGE);
    }

    @ReactMethod
    public void requestQiNiuServer(String path, Promise promise) {
        // Uploads one file and resolves its first upload key, or -1 on failure or when no key
        // comes back. The script side therefore gets a string on success and the number -1
        // otherwise. This promise is captured by the callback and is separate from mPromise, and
        // the upload begins only when start is called.
        UploadProgressHelper.upload(getCurrentActivity(), path, false, new UploadHelper.Callback() {
            @Override
            protected void onSuccess(List<String> filePaths, List<String> uploadKeys) {
                try {
                    if (uploadKeys.size() > 0) {
                        promise.resolve(uploadKeys.get(0));
                    } else {
                        promise.resolve(-1);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(UploadCode status, List<String> filePaths, List<String> uploadKeys) {
                promise.resolve(-1);
            }
        }).start();
    }

    @ReactMethod
    public void onClickCamera(Promise promise) {
        // Without write access the promise is neither stored nor resolved; the call only shows an
        // album notice and requests the permission, so a later call is needed to open the camera.
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.showSingleAlertDialogAlbum(getCurrentActivity());
            ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.PermissionCode.REQUEST_ACCESS_COARSE_WRITE_EXTERNAL_STORAGE);
        } else {
            mPromise = promise;
            selectImageService = SelectImageService.getInstance();
            selectImageService.clear();
            selectImageService.clearTmp();
            // Storage access is checked first, then camera access; the camera opens only when both
            // are granted.
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            DialogUtil.showSingleAlertDialogCamera(getCurrentActivity());
            // Here the promise is already stored but stays pending, because the camera opens only
            // on a later call once access is granted.
            ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, with no extension, appended directly
        // to the directory string from FileUtils; a call at 1234567 ms gives a path ending in
        // 1234567.
        imageFilePath = FileUtils.getDir(Constants.FileConfig.DIR_NAME_MEDIA_TYPE_IMAGE) + System.currentTimeMillis();
        Uri fileUri = null;
        String authority = Constants.FILE_PROVIDER;
        // On API 23 and up the file is shared as a content URI from the FileProvider with
        // authority Constants.FILE_PROVIDER; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fileUri = FileProvider.getUriForFile(getCurrentActivity(), authority, new File(imageFilePath));
        } else {
            fileUri = Uri.fromFile(new File(imageFilePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Grants the camera app read and write access to the URI so it can write the photo into
        // the file.
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The result comes back to the listener under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, which
        // resolves the path stored above.
        getCurrentActivity().startActivityForResult(intent, Constants.RequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public String getName() {
        return "SelectImages";
    }
}
