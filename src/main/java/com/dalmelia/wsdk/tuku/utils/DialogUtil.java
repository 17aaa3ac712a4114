package com.dalmelia.wsdk.tuku.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

public class DialogUtil {
    private static String TAG="DialogUtil";
    /**
     * One shared dialog for all prompts. Each call overwrites its title and message; once it is no
     * longer showing, the next prompt makes a new one for its own screen.
     */
    private static AlertDialog singleAlertDialog;

    public static void showSingleAlertDialogLocation(Context context){
        getAuthDialog(context,"地理位置权限","当您使用APP时，会在同城纹身师推荐、同城纹身店推荐、购物编辑收获信息、地图展示时访问地理位置权限。不授权上述权限，不影响APP其它功能使用。").show();
    }
    public static void showSingleAlertDialogAlbum(Context context){
        getAuthDialog(context,"存储权限","当您使用APP时，会在下载图片时访问相册存储权限。不授权上述权限，不影响APP其它功能使用。").show();
    }
    public static void showSingleAlertDialogPhone(Context context){
        getAuthDialog(context,"电话权限","当您使用APP时，会在拨打纹身师和纹身店的电话时，获取电话权限。不授权上述权限，不影响APP其它功能使用。").show();
    }
    public static void showSingleAlertDialogCamera(Context context){
        getAuthDialog(context,"相机权限","当您使用APP时，会在发布、内容保存、消息、分享、资料编辑、反馈时访问相机权限。不授权上述权限，不影响APP其它功能使用。").show();
    }

    /**
     *  获取授权提示对话框
     * @param context
     * @param title 弹框 标题
     * @param message 弹框主题内容
     * @return
     */
    public static AlertDialog getAuthDialog(Context context, String title, String message) {
        if (singleAlertDialog == null || !singleAlertDialog.isShowing()) {
            singleAlertDialog = new AlertDialog.Builder(context).create();
            // A dismissed dialog is let go, so it does not keep its screen alive.
            singleAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (singleAlertDialog == dialog) singleAlertDialog = null;
                }
            });
            // Placed at the top of the window.
            singleAlertDialog.getWindow().setGravity(Gravity.TOP);
        }

        singleAlertDialog.setTitle(title);
        singleAlertDialog.setMessage(message);

        return singleAlertDialog;
    }

    /**
     * Dismisses the dialog while it is showing and clears it.
     */
    public static void closeSingleAlertDialog() {
        if (singleAlertDialog != null && singleAlertDialog.isShowing()) {
            singleAlertDialog.dismiss();
            singleAlertDialog = null;
        }
    }
}
