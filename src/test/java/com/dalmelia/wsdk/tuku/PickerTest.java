/*
 * Drives the SelectImages React module through Robolectric, plus SelectImageService on its own.
 * Each picker test calls a module method and takes the activity the host activity started for a
 * result. It builds that activity from the same intent and taps its views, then relays the
 * picker's result through the React context's onActivityResult so the Js.Answer passed to the
 * module is settled. setUp seeds three images across the DCIM/Camera and Pictures folders, and
 * every grid and folder count below depends on them. selectionRules uses the SelectImageService
 * singleton directly, with no activity.
 */
package com.dalmelia.wsdk.tuku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmelia.wsdk.tuku.activity.images.CutActivity;
import com.dalmelia.wsdk.tuku.activity.images.SelectImageActivity;
import com.dalmelia.wsdk.tuku.activity.images.SelectVideoActivity;
import com.dalmelia.wsdk.tuku.activity.images.ShowSelectedPicActivity;
import com.dalmelia.wsdk.tuku.react.modules.SelectImagesModule;
import com.dalmelia.wsdk.tuku.service.SelectImageService;
import com.dalmelia.wsdk.tuku.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The image and video pickers, crop and camera through SelectImages, and the selection rules of
 * SelectImageService.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Rebuilt for each test; js.activity is the activity the module starts pickers from, and
     * js.ctx receives the results relayed back.
     */
    private Js js;
    private SelectImagesModule module;
    /**
     * Directory paths from FileUtils.getDir; file names are appended to them directly, so the
     * comparisons below build paths the same way.
     */
    private String camera;
    private String pictures;

    @Before
    public void setUp() throws Exception {
        // React Native's MainReactPackage initialises Fresco when its context starts
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // Installed before any addImage call, since setUp adds the three pictures right after it.
        Media.install();
        // Granted here so the pickers load without a permission prompt; pickerBeforeThePermission
        // and cameraAnswersThePhotoFile deny one of these again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        camera = FileUtils.getDir("DCIM/Camera");
        pictures = FileUtils.getDir("Pictures");
        // Two pictures in Camera and one in Pictures give the counts asserted later: three in all,
        // Camera(2), and Pictures on its own.
        Media.addImage(camera + "a.jpg", 40, 30, 100);
        Media.addImage(pictures + "p.jpg", 40, 30, 200);
        Media.addImage(camera + "b.jpg", 300, 200, 300);
        js = new Js();
        module = js.module("SelectImages");
    }

    /**
     * Pops one entry from the host activity's queue of activities started for a result, checks its
     * target class and request code, then runs full setup on that class with the same intent so it
     * reads the module's extras. Each call consumes one entry, so calling it twice needs two
     * starts.
     */
    private <T extends Activity> T startPicked(Class<T> type, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(js.activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /**
     * Asks the adapter for a fresh cell (no convertView) and clicks its checkbox, so the click
     * goes through the listener the adapter binds, without laying out the grid.
     */
    private static void check(Activity picker, int position) {
        GridView grid = picker.findViewById(R.id.gridView_select_pic);
        View cell = grid.getAdapter().getView(position, null, grid);
        cell.findViewById(R.id.checkbox_select_pic).performClick();
    }

    /**
     * The picker must already have called finish; its result code and intent are then passed to
     * the React context as the host activity's result under requestCode, which is how the module's
     * Js.Answer gets its value.
     */
    private void answer(Activity picker, int requestCode) {
        assertTrue(picker.isFinishing());
        js.ctx.onActivityResult(js.activity, requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void selectUpToMaxAndFinish() throws Exception {
        Js.Answer answer = new Js.Answer();
        // The first argument is the selection limit, here 2.
        module.select(2, answer);
        SelectImageActivity picker = startPicked(SelectImageActivity.class, 2);
        GridView grid = picker.findViewById(R.id.gridView_select_pic);
        // Three seeded images give four cells, so image cells start at position 1 and position 0
        // is never checked.
        assertEquals(4, grid.getAdapter().getCount());

        check(picker, 1);
        check(picker, 2);
        // A third check while two are chosen is refused and shows the limit toast instead.
        check(picker, 3);
        Js.await(() -> true);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        TextView finish = picker.findViewById(R.id.actionBarTvFinish);
        // The finish label shows chosen/limit; it stays at 2/2 because the third check was
        // refused.
        assertEquals("完成(2/2)", finish.getText().toString());

        finish.performClick();
        answer(picker, 2);
        assertEquals("file://" + camera + "b.jpg##file://" + pictures + "p.jpg", answer.value);
    }

    @Test
    public void folderDialogFiltersAndPreviewChangesTheSelection() throws Exception {
        Js.Answer answer = new Js.Answer();
        // A limit of 3 lets both Camera pictures be chosen below without reaching the limit.
        module.select(3, answer);
        SelectImageActivity picker = startPicked(SelectImageActivity.class, 2);
        picker.showDirectoryDialog(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView folders = dialog.getWindow().getDecorView().findViewById(R.id.listView);
        // One row for all images plus one per folder: 1 + 2 = 3.
        assertEquals(3, folders.getAdapter().getCount());
        TextView all = folders.getAdapter().getView(0, null, folders).findViewById(R.id.tv_directory_name);
        assertEquals("全部图片(3)", all.getText().toString());
        // folders are ordered by their name's first letter: Camera, then Pictures
        TextView first = folders.getAdapter().getView(1, null, folders).findViewById(R.id.tv_directory_name);
        assertEquals("Camera(2)", first.getText().toString());
        // Row 1 is Camera, so the grid then shows its two pictures plus the extra cell, 3 in all.
        folders.performItemClick(null, 1, 1);
        GridView grid = picker.findViewById(R.id.gridView_select_pic);
        assertEquals(3, grid.getAdapter().getCount());

        check(picker, 1);
        check(picker, 2);
        // Preview opens ShowSelectedPicActivity on the chosen pictures with preview=true, and its
        // first page starts checked.
        picker.findViewById(R.id.tvPreview).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ShowSelectedPicActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertTrue(preview.intent.getBooleanExtra("preview", false));
        ShowSelectedPicActivity viewer = Robolectric.buildActivity(ShowSelectedPicActivity.class, preview.intent).setup().get();
        CheckBox box = viewer.findViewById(R.id.checkbox_select_pic);
        assertTrue(box.isChecked());
        // Unchecking on the viewer's first page removes that picture from the selection; because
        // a.jpg is what remains, that page held b.jpg.
        box.performClick();
        viewer.findViewById(R.id.actionBarTvFinish).performClick();
        // allfinish tells the picker to finish as soon as it gets this result, rather than
        // returning to its grid.
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("allfinish", false));
        // The result is delivered to the picker as the viewer's caller, after which the picker
        // must be finishing for answer() to pass.
        shadowOf(picker).receiveResult(preview.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        answer(picker, 2);
        assertEquals("file://" + camera + "a.jpg", answer.value);
    }

    @Test
    public void selectAndCropAnswersTheCroppedPath() throws Exception {
        Js.Answer answer = new Js.Answer();
        // With a limit of 1 and crop on, the picker's finish button starts CutActivity rather than
        // answering at once.
        module.selectAndCrop(1, true, answer);
        SelectImageActivity picker = startPicked(SelectImageActivity.class, 2);
        check(picker, 1);
        picker.findViewById(R.id.actionBarTvFinish).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult cut = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(21, cut.requestCode);
        assertEquals(2, cut.intent.getIntExtra("cutType", -1));
        assertEquals("file://" + camera + "b.jpg", cut.intent.getStringExtra("url"));

        CutActivity cutter = Robolectric.buildActivity(CutActivity.class, cut.intent).setup().get();
        cutter.findViewById(R.id.actionBarTvFinish).performClick();
        // The cutter's result goes back to the picker, which then finishes and answers under the
        // original request code 2.
        shadowOf(picker).receiveResult(cut.intent, shadowOf(cutter).getResultCode(), shadowOf(cutter).getResultIntent());
        answer(picker, 2);

        String path = ((String) answer.value).replace("file://", "");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(Arrays.asList(200, 200), Arrays.asList(size.outWidth, size.outHeight));
    }

    @Test
    public void selectVideoFinishesFromItsFinishButton() throws Exception {
        // Added before the module call so the video grid lists it at position 1.
        Media.addVideo(camera + "v.mp4", 400);
        Js.Answer answer = new Js.Answer();
        module.selectVideo(1, answer);
        SelectVideoActivity picker = startPicked(SelectVideoActivity.class, 2);
        check(picker, 1);
        picker.findViewById(R.id.actionBarTvFinish).performClick();
        answer(picker, 2);
        assertEquals("file://" + camera + "v.mp4", answer.value);
    }

    @Test
    public void videoPickerClosesFromItsBackIcon() {
        module.selectVideo(1, new Js.Answer());
        SelectVideoActivity picker = startPicked(SelectVideoActivity.class, 2);
        // The back icon finishes the picker, and no result is relayed here.
        picker.findViewById(R.id.actionBarBackBtnIcon).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerBeforeThePermission() {
        // With storage read denied, the picker shows a permission prompt instead of loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // a prompt cancelled on a screen that then closes is not reused by the next screen
        module.select(1, new Js.Answer());
        org.robolectric.android.controller.ActivityController<SelectImageActivity> first =
                Robolectric.buildActivity(SelectImageActivity.class, shadowOf(js.activity).getNextStartedActivityForResult().intent).setup();
        // The first picker's prompt is cancelled, then that picker is taken through pause, stop
        // and destroy before a second picker starts.
        ShadowAlertDialog.getLatestDialog().cancel();
        first.pause().stop().destroy();
        module.select(1, new Js.Answer());
        SelectImageActivity picker = startPicked(SelectImageActivity.class, 2);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The dialog's context wraps an activity; its base must be the new picker, not the
        // destroyed one.
        assertSame(picker, ((ContextWrapper) prompt.getContext()).getBaseContext());

        picker.showDirectoryDialog(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView folders = dialog.getWindow().getDecorView().findViewById(R.id.listView);
        // Choosing the all-images row closes the folder dialog even while the permission prompt is
        // up.
        folders.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraAnswersThePhotoFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Without the camera permission, the module requests it from the host activity under
        // request code 1 and shows a dialog.
        module.onClickCamera(new Js.Answer());
        assertEquals(1, shadowOf(js.activity).getLastRequestedPermission().requestCode);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Js.Answer answer = new Js.Answer();
        // Once granted, a second call starts the system capture intent for a result.
        module.onClickCamera(answer);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(js.activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content Uri under the app's FileProvider authority.
        assertEquals("com.dalmelia.wsdk.tuku.MyFileProvider", output.getAuthority());
        // Request code 3 with RESULT_OK and null data is enough to answer, since the photo is
        // written to EXTRA_OUTPUT rather than returned in the intent.
        js.ctx.onActivityResult(js.activity, 3, Activity.RESULT_OK, null);
        String photo = (String) answer.value;
        assertTrue(photo, photo.startsWith("file://" + FileUtils.getDir("picture")));
        assertEquals(photo.substring(photo.lastIndexOf('/')), output.getPath().substring(output.getPath().lastIndexOf('/')));
    }

    @Test
    public void selectionRules() {
        SelectImageService service = SelectImageService.getInstance();
        // getInstance returns shared state, so it is cleared before the limit and reload checks
        // below.
        service.clear();
        service.setMaxSelectNumber(1);
        service.loadLocalImages(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("file://" + FileUtils.getDir("DCIM") + "Camera", "file://" + FileUtils.getDir() + "Pictures"),
                service.getDirectoryList());
        // With a limit of 1 the first pick succeeds, after which canAdd is false and a second pick
        // returns false.
        assertTrue(service.selectImageByPosition(0));
        assertFalse("the limit", service.canAdd());
        assertFalse(service.selectImageByPosition(1));
        // Picks stay pending until notifyDataSetChanged, so the committed path list is still
        // empty.
        assertTrue(service.getSelectedImagesPaths().isEmpty());
        service.clearTmp();
        assertEquals("an uncommitted choice is dropped", 0, service.getSelectedImagesSize());
        service.selectImageByPosition(0);
        // Committing the pending pick is what lets it survive the clearTmp below: 1, where it was
        // 0 before.
        service.notifyDataSetChanged();
        service.clearTmp();
        assertEquals(1, service.getSelectedImagesSize());

        // The filter is a folder path in the form getDirectoryList returns; only p.jpg is in
        // Pictures.
        service.setFilter("file://" + FileUtils.getDir() + "Pictures");
        assertEquals(1, service.getAllLocalImages().size());
        assertEquals("file://" + pictures + "p.jpg", service.getImageInfoAt(0).getPath());
        service.setFilter(null);
        assertEquals(3, service.getAllLocalImages().size());
        // Loading again gives 3, not 6.
        service.loadLocalImages(RuntimeEnvironment.getApplication());
        assertEquals("a second load replaces the list", 3, service.getAllLocalImages().size());
        Media.addVideo(camera + "v.mp4", 400);
        // Loading videos replaces the images in the same list, leaving only the one video.
        service.loadLocalVideos(RuntimeEnvironment.getApplication());
        assertEquals(1, service.getAllLocalImages().size());
    }
}
