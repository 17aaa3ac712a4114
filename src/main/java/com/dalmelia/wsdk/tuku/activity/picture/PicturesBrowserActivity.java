/*
 * Shows a swipeable full-screen viewer over image URLs passed as a JSON string, with optional
 * original-size viewing and saving gated by an ad mode and a reward-video flag. startActivity
 * copies React Native map keys into intent extras. onCreate reads them in initData, building one
 * ImageInfo per URL, and initView then hands that same list to the ViewPager adapter. Each
 * ImageInfo's state (0 not loaded, 1 loading, 2 original in memory) is mapped to button visibility
 * for the current page by onBtnStateUpdate. Saving passes through storage permissions to
 * downLoadImage, and logged-in non-tourist users also post the save to the server or pick a
 * picture set in a dialog.
 */
package com.dalmelia.wsdk.tuku.activity.picture;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.react.bridge.ReadableMap;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dalmelia.wsdk.tuku.AppRuntime;
import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.BaseActivity;
import com.dalmelia.wsdk.tuku.activity.picture.view.SaveToAtlasDialog;
import com.dalmelia.wsdk.tuku.dialog.WatchRewardVideoDialog;
import com.dalmelia.wsdk.tuku.http.AbsRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.ImageInfoRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.ListPictureSetRequest;
import com.dalmelia.wsdk.tuku.http.request.picture.postPictureSaveRequest;
import com.dalmelia.wsdk.tuku.model.Account;
import com.dalmelia.wsdk.tuku.react.MainActivity;
import com.dalmelia.wsdk.tuku.utils.BitmapUtils;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;
import com.dalmelia.wsdk.tuku.utils.DialogUtil;
import com.dalmelia.wsdk.tuku.utils.FileUtils;
import com.dalmelia.wsdk.tuku.utils.ImageUrlUtils;
import com.dalmelia.wsdk.tuku.utils.MarketUtils;
import com.dalmelia.wsdk.tuku.utils.NetImageUtils;
import com.dalmelia.wsdk.tuku.utils.glide.ProgressInterceptor;
import com.dalmelia.wsdk.tuku.utils.glide.ProgressListener;
import com.dalmelia.wsdk.tuku.widget.PhotoViewAttacher;
import com.dalmelia.wsdk.tuku.widget.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * 图片浏览器
 */
public class PicturesBrowserActivity extends BaseActivity implements View.OnClickListener, WatchRewardVideoDialog.OnClickWatchRewardVideoDialogListener {

    private static final String TAG = "PicturesBrowserActivity";

    /**
     * Each extra is put only when the map has the key, so absent keys fall back to the defaults
     * read in initData: index 0, isProduct false, ints 0, strings null. imageUrls travels as a
     * JSON array string, not as a list.
     */
    public static void startActivity(Context context, ReadableMap map) {
        Intent intent = new Intent(context, PicturesBrowserActivity.class);
        if (map.hasKey("_id")) {
            intent.putExtra("_id", map.getString("_id"));
        }
        if (map.hasKey("imageUrls")) {
            intent.putExtra("imageUrls", map.getString("imageUrls"));
        }
        if (map.hasKey("index")) {
            intent.putExtra("index", map.getInt("index"));
        }
        if (map.hasKey("isProduct")) {
            intent.putExtra("isProduct", map.getBoolean("isProduct"));
        }
        if (map.hasKey("pictureSetPicId")) {
            intent.putExtra("pictureSetPicId", map.getString("pictureSetPicId"));
        }
        if (map.hasKey("adTypeFrom")) {
            intent.putExtra("adTypeFrom", map.getInt("adTypeFrom"));
        }

        if (map.hasKey("rewardVideo")) {
            intent.putExtra("rewardVideo", map.getInt("rewardVideo"));
        }
        context.startActivity(intent);
    }

    private View rlMask;
    private SaveToAtlasDialog saveToAtlasDialog;
    /**
     * Maps a page position to the holder currently attached for it. destroyItem removes the entry,
     * so a lookup for an off-screen page returns null.
     */
    private SparseArray<ViewHolder> usedHolders = new SparseArray<>();
    /**
     * Detached page views kept for reuse by instantiateItem; each carries its ViewHolder as its
     * tag.
     */
    private Stack<View> viewCache = new Stack<>();
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private TextView tvCount;
    private TextView tvSeeOriginalPicture;
    private TextView tvLoadOriginalPicture;
    private TextView tvDownOriginalPicture;
    private View tvSaveToLocal;
    private View tvSaveToAtlas;
    private Picasso picasso;
    private int currentIndex;
    /**
     * Filled in initData and shared by reference with the adapter, so adapter and activity always
     * index the same entries.
     */
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private List<JSONObject> pictureSetList;
    /**
     * 0 means no ad gating; 1 and 2 pick an ad provider and enable the original-picture button.
     * Any other value disables that button but still gates local saving behind the reward dialog.
     */
    private int bigPictureAdOpen;
    /**
     * True when rights were missing at launch, so onResume can announce them once they are
     * granted.
     */
    private boolean needShowTip;
    private boolean needRefresh;
    private Account account;
    private String id;
    private String pictureSetPicId;
    private int adTypeFrom;
    private int rewardVideo;//用户是否完成视频广告的观看(1：完成，0：无)
    private boolean isProduct;
    private boolean canSeeOriginalPicture;//是否能查看原片
    /**
     * Gives saved files 14-digit timestamp names, so two saves within the same second produce the
     * same file name.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures_browser);
        picasso = Picasso.with(this);
        // initData must run before initView, because the adapter, the counter text and the
        // starting page all read imageInfoList and currentIndex filled there.
        initData();
        initView();
        // Picture sets are fetched only for logged-in non-tourist accounts; pictureSetList stays
        // null otherwise and until the request returns.
        if (account != null && !account.isTourist()) {
            request();
        }
        if (showSeeOriginalPicture()) {
            loadAd();
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Value 1 and value 2 each select a provider; onCreate calls this only when one of them is
        // set.
        if (bigPictureAdOpen == 1) {
            loadTTAd("YOUR_TT_CODE_ID");
        } else if (bigPictureAdOpen == 2) {
            loadGDTAd("YOUR_GDT_POS_ID");
        }
    }

    private boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate and is skipped, so the tip only appears when the user
        // returns to this screen with the rights granted since. It is cleared once shown, so it
        // appears at most once.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (needShowTip && canSeeOriginalPicture) {
                needShowTip = false;
                Toast.makeText(this, "已获得查看高清原图及下载图片的权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the React side reload the item identified by getId when this screen closes.
        if (needRefresh) {
            if (MainActivity.mainInstant != null) {
                MainActivity.mainInstant.sendMessageToRn("refresh",getId());
            }
        }
    }


    /**
     * Builds a JSON string such as {"_id":"abc","adTypeFrom":2}. The deviceId key is added only
     * when a non-empty id is available.
     */
    private String getExtra() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("_id", getId());
        params.put("adTypeFrom", adTypeFrom);
        String deviceId = MarketUtils.getDeviceId(this);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toJSONString();
    }

    /**
     * Prefers _id, then pictureSetPicId, then "", so callers never receive null.
     */
    private String getId() {
        if (!TextUtils.isEmpty(id)) {
            return id;
        } else {
            if (!TextUtils.isEmpty(pictureSetPicId)) {
                return pictureSetPicId;
            } else {
                return "";
            }
        }
    }

    private String getAccountUserId() {
        if (account != null) return account.getUserId();
        return "";
    }

    private void request() {
        // Only success is handled, so a failed request leaves pictureSetList unchanged.
        new ListPictureSetRequest(this).execute(new AbsRequest.Callback<List<JSONObject>>() {
            @Override
            public void onSuccess(int code, List<JSONObject> jsonObjects) {
                pictureSetList = jsonObjects;
            }
        });
    }

    private boolean showSeeOriginalPicture() {
        return bigPictureAdOpen == 1 || bigPictureAdOpen == 2;
    }

    private void initView() {
        tvCount = findViewById(R.id.tvCount);
        setDataToCount();

        tvSeeOriginalPicture = findViewById(R.id.tvSeeOriginalPicture);
        if (showSeeOriginalPicture()) {
            tvSeeOriginalPicture.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space, so neighbouring views do
            // not shift.
            tvSeeOriginalPicture.setVisibility(View.INVISIBLE);
        }
        tvLoadOriginalPicture = findViewById(R.id.tvLoadOriginalPicture);
        tvDownOriginalPicture = findViewById(R.id.tvDownOriginalPicture);
        tvDownOriginalPicture.setOnClickListener(this);

        tvSaveToLocal = findViewById(R.id.tvSaveToLocal);
        tvSaveToAtlas = findViewById(R.id.tvSaveToAtlas);
        rlMask = findViewById(R.id.rlMask);

        tvSaveToLocal.setOnClickListener(this);
        tvSaveToAtlas.setOnClickListener(this);
        rlMask.setOnClickListener(this);

        saveToAtlasDialog = findViewById(R.id.saveToAtlasDialog);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new ViewPagerAdapter();
        pagerAdapter.setImageInfoList(imageInfoList);
        viewPager.setAdapter(pagerAdapter);
        // Set after setAdapter so the starting index from the intent takes effect.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setDataToCount();
                // With ad mode off, the buttons keep their initial layout state on every page.
                if (showSeeOriginalPicture()) {
                    onBtnStateUpdate();
                    setDataToSeeOriginalPicture();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        account = AppRuntime.account;
        bigPictureAdOpen = AppRuntime.getBigPictureAdOpen();

        currentIndex = getIntent().getIntExtra("index", 0);
        id = getIntent().getStringExtra("_id");
        pictureSetPicId = getIntent().getStringExtra("pictureSetPicId");
        isProduct = getIntent().getBooleanExtra("isProduct", false);
        adTypeFrom = getIntent().getIntExtra("adTypeFrom", 0);

        rewardVideo = getIntent().getIntExtra("rewardVideo", 0);
        // Only the value 1 grants the rights; any other value, including absence, leaves them off.
        canSeeOriginalPicture = rewardVideo == 1;
        needShowTip = !canSeeOriginalPicture;

        String imageUrls = getIntent().getStringExtra("imageUrls");
        // The string is parsed to a JSONArray and then re-read as a String list. A null parse
        // result becomes "[]", giving an empty list.
        if (!TextUtils.isEmpty(imageUrls)) {
            JSONArray jsonArray = JSONObject.parseArray(imageUrls);
            String jsonString = jsonArray == null ? "[]" : jsonArray.toString();
            List<String> array = JSON.parseArray(jsonString, String.class);
            for (int i = 0; i < array.size(); i++) {
                String imageUrl = array.get(i);
                // Size starts at 0, so the button reads "0.0M" until the size request for that URL
                // returns.
                ImageInfo imageInfo = new ImageInfo(imageUrl, 0, null);
                imageInfoList.add(imageInfo);
                if (showSeeOriginalPicture()) {
                    // One size request per URL; responses may arrive in any order and off the main
                    // thread. The UI refresh is therefore posted to the main thread, and it always
                    // shows the current page's size, whichever entry was updated.
                    new ImageInfoRequest(this).setImageUrl(imageUrl).execute(new AbsRequest.Callback<Double>() {
                        @Override
                        public void onSuccess(int code, Double size) {
                            imageInfo.size = size;
                            ContextUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    setDataToSeeOriginalPicture();
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    private void onBtnStateUpdate() {
        // Reads the state of the page now shown; currentIndex must be a valid index into
        // imageInfoList.
        ImageInfo imageInfo = imageInfoList.get(currentIndex);
        // Percent text is written only while loading; the label is visible only in state 1 anyway.
        if (imageInfo.state == 1) {
            tvLoadOriginalPicture.setText(imageInfo.progress + "%");
        }
        // Once the original bitmap is in memory it replaces the scaled image in the attached
        // holder. There is no holder when the page is not currently instantiated.
        if (imageInfo.bitmap != null) {
            ViewHolder viewHolder = usedHolders.get(currentIndex);
            if (viewHolder != null && viewHolder.ivImage != null) {
                viewHolder.ivImage.setImageBitmap(imageInfo.bitmap);
            }
        }

        // State 0 offers "see original" and both save buttons. State 1 shows progress with the
        // save buttons. State 2 shows only the download button. Other values leave visibility
        // untouched.
        switch (imageInfo.state) {
            case 0: {
                tvSeeOriginalPicture.setVisibility(View.VISIBLE);
                tvLoadOriginalPicture.setVisibility(View.INVISIBLE);
                tvDownOriginalPicture.setVisibility(View.INVISIBLE);
                tvSaveToLocal.setVisibility(View.VISIBLE);
                tvSaveToAtlas.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                tvSeeOriginalPicture.setVisibility(View.INVISIBLE);
                tvLoadOriginalPicture.setVisibility(View.VISIBLE);
                tvDownOriginalPicture.setVisibility(View.INVISIBLE);
                tvSaveToLocal.setVisibility(View.VISIBLE);
                tvSaveToAtlas.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                tvSeeOriginalPicture.setVisibility(View.INVISIBLE);
                tvLoadOriginalPicture.setVisibility(View.INVISIBLE);
                tvDownOriginalPicture.setVisibility(View.VISIBLE);
                tvSaveToLocal.setVisibility(View.INVISIBLE);
                tvSaveToAtlas.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }

    /**
     * 图片总数量
     */
    private void setDataToCount() {
        // Shows a 1-based position, e.g. index 0 of 5 images gives "1/5".
        tvCount.setText((currentIndex + 1) + "/" + imageInfoList.size());
    }

    /**
     * 显示查看原图按钮上的原图大小
     */
    private void setDataToSeeOriginalPicture() {
        // getFormatSize turns the byte count into megabytes for the label.
        ImageInfo imageInfo = imageInfoList.get(currentIndex);
        tvSeeOriginalPicture.setText("查看高清原图(" + imageInfo.getFormatSize() + ")");
    }


    /**
     * 获得适合屏幕大小的下载链接
     */
    private String getDisposeUrl(String imageUrl, int scaleIndex1, int scaleIndex2) {
        // Width is half the screen width, and height follows the aspect ratio parsed from the
        // URL's "_W_" size. For example, on a 1080 px screen w = 540; a URL size of 800x1200 gives
        // h = 1200*540/800 = 810; with scaleIndex1 = 2 the request is 1080x1620. Without a
        // two-value size the target is square. Multiplying before dividing keeps integer
        // precision.
        if (!TextUtils.isEmpty(imageUrl)) {
            int[] picSizeByUrl = ImageUrlUtils.getPicSizeByUrl(imageUrl, "_W_");
            int w = ContextUtils.getScreenSize()[0];
            w = w / 2;
            int h = w;
            if (picSizeByUrl != null) {
                if (picSizeByUrl.length == 2) {
                    h = picSizeByUrl[1] * w / picSizeByUrl[0];
                }
            }
            imageUrl = getDisposeUrl(imageUrl, scaleIndex1 * w, scaleIndex1 * h, "");
        }
        return imageUrl;

    }

    private String getDisposeUrl(String imageUrl, int width, int height, String suffix) {
        // An empty suffix leaves the scaled URL as is; empty or null input URLs are returned
        // unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImageUrlUtils.scaleByWidthHeight(imageUrl, width, height);
            if (!TextUtils.isEmpty(suffix)) {
                imageUrl += suffix;
            }
        }
        return imageUrl;
    }

    /**
     * 查看原图
     */
    private void onClickSeeOriginalPicture() {
        // The index is captured so callbacks refresh the buttons only if the user is still on that
        // page. Otherwise the stored state and bitmap are applied when the page is selected again.
        final int index = currentIndex;
        final ImageInfo imageInfo = imageInfoList.get(index);
        // Marked loading before the download starts, so a page change during the download shows
        // progress.
        imageInfo.state = 1;
        String downloadUrl = getOriginalImageUrl(imageInfo.imageUrl);
        glideDownloadBitmap(downloadUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageInfo.bitmap = resource;
                // The bitmap is stored before the state becomes 2, so onBtnStateUpdate finds it
                // when it swaps the image in.
                imageInfo.state = 2;
                if (index == currentIndex) {
                    ContextUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onBtnStateUpdate();
                        }
                    });
                }
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                imageInfo.progress = progress;
                if (index == currentIndex) {
                    ContextUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onBtnStateUpdate();
                        }
                    });
                }
            }
        });
    }

    /**
     * 下载原图
     */
    private void onClickDownOriginalPicture() {
        saveToLocal();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvSeeOriginalPicture: {
                // Without the rights, the reward-video dialog is shown instead of loading.
                if (canSeeOriginalPicture) {
                    onClickSeeOriginalPicture();
                } else {
                    showWatchRewardVideoDialog("观看完整视频广告\n可获得查看高清原图的权限");
                }
            }
            break;
            case R.id.tvDownOriginalPicture: {
                onClickDownOriginalPicture();
            }
            break;
            case R.id.tvSaveToLocal: {
                // Saving is free when ad mode is 0; otherwise the rights must be held.
                if (bigPictureAdOpen == 0 || canSeeOriginalPicture) {
                    onClickSaveToLocal();
                } else {
                    showWatchRewardVideoDialog("观看完整视频广告\n可获得下载图片的权限");
                }
            }
            break;
            case R.id.tvSaveToAtlas: {
                onClickSaveToAtlas();
            }
            break;
            case R.id.rlMask: {
                // Tapping the mask hides it, closing the save-to-atlas overlay it backs.
                showMask(false);
            }
        }
    }

    private void showWatchRewardVideoDialog(String title) {
        WatchRewardVideoDialog watchRewardVideoDialog = new WatchRewardVideoDialog();
        watchRewardVideoDialog.setListener(this, title);
        watchRewardVideoDialog.show(getSupportFragmentManager(), "watchRewardVideoDialog");
    }

    @Override
    public void onConfirm() {
        // Confirming the reward dialog shows the ad only in modes 1 and 2.
        if (showSeeOriginalPicture()) {
            showAd();
        }
    }

    private void showAd() {
        if (bigPictureAdOpen == 1) {
            showTTAd();
        } else if (bigPictureAdOpen == 2) {
            showGDTAd();
        }
    }

    public void showMask(boolean visible) {
        // INVISIBLE hides the overlay without changing layout.
        rlMask.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void onClickSaveToAtlas() {
        // Guests and tourists are sent to login, which also closes this screen.
        if (account != null && !account.isTourist()) {
            String imageUrl = imageInfoList.get(currentIndex).imageUrl;
            // The dialog is a view from this layout; it is configured and then revealed by showing
            // the mask. pictureSetList may still be null if the request has not returned.
            saveToAtlasDialog.activity = this;
            saveToAtlasDialog.setParams(imageUrl, id, pictureSetPicId, isProduct);
            saveToAtlasDialog.setJsonObjectList(pictureSetList);
            showMask(true);
        } else {
            goLoginActivity();
        }
    }

    private void onClickSaveToLocal() {
        // Logged-in users also record the save on the server before the local copy is written.
        if (account == null || account.isTourist()) {
            saveToLocal();
        } else {
            saveToAtlas();
            saveToLocal();
        }
    }

    private void saveToLocal() {
        // Both read and write storage must be granted. Otherwise an explanatory dialog is shown
        // and the permissions are requested with code 1, and the download resumes in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.showSingleAlertDialogAlbum(this);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            downLoadImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanatory dialog is closed whatever the outcome; the download proceeds when the
        // first result, the read permission, is granted.
        DialogUtil.closeSingleAlertDialog();
        if (grantResults.length >0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            downLoadImage();
        }
    }

    private void saveToAtlas() {
        int type;
        // Type 3 marks a product, 2 an item with _id, and 1 anything else. A non-empty
        // pictureSetPicId overrides all of these to 1; for example, isProduct true with
        // pictureSetPicId "p1" gives 1.
        if (isProduct) {
            type = 3;
        } else if (!TextUtils.isEmpty(id)) {
            type = 2;
        } else {
            type = 1;
        }
        if (!TextUtils.isEmpty(pictureSetPicId)) {
            type = 1;
        }
        String src = imageInfoList.get(currentIndex).imageUrl;
        new postPictureSaveRequest(this).setParam(src, type, id, id, pictureSetPicId).execute();
    }

    private void downLoadImage() {
        ImageInfo imageInfo = imageInfoList.get(currentIndex);
        String imageUrl = imageInfo.imageUrl;
        // Until the original is in memory (states 0 and 1) the scaled image is saved from its URL;
        // state 2 saves the bitmap already held in memory.
        if (imageInfo.bitmap == null) {
            // Uses the same scaled URL as the displayed page (factor 2).
            NetImageUtils.saveImgUrl(this, getDisposeUrl(imageUrl, 2, 1));
        } else {
            getOriginalImageUrl(imageUrl);
            saveImage(imageInfoList.get(currentIndex).bitmap);
        }
    }

    private void goLoginActivity() {
        // The activity finishes first; when no MainActivity instance exists, the screen simply
        // closes without navigation.
        finish();
        if (MainActivity.mainInstant!=null){
            MainActivity.mainInstant.sendMessageToRn("toLogin",true);
        }
    }

    public void goNewPicturesActivity() {
        // Same pattern as login: close, then ask the React side to open the new-pictures screen if
        // MainActivity exists.
        finish();
        if (MainActivity.mainInstant!=null){
            MainActivity.mainInstant.sendMessageToRn("toNewPictures",true);
        }
    }

    private String getOriginalImageUrl(String imageUrl) {
        // Returns its input unchanged, so the "original" download uses the URL stored in
        // ImageInfo.
        return imageUrl;
    }

    /**
     * Builds one page per ImageInfo, recycling detached views through viewCache and recording
     * attached holders in usedHolders.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<ImageInfo> imageInfoList;

        public void setImageInfoList(List<ImageInfo> imageInfoList) {
            this.imageInfoList = imageInfoList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return imageInfoList == null ? 0 : imageInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view is pushed for reuse and its position unregistered. Any exception,
            // such as a non-View object, is only logged.
            try {
                container.removeView((View) object);
                usedHolders.remove(position);
                viewCache.push((View) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            ViewHolder holder;
            // A recycled view recovers its holder from the tag set in the ViewHolder constructor.
            if (!viewCache.isEmpty()) {
                view = viewCache.pop();
                holder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(PicturesBrowserActivity.this, R.layout.view_picture_browser, null);
                holder = new ViewHolder(view);
            }
            usedHolders.put(position, holder);
            // Resets the progress bar and error text, because a recycled view may still carry the
            // previous page's state.
            holder.pb.setVisibility(View.VISIBLE);
            holder.tvTips.setVisibility(View.GONE);
            ImageInfo imageInfo = imageInfoList.get(position);
            // An original bitmap already in memory is shown directly, skipping the network load.
            if (imageInfo.bitmap != null) {
                holder.ivImage.setImageBitmap(imageInfo.bitmap);
                holder.pb.setVisibility(View.GONE);
            } else {
                String imageUrl = imageInfoList.get(position).imageUrl;
                String disposeUrl = getDisposeUrl(imageUrl, 2, 1);
                picasso.load(disposeUrl).into(holder.ivImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.pb.setVisibility(View.GONE);
                        // Refreshes the zoom attacher so its matrix fits the newly loaded
                        // drawable.
                        holder.attacher.update();
                    }

                    @Override
                    public void onError() {
                        holder.pb.setVisibility(View.GONE);
                        holder.tvTips.setVisibility(View.VISIBLE);
                    }
                });
            }
            // A single tap on the image closes the browser.
            holder.attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(view);
            return view;
        }
    }

    public void glideDownloadBitmap(String url, final SimpleTarget<Bitmap> simpleTarget, final ProgressListener progressListener) {
        // The listener is keyed by the same URL string before the load starts, so
        // ProgressInterceptor can report progress for this request.
        ProgressInterceptor.addListener(url, progressListener);
        Glide.with(this).load(url).asBitmap().into(simpleTarget);
    }

    class ViewHolder {

        public PhotoViewAttacher attacher;
        public ProgressBar pb;
        public ImageView ivImage;
        public ImageView ivImageMask;

        private TextView tvTips;

        public ViewHolder(View view) {
            ivImage = view.findViewById(R.id.ivImage);
            ivImageMask = view.findViewById(R.id.ivImageMask);
            attacher = new PhotoViewAttacher(ivImage);
            pb = view.findViewById(R.id.pb);
            tvTips = view.findViewById(R.id.tvTips);
            // Stores the holder on the view so instantiateItem can reuse it after recycling.
            view.setTag(this);
        }
    }

    /**
     * Per-image record: size is in bytes, state is 0/1/2 as read by onBtnStateUpdate, and progress
     * feeds the percent label.
     */
    class ImageInfo {
        public String imageUrl;
        public double size;
        public Bitmap bitmap;
        public int state;
        public int progress;

        /**
         * The int size widens to the double field; callers pass 0 until the size request fills it
         * in.
         */
        public ImageInfo(String imageUrl, int size, Bitmap bitmap) {
            this.imageUrl = imageUrl;
            this.size = size;
            this.bitmap = bitmap;
        }

        public String getFormatSize() {
            // Converts bytes to megabytes with one decimal, rounding half up: 2,621,440 bytes
            // gives "2.5M", and 1,100,000 gives 1.049 and so "1.0M". Going through Double.toString
            // keeps binary fraction digits out of the BigDecimal.
            double temp = size / 1024 / 1024;
            BigDecimal b = new BigDecimal(Double.toString(temp));
            return b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
    }

    private void saveImage(Bitmap bitmap) {
        // The timestamped name is used both for the file and as the MediaStore title.
        String fileName = "pic_" + format.format(new Date()) + ".jpg";
        String saveResultPath = BitmapUtils.saveBitmap2file(bitmap, FileUtils.getDir() + fileName);
        // An empty path from saveBitmap2file means the write failed.
        if (!TextUtils.isEmpty(saveResultPath)) {
            File file = new File(saveResultPath);
            // 其次把文件插入到系统图库
            try {
                // A FileNotFoundException from the gallery insert reports failure and skips the
                // scan broadcast.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                ToastUtils.showLongCommonSafe(this, "保存成功，请您到 相册/图库 中查看");
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            } catch (FileNotFoundException e) {
                ToastUtils.showLongCommonSafe(this, "保存失败");
                e.printStackTrace();
            }
        } else {
            ToastUtils.showCommonSafe(this, "保存失败");
        }
    }

    /**
     * Called by loadAd when bigPictureAdOpen is 1.
     */
    private void loadTTAd(final String blockId) {
    }

    /**
     * Reached from onConfirm through showAd when bigPictureAdOpen is 1.
     */
    private void showTTAd() {
    }

    /**
     * Called by loadAd when bigPictureAdOpen is 2.
     */
    private void loadGDTAd(final String blockId) {
    }

    /**
     * Reached from onConfirm through showAd when bigPictureAdOpen is 2.
     */
    private void showGDTAd() {
    }

}
