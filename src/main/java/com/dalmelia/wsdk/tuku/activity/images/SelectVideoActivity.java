/*
 * Lets the user pick a locally stored video from a grid, or capture a new item with the camera,
 * and returns the result to the calling activity. Selection state lives in the SelectImageService
 * singleton: the grid adapter, the directory dialog, the scroll date label and the finish button
 * all read it, and checkbox taps change it through onSelect. The grid gets a populated adapter
 * only once storage permission is granted, either at once in onCreate or later in
 * onRequestPermissionsResult. Finishing either returns the first selected path directly or, when a
 * cut type other than -1 was passed, hands it to CutActivity and relays that activity's path.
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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Acts as the item-click listener for the directory dialog's list and the click listener for the
 * two action bar buttons; the grid uses its own inner listener instead.
 */
public class SelectVideoActivity  extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private boolean isSelectHeadIcon = false;

    private ContentResolver cr;
    private Picasso picasso;
    private GridView gridView;
    private LocalPicAdapter adapter;
    protected SelectImageService service;

    private TextView tv_date;
    private String imageFilePath;

    /**
     * Holds -1 when the extra is absent, which means the chosen path is returned directly; any
     * other value routes the selection through CutActivity.
     */
    protected int mCutType;
    /**
     * Forwarded to CutActivity; falls back to 144 when the launching intent carries no cutHeight
     * extra.
     */
    protected int cutHeight;


    private RelativeLayout rl_date;
    private Toolbar toolbar;
    private View actionBarBackBtnIcon;
    private TextView actionBarTvFinish;
    private TextView actionBarTitleLabel;
    private int selected;
    /**
     * Built lazily on the first showDirectoryDialog call and reused, together with dialogView, on
     * every later call.
     */
    private AlertDialog directoryDialog;
    private View dialogView;
    /**
     * Uses cutType -1, so the selection comes back as a url extra without cropping.
     */
    public static void startActivityForResult(Activity activity,int requestCode){
        startActivityForResult(activity,requestCode, -1);
    }

    /**
     * A cutType of -1 returns the chosen path directly; any other value sends the selection through
     * CutActivity.
     */
    public static void startActivityForResult(Activity activity,int requestCode,int cutType){
        Intent intent = new Intent(activity,SelectVideoActivity.class);
        intent.putExtra("cutType",cutType);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        picasso = Picasso.with(this);
        service = SelectImageService.getInstance();
        // initData must run first so mCutType and cutHeight are set; initView then wires the views
        // while no adapter exists yet, and the list is loaded last because getPicList replaces the
        // grid's adapter.
        initData();
        initView();
        getPicListAfterPermission();
    }


    /**
     * Loads the video list right away when external storage can be read; otherwise it shows an
     * explanatory dialog and requests the permission, leaving the grid empty until
     * onRequestPermissionsResult runs.
     */
    private void getPicListAfterPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            getPicList();
            actionBarButtonNotifyChange();
        } else {
            DialogUtil.showSingleAlertDialogAlbum(this);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanatory dialog shown before a permission request, then reloads the list
        // and the finish counter only when the first requested permission was granted; a denial
        // leaves the grid without an adapter.
        DialogUtil.closeSingleAlertDialog();
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPicList();
            actionBarButtonNotifyChange();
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
        actionBarTitleLabel.setText("选择视频");

        actionBarBackBtnIcon.setOnClickListener(this);
        actionBarTvFinish.setOnClickListener(this);
        tv_date = findViewById(ResourcesUtils.id("tv_date"));
        rl_date = findViewById(ResourcesUtils.id("rl_1"));


        gridView = findViewById(ResourcesUtils.id("gridView_select_pic"));
        // adapter is still null at this point; getPicList installs the real one once storage
        // permission is granted.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SelectPicGridViewOnItemClickListener());
        gridView.setOnScrollListener(new DateListPauseOnScrollListener());
    }

    /**
     * The service must load its shared list before the adapter is created, since LocalPicAdapter
     * reads its count and every item from the service on each call.
     */
    public void getPicList() {
        service.loadLocalVideos(this);
        adapter = new LocalPicAdapter();
        gridView.setAdapter(adapter);
    }
    /**
     * With nothing selected the result is set to cancelled, but the activity stays open so the
     * user can keep choosing.
     */
    protected void onFinishSelect() {
        if (service.getSelectedImagesSize() == 0) {
            ToastUtils.showCommonSafe(this, "你还一个视频都没有选呢");
            setResult(Activity.RESULT_CANCELED);
            return;
        }
        service.notifyDataSetChanged();
        // Both branches pass on only the first selected path, at index 0.
        if (mCutType != -1) {
            Intent intent = new Intent(SelectVideoActivity.this, CutActivity.class);
            intent.putExtra("cutType", mCutType);
            intent.putExtra("url", service.getSelectedImagesPaths().get(0));
            intent.putExtra("cutHeight", cutHeight);
            startActivityForResult(intent, Constants.RequestCode.REQUEST_CUT_IMAGE);
        } else {
            if(service.getSelectedImagesSize()>0){
                Intent intent = new Intent();
                intent.putExtra("url", service.getSelectedImagesPaths().get(0));
                setResult(Activity.RESULT_OK, intent);
            }else{
                setResult(Activity.RESULT_CANCELED);
            }

            // The activity finishes only in this branch; in the cut branch it waits for
            // REQUEST_CUT_IMAGE in onActivityResult.
            finish();
        }

    }

    public void preView(View v) {
        if(service.getSelectedImagesSize()==0){
            Toast.makeText(this, "你还一个视频都没有选呢", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the preview in preview mode at index 0; its result returns under
        // REQUEST_PREVIEW_IMAGE.
        Intent intent = new Intent(this, ShowSelectedPicActivity.class);
        intent.putExtra("preview", true);
        intent.putExtra("index", 0);
        startActivityForResult(intent, Constants.RequestCode.REQUEST_PREVIEW_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mCutType == -1) {
                setResult(Activity.RESULT_OK);
                service.addCameraImage("file://" + imageFilePath);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("path", "file://" + imageFilePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == Constants.RequestCode.REQUEST_PREVIEW_IMAGE && resultCode == Activity.RESULT_OK) {
            // An allfinish flag from the preview ends the selection with RESULT_OK; otherwise the
            // selection may have changed during the preview, so the grid and the counter are
            // redrawn.
            boolean allFinish = data.getBooleanExtra("allfinish", false);
            if (allFinish) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                adapter.notifyDataSetChanged();
                actionBarButtonNotifyChange();
            }
        } else if (requestCode == Constants.RequestCode.REQUEST_CUT_IMAGE && resultCode == Activity.RESULT_OK) {
            // Relays the path extra from CutActivity unchanged to the original caller.
            Intent intent = new Intent();
            intent.putExtra("path", data.getStringExtra("path"));
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A toggle is allowed when the item is already selected, so it can be cleared, or when the
     * service still has room; the return value is the item's new selected state. At the limit a
     * toast is shown and false is returned, so the checkbox snaps back to unchecked.
     */
    private boolean onSelect(int position) {
        if (service.isImageSelected(position) || service.canAdd()) {
            boolean isSelected = service.selectImageByPosition(position);
            actionBarButtonNotifyChange();
            return isSelected;
        }
        onMoreThanMax();
        return false;
    }

    private void onMoreThanMax() {
        Toast.makeText(this, "最多选择" + service.getMaxSelectNumber() + "个视频", Toast.LENGTH_SHORT).show();
    }

    /**
     * With 1 item chosen and a maximum of 3, for example, the label reads 完成(1/3).
     */
    private void actionBarButtonNotifyChange() {
        actionBarTvFinish.setText("完成(" + service.getSelectedImagesSize() +
                "/" + service.getMaxSelectNumber() + ")");
    }

    /**
     * The dialog sits at the bottom of the screen, and the minimum width on its content view
     * stretches it across the display.
     */
    public void showDirectoryDialog(View view) {
        if (directoryDialog == null) {
            directoryDialog = new AlertDialog.Builder(this).create();
            directoryDialog.setCancelable(true);
            directoryDialog.setCanceledOnTouchOutside(true);
            Display d = getWindowManager().getDefaultDisplay();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogView = inflater.inflate(ResourcesUtils.layout("dialog_image_directory"), null);
            dialogView.setMinimumWidth(d.getWidth());
            ListView listView = dialogView.findViewById(ResourcesUtils.id("listView"));
            listView.setOnItemClickListener(SelectVideoActivity.this);
            listView.setAdapter(new DirectoryListAdapter());
        }
        Window wd = directoryDialog.getWindow();
        wd.setGravity(Gravity.BOTTOM);
        wd.setWindowAnimations(ResourcesUtils.style("ProductMenuAnimStyle"));

        directoryDialog.show();
        // The content view is set after show() because AlertDialog installs its own content when
        // it is first shown, which would replace a view set earlier.
        wd.setContentView(dialogView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the all-videos entry and maps to a null filter; row n maps to directory n-1,
        // matching the layout of DirectoryListAdapter.
        String key = position == 0 ? null : service.getDirectoryList().get(position - 1);
        service.setFilter(key);
        // Before storage permission no grid adapter is installed yet.
        if (adapter != null) adapter.notifyDataSetChanged();
        directoryDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionBarBackBtnIcon) {
            this.finish();
        } else if (v.getId() == R.id.actionBarTvFinish) {
            onFinishSelect();
        }
    }


    /**
     * In direct mode tile 0 starts the camera and tile n opens the preview at item n-1; in cut
     * mode only the camera tile reacts, so picking happens through the checkboxes.
     */
    private class SelectPicGridViewOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mCutType == -1) {
                if (position == 0) {
                    onClickCamera();
                } else {
                    Intent intent = new Intent(SelectVideoActivity.this, ShowSelectedPicActivity.class);
                    intent.putExtra("index", position - 1);
                    startActivityForResult(intent, Constants.RequestCode.REQUEST_PREVIEW_IMAGE);
                }
            } else if (position == 0) {
                onClickCamera();
            }
        }
    }

    /**
     * The camera opens only when CAMERA permission is already held; otherwise the permission is
     * requested with code 1, and a grant is handled by onRequestPermissionsResult, which reloads
     * the list rather than opening the camera, so the user taps again.
     */
    private void onClickCamera() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        //首先检查权限
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            //已经申请了权限
            startCamera();
        } else {
            //申请权限
            DialogUtil.showSingleAlertDialogCamera(this);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

        }
    }


    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds with no extension, appended to the
        // image media directory path.
        imageFilePath = FileUtils.getDir(Constants.FileConfig.DIR_NAME_MEDIA_TYPE_IMAGE) + System.currentTimeMillis();
        // 从 API 23 起通过 FileProvider 共享输出文件的 Uri
        Uri imgPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imgPath = FileProvider.getUriForFile(
                    this,
                    Constants.FILE_PROVIDER,
                    new File(imageFilePath));
        } else {
            imgPath = Uri.fromFile(new File(imageFilePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgPath);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        startActivityForResult(intent, Constants.RequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Drives the floating date label: during a scroll it shows the age of the first visible item,
     * and it hides the label once scrolling stops.
     */
    class DateListPauseOnScrollListener implements AbsListView.OnScrollListener {


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Any exception, such as an index past the end of an empty list, is swallowed and
            // leaves the label text as it was.
            try {
                // This skips the camera tile by subtracting one; while the camera tile is the
                // first visible cell, the first item (0) is used.
                final int item = firstVisibleItem != 0 ? firstVisibleItem - 1 : 0;
                Long date = service.getImageInfoAt(item).getDate();
                Long dateP = Calendar.getInstance().getTimeInMillis();
                // Ages are measured back from now, not from calendar boundaries: 86400000 ms is 24
                // hours, 604800000 ms is 7 days and 2592000000 ms is 30 days, so an item 30 hours
                // old shows "本周".
                if (dateP - date <= 86400000L) {
                    tv_date.setText("今天");
                } else if (dateP - date <= 604800000L) {
                    tv_date.setText("本周");
                } else if (dateP - date <= 2592000000L) {
                    tv_date.setText("本月");
                } else {
                    // Items older than 30 days show the year and month of their own timestamp in
                    // yyyy-MM form.
                    SimpleDateFormat sdfM = new SimpleDateFormat("yyyy-MM");
                    String str = sdfM.format(new Date(date));
                    tv_date.setText(str);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any change of scroll state shows the label and IDLE hides it again, so it is visible
            // only during touch scrolls and flings.
            if (rl_date.getVisibility() == View.INVISIBLE) {
                rl_date.setVisibility(View.VISIBLE);
            }
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                rl_date.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Tile 0 is the camera tile and tile n shows service item n-1, so the count is the size of the
     * service's list plus one.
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
            // The camera tile is inflated anew on each call and tagged "add" so that a recycled
            // camera view is never cast to a ViewHolder.
            if (position == 0) {
                convertView = View.inflate(SelectVideoActivity.this, ResourcesUtils.layout("view_use_camera"), null);
                convertView.setTag("add");
                SimpleDraweeView view = convertView.findViewById(ResourcesUtils.id("iv_1"));
                view.setBackgroundColor(Color.parseColor("#6B6868"));
                Uri uri = Uri.parse("res://com.dalmelia.mzg.ws/2131558421");
                view.setImageURI(uri);

            } else {
                ViewHolder holder;
                // Only views carrying a ViewHolder tag are reused; a null view or a camera view
                // gets a fresh inflate.
                if (convertView == null || "add".equals(convertView.getTag())) {
                    convertView = View.inflate(SelectVideoActivity.this, R.layout.view_local_pic, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The frame marks the selected items.
                holder.frame_select_pic.setVisibility(service.isImageSelected(position - 1) ? View.VISIBLE : View.INVISIBLE);
                final int imagePosition = position - 1;
                // Fresco decodes each thumbnail at the configured width in both dimensions, and
                // passing the old controller lets the recycled view give up its previous request.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(service.getImageInfoAt(imagePosition).getPath()))
                        .setResizeOptions(new ResizeOptions(ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP), ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP)))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco
                        .newDraweeControllerBuilder()
                        .setOldController(holder.iv_1.getController())
                        .setImageRequest(request)
                        .build();
                holder.iv_1.setController(controller);
                // The listener is cleared before setChecked so that restoring the service's state
                // on a recycled cell does not fire the previous cell's listener and toggle a
                // selection.
                holder.checkbox_select_pic.setOnCheckedChangeListener(null);
                holder.checkbox_select_pic.setChecked(service.isImageSelected(imagePosition));

                holder.checkbox_select_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes the result of onSelect back to the box, so a refused selection
                        // unchecks itself; notifyDataSetChanged then redraws the selection frames
                        // of all visible cells.
                        buttonView.setChecked(onSelect(imagePosition));
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }


        /**
         * Holds the three child views of a view_local_pic cell so that rebinding does not repeat
         * findViewById.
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

    class DirectoryListAdapter extends BaseAdapter {
        /**
         * The directory list and map are taken from the service when the adapter is built, during
         * the first showDirectoryDialog call; row 0 is the all-videos entry and row n is directory
         * n-1.
         */
        private ArrayList<String> directoryList = service.getDirectoryList();
        private Map<String, String> directoryMap = service.getDirectoryMap();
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
            if (convertView == null) {
                convertView = View.inflate(SelectVideoActivity.this, ResourcesUtils.layout("item_list_directory"), null);
            }
            TextView tv = convertView.findViewById(ResourcesUtils.id("tv_directory_name"));
            String path = null;
            ImageView imageView = convertView.findViewById(ResourcesUtils.id("iv_1"));
            if (position == 0) {
                // The all-videos entry counts with a null key and uses the service's first image
                // path as its thumbnail.
                tv.setText("全部视频(" + service.getDirectoryPicturesCountByKey(null) + ")");
                if (!TextUtils.isEmpty(service.getFirstImagePath())) {
                    picasso.load(service.getFirstImagePath()).resize(ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP), ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP)).into(imageView);
                }
            } else {
                String directory = directoryList.get(position - 1);
                // The label is the text after the last slash, so /sdcard/DCIM/Camera gives Camera;
                // with no slash, lastIndexOf returns -1 and the whole string is kept.
                String name = directory.substring(directory.lastIndexOf("/") + 1, directory.length());
                String text = name + "(" + service.getDirectoryPicturesCountByKey(directory) + ")";
                // The thumbnail path comes from directoryMap, and no load is started when that
                // path is empty or missing.
                path = directoryMap.get(directory);
                tv.setText(text);
                if (!TextUtils.isEmpty(path)) {
                    picasso.load(path).resize(ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP), ContextUtils.dip2px(Constants.ViewConfig.SHOW_LOCAL_IMAGE_WIDTH_DP)).into(imageView);
                }
            }

            return convertView;
        }
    }
}
