/*
 * Shows local images in a grid that starts with a camera tile, lets the user pick images and
 * returns the choice to the calling activity. The image list, the selection, the directory filter
 * and the selection limit are all held by the SelectImageService singleton. The grid adapter, the
 * directory dialog and the checkbox listeners all read and write through that singleton. Images
 * load only once storage permission is granted, either straight from onCreate or later from
 * onRequestPermissionsResult. When a cut type is given, the chosen or captured image goes through
 * CutActivity or is returned as a "path" extra, and otherwise the first selected URL is returned.
 */
package com.dalmelia.wsdk.tuku.activity.images;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;
import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.R;
import com.dalmelia.wsdk.tuku.activity.BaseActivity;
import com.dalmelia.wsdk.tuku.service.SelectImageService;
import com.dalmelia.wsdk.tuku.utils.ContextUtils;
import com.dalmelia.wsdk.tuku.utils.DialogUtil;
import com.dalmelia.wsdk.tuku.utils.FileUtils;
import com.dalmelia.wsdk.tuku.utils.ResourcesUtils;
import com.dalmelia.wsdk.tuku.widget.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class SelectImageActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Starts the picker with cutType -1, so finishing returns the selected URL directly and no
     * CutActivity step runs.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        startActivityForResult(activity, requestCode, -1);
    }

    /**
     * Any cutType other than -1 turns on cropping. No "cutHeight" extra is put here, so initData
     * falls back to 144.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int cutType) {
        final Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra("cutType", cutType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds -1 when no cropping is wanted. It decides both what the finish button does and which
     * grid tiles respond to a tap.
     */
    protected int mCutType;
    /**
     * Forwarded unchanged to CutActivity together with the cut type.
     */
    protected int cutHeight;
    private Picasso picasso;
    private AlertDialog directoryDialog;
    private View dialogView;
    private TextView actionBarTitleLabel;
    private View actionBarBackBtnIcon;
    private TextView actionBarTvFinish;
    protected SelectImageService service;
    private ContentResolver cr;
    /**
     * Stays null until getPicList runs, which means until storage permission has been granted.
     */
    private LocalPicAdapter adapter;
    private GridView gridView;
    private boolean isSelectHeadIcon = false;
    private int selected;
    private Toolbar toolbar;
    /**
     * Set by startCamera just before the capture intent is sent, and read back when
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE returns.
     */
    private String imageFilePath;
    private final String READ_EXTERNAL_STORAGE_RESULT = "READ_EXTERNAL_STORAGE_RESULT";
    private TextView tv_date;
    private RelativeLayout rl_date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        picasso = Picasso.with(this);
        // The service must be assigned before initView and the permission check, because both
        // paths read from it.
        this.service = SelectImageService.getInstance();
        this.initData();
        // initView must run before getPicListAfterPermission, since getPicList and
        // actionBarButtonNotifyChange use gridView and actionBarTvFinish.
        this.initView();
        getPicListAfterPermission();
    }

    /**
     * Loads the grid only when both read and write storage permissions are held. Otherwise it
     * shows an explanation dialog and requests both under request code 1, and the answer arrives
     * in onRequestPermissionsResult.
     */
    private void getPicListAfterPermission(){
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)&&(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            getPicList();
            actionBarButtonNotifyChange();
        }else{
            DialogUtil.showSingleAlertDialogAlbum(this);
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation dialog from either permission request is closed whatever the user chose.
        DialogUtil.closeSingleAlertDialog();
        // Only the first grant result is checked, so for the storage request the grid loads once
        // the read permission is granted. Any request code other than the camera code is treated
        // as the storage request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if (requestCode == Constants.PermissionCode.REQUEST_ACCESS_COARSE_CAMERA){
                startCamera();
            }else {
                getPicList();
                actionBarButtonNotifyChange();
            }
        }
    }


    private void initData() {
        mCutType = getIntent().getIntExtra("cutType", -1);
        cutHeight = getIntent().getIntExtra("cutHeight", 144);
    }

    protected void initView() {
        actionBarBackBtnIcon = findViewById(R.id.actionBarBackBtnIcon);
        actionBarTvFinish = findViewById(R.id.actionBarTvFinish);
        actionBarTitleLabel = findViewById(R.id.actionBarTitleLabel);
        actionBarTitleLabel.setText("选择图片");

        actionBarBackBtnIcon.setOnClickListener(this);
        actionBarTvFinish.setOnClickListener(this);
        tv_date = findViewById(R.id.tv_date);
        rl_date = findViewById(R.id.rl_1);
        gridView = findViewById(R.id.gridView_select_pic);
        // On the first call from onCreate the adapter is still null, so the grid stays empty until
        // getPicList installs one.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SelectPicGridViewOnItemClickListener());
        gridView.setOnScrollListener(new DateListPauseOnScrollListener());
    }

    /**
     * Builds a new LocalPicAdapter after service.loadLocalImages. The adapter reads its counts and
     * items from the service on every bind.
     */
    public void getPicList() {
        service.loadLocalImages(this);
        adapter = new LocalPicAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Only the first selected path is used. When nothing is selected, a toast is shown and
     * RESULT_CANCELED is set, but the activity stays open.
     */
    protected void onFinishSelect() {
        if (service.getSelectedImagesSize() != 0) {
            service.notifyDataSetChanged();
            // With a cut type set, the result comes back later from CutActivity under
            // REQUEST_CUT_IMAGE and is relayed in onActivityResult.
            if (mCutType != -1) {
                Intent intent = new Intent(this, CutActivity.class);
                intent.putExtra("cutType", mCutType);
                intent.putExtra("url", service.getSelectedImagesPaths().get(0));
                intent.putExtra("cutHeight", cutHeight);
                startActivityForResult(intent, Constants.RequestCode.REQUEST_CUT_IMAGE);
            } else {
                if (service.getSelectedImagesSize() > 0) {
                    Intent data = new Intent();
                    data.putExtra("url", service.getSelectedImagesPaths().get(0));
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        } else {
            ToastUtils.showCommonSafe(this, "你还一张图片都没有选呢");
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Opens ShowSelectedPicActivity in preview mode at index 0. Its result comes back under
     * REQUEST_PREVIEW_IMAGE.
     */
    public void preView(View v) {
        if (service.getSelectedImagesSize() == 0) {
            Toast.makeText(this, "你还一张图片都没有选呢", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ShowSelectedPicActivity.class);
        intent.putExtra("preview", true);
        intent.putExtra("index", 0);
        startActivityForResult(intent, Constants.RequestCode.REQUEST_PREVIEW_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {// 拍照
            if (mCutType == -1) {
                setResult(RESULT_OK);
                service.addCameraImage("file://" + imageFilePath);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("path", "file://" + imageFilePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == Constants.RequestCode.REQUEST_PREVIEW_IMAGE && resultCode == RESULT_OK) {
            // The preview screen can end the whole pick with "allfinish". Otherwise the selection
            // may have changed there, so the grid and the counter are refreshed.
            if (data.getBooleanExtra("allfinish", false)) {
                setResult(RESULT_OK);
                finish();
            } else {
                adapter.notifyDataSetChanged();
                actionBarButtonNotifyChange();
            }
        } else if (requestCode == Constants.RequestCode.REQUEST_CUT_IMAGE && resultCode == RESULT_OK) {
            // Passes CutActivity's "path" extra through to this activity's caller.
            Intent intent = new Intent();
            intent.putExtra("path", data.getStringExtra("path"));
            setResult(RESULT_OK, intent);
            finish();
        }
        // Cancelled results and other request codes fall through here with no change of state.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A tap goes through when it would change an image that is already selected, or when
     * service.canAdd allows one more. The returned value, as reported by selectImageByPosition,
     * becomes the checkbox state. At the limit the method returns false, so the checkbox goes back
     * to unchecked.
     */
    private boolean onSelect(int position) {
        if (service.isImageSelected(position) || service.canAdd()) {
            boolean isSelected = service.selectImageByPosition(position);
            actionBarButtonNotifyChange();
            return isSelected;
        } else {
            onMoreThanMax();
            return false;
        }
    }

    private void onMoreThanMax() {
        Toast.makeText(this, "最多选择" + service.getMaxSelectNumber() + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void actionBarButtonNotifyChange() {
        // With 2 selected and a limit of 9 the button reads "完成(2/9)".
        actionBarTvFinish.setText("完成(" + String.valueOf(service.getSelectedImagesSize()) + "/" + String.valueOf(service.getMaxSelectNumber()) + ")");
    }

    /**
     * The dialog and its view are built once, on first use, and reused after that. The
     * DirectoryListAdapter keeps the list and map objects it got from the service at that moment.
     */
    public void showDirectoryDialog(View view) {
        if (directoryDialog == null) {
            directoryDialog = new AlertDialog.Builder(this).create();
            directoryDialog.setCancelable(true);
            directoryDialog.setCanceledOnTouchOutside(true);

            Display defaultDisplay = this.getWindowManager().getDefaultDisplay();

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogView = layoutInflater.inflate(R.layout.dialog_image_directory, null);
            // Sets the dialog content's minimum width to the display width.
            dialogView.setMinimumWidth(defaultDisplay.getWidth());
            ListView listView = dialogView.findViewById(R.id.listView);
            listView.setOnItemClickListener(this);
            listView.setAdapter(new DirectoryListAdapter());
        }
        Window window = directoryDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(ResourcesUtils.style("ProductMenuAnimStyle"));
        // The content view is set after show(), because AlertDialog installs its own layout when
        // it is first shown. Setting it afterwards replaces that layout with dialogView.
        directoryDialog.show();
        window.setContentView(dialogView);
    }

    /**
     * Row 0 is the "all images" entry and sets a null filter. Row n selects directory n-1 in the
     * service's list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String directory = null;
        if (position != 0) {
            directory = service.getDirectoryList().get(position - 1);
        }
        service.setFilter(directory);
        // Before storage permission no grid adapter is installed yet.
        if (adapter != null) adapter.notifyDataSetChanged();
        directoryDialog.dismiss();
    }

    /**
     * Puts an "all images" row before one row per directory, so getCount is the number of
     * directories plus 1. directoryMap supplies each directory's cover image URI.
     */
    class DirectoryListAdapter extends BaseAdapter {
        private ArrayList<String> directoryList;
        private Map<String, String> directoryMap;

        public DirectoryListAdapter() {
            directoryList = service.getDirectoryList();
            directoryMap = service.getDirectoryMap();
        }

        @Override
        public int getCount() {
            return directoryList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(SelectImageActivity.this, R.layout.item_list_directory, null);
            }
            TextView tv_directory_name = view.findViewById(R.id.tv_directory_name);
            ImageView iv_1 = view.findViewById(R.id.iv_1);
            if (position == 0) {
                // Passing a null key asks the service for the count across all directories.
                tv_directory_name.setText("全部图片(" + service.getDirectoryPicturesCountByKey(null) + ")");
                if (!TextUtils.isEmpty(service.getFirstImagePath())) {
                    // The thumbnail is resized to a square of SHOW_LOCAL_IMAGE_WIDTH_DP converted
                    // to pixels. No load is made when there is no first image.
                    picasso.load(service.getFirstImagePath()).resize(ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP), ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP)).into(iv_1);
                }
            } else {
                String directoryKey = directoryList.get(position - 1);
                // The label is the text after the last "/" plus the count. For example,
                // "/storage/emulated/0/DCIM" with 12 images gives "DCIM(12)". A key with no "/"
                // gives lastIndexOf -1, so the whole key is used.
                String directoryName = directoryKey.substring(directoryKey.lastIndexOf("/") + 1, directoryKey.length()) + "(" + service.getDirectoryPicturesCountByKey(directoryKey) + ")";
                String uri = directoryMap.get(directoryKey);
                tv_directory_name.setText(directoryName);
                if (!TextUtils.isEmpty(uri)) {
                    picasso.load(uri).resize(ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP), ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP)).into(iv_1);
                }
            }
            return view;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon finishes the activity without setting a result. The finish text starts the
        // selection result flow.
        if (id == R.id.actionBarBackBtnIcon) {
            this.finish();
        } else if (id == R.id.actionBarTvFinish) {
            onFinishSelect();
        }
    }

    /**
     * Position 0 is always the camera tile. Without a cut type, any other tile opens the
     * full-screen viewer at image index position-1. With a cut type, only the camera tile responds
     * to a tap, and images are picked through their checkboxes.
     */
    private class SelectPicGridViewOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mCutType == -1) {
                if (position == 0) {
                    onClickCamera();
                } else {
                    Intent intent = new Intent(SelectImageActivity.this, ShowSelectedPicActivity.class);
                    intent.putExtra("index", position - 1);
                    startActivityForResult(intent, Constants.RequestCode.REQUEST_PREVIEW_IMAGE);
                }
            } else {
                if (position == 0) {
                    onClickCamera();
                }
            }

        }
    }

    /**
     * The camera starts at once if permission is already held. Otherwise it starts from
     * onRequestPermissionsResult under REQUEST_ACCESS_COARSE_CAMERA.
     */
    private void onClickCamera() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED)) {
            startCamera();
        }else{
            DialogUtil.showSingleAlertDialogCamera(this);
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},Constants.PermissionCode.REQUEST_ACCESS_COARSE_CAMERA);
        }
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, with no extension, added to the media
        // directory path.
        imageFilePath = FileUtils.getDir(Constants.FileConfig.DIR_NAME_MEDIA_TYPE_IMAGE) + System.currentTimeMillis();
        // From API 23 (M) onward the camera receives a FileProvider content URI. Below that it
        // receives a plain file URI for the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                FileProvider.getUriForFile(SelectImageActivity.this, Constants.FILE_PROVIDER,
                        new File(imageFilePath)) : Uri.fromFile(new File(imageFilePath)));
        // The read and write grants let the camera app write the photo through the provider URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, Constants.RequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    /**
     * Position 0 is the camera tile and image i sits at position i+1. So getCount is the service's
     * image count plus 1, and every service call subtracts 1 from the grid position.
     */
    private class LocalPicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return service.getAllLocalImages().size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View convert = convertView;
            // The camera tile is inflated fresh each time and tagged "add". That tag lets the
            // image branch recognise a recycled camera view, which has no ViewHolder.
            if (position == 0) {
                convert = View.inflate(SelectImageActivity.this, R.layout.view_use_camera, null);
                convert.setTag("add");

                SimpleDraweeView iv = convert.findViewById(R.id.iv_1);
                iv.setBackgroundColor(Color.parseColor("#6B6868"));
                Uri uri = Uri.parse("res://com.dalmelia.mzg.ws/2131558421");
                iv.setImageURI(uri);
            } else {
                ViewHolder holder = null;
                // A recycled camera tile carries the tag "add" instead of a ViewHolder, so a new
                // image view must be inflated for it.
                if (convert == null || "add".equals(convert.getTag())) {
                    convert = View.inflate(SelectImageActivity.this, R.layout.view_local_pic, null);
                    holder = new ViewHolder(convert);
                    convert.setTag(holder);
                } else {
                    holder = (ViewHolder) convert.getTag();
                }
                // The frame marks the selected images.
                holder.frame_select_pic.setVisibility(service.isImageSelected(position - 1) ? View.VISIBLE : View.INVISIBLE);
                final int imagePosition = position - 1;
                // The image is decoded at thumbnail size, the same square size as the directory
                // covers, rather than at full size.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(service.getImageInfoAt(imagePosition).getPath()))
                        .setResizeOptions(new ResizeOptions(ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP), ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP))).build();

                // Passing the recycled view's old controller lets Fresco reuse it when the view is
                // rebound to another image.
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.iv_1.getController())
                        .setImageRequest(imageRequest)
                        .build();
                holder.iv_1.setController(controller);

                // The listener is removed before setChecked, so binding a recycled view does not
                // fire onSelect for the previous image.
                holder.checkbox_select_pic.setOnCheckedChangeListener(null);
                holder.checkbox_select_pic.setChecked(service.isImageSelected(imagePosition));
                holder.checkbox_select_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checkbox shows whatever onSelect allowed. notifyDataSetChanged then
                        // rebinds the grid so the selection frames and the counter match.
                        buttonView.setChecked(onSelect(imagePosition));
                        notifyDataSetChanged();
                    }
                });

            }
            return convert;
        }

        /**
         * Caches the three child views of an image tile so a recycled view skips the findViewById
         * lookups.
         */
        class ViewHolder {
            public SimpleDraweeView iv_1;
            public View frame_select_pic;
            public CheckBox checkbox_select_pic;

            ViewHolder(View view) {
                iv_1 = view.findViewById(R.id.iv_1);
                frame_select_pic = view.findViewById(R.id.frame_select_pic);
                checkbox_select_pic = view.findViewById(R.id.checkbox_select_pic);
            }
        }
    }

    /**
     * While the grid scrolls, labels the top visible image's age in the floating date bar.
     */
    class DateListPauseOnScrollListener implements AbsListView.OnScrollListener{
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // Grid positions are shifted by one for the camera tile. When the camera tile is
                // first visible, the first image (index 0) is read. Any failure, such as an empty
                // list, leaves the label unchanged.
                Long lastTime  = service.getImageInfoAt(firstVisibleItem == 0 ? 0 : firstVisibleItem - 1).getDate();
                Long nowTime = Calendar.getInstance().getTimeInMillis();
                // These are rolling windows measured back from now, not calendar periods: 86400000
                // ms is 24 hours, 604800000 ms is 7 days and 2592000000 ms is 30 days. Older images
                // show "yyyy-MM", e.g. "2020-03".
                if (nowTime - lastTime <= Long.valueOf("86400000")) {
                    tv_date.setText("今天");
                } else if (nowTime - lastTime <= Long.valueOf("604800000")) {
                    tv_date.setText("本周");
                } else if (nowTime - lastTime <= Long.valueOf("2592000000")) {
                    tv_date.setText("本月");
                } else {
                    // The timestamp is formatted in the device's default locale and time zone.
                    String time = new SimpleDateFormat("yyyy-MM").format(new java.sql.Date(lastTime));
                    tv_date.setText(time);
                }
            }catch (Exception e){

            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any change of scroll state shows the date bar, and reaching idle hides it, so the
            // bar is visible only while the grid is moving.
            if (rl_date.getVisibility() == View.INVISIBLE){
                rl_date.setVisibility(View.VISIBLE);
            }
            if (scrollState==SCROLL_STATE_IDLE){
                rl_date.setVisibility(View.INVISIBLE);
            }
        }
    }
}
