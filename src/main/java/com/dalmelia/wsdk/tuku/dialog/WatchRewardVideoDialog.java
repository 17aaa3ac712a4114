/*
 * Builds a two-button alert whose message is the title passed to setListener, so setListener has
 * to be called before the dialog is shown. "观看视频" calls the listener's onConfirm, while "取消" only
 * closes the dialog.
 */
package com.dalmelia.wsdk.tuku.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Offers a reward video for a permission; confirming hands over to the listener.
 */
public class WatchRewardVideoDialog extends DialogFragment {

    private OnClickWatchRewardVideoDialogListener listener;
    /**
     * Both fields are plain members set by setListener, not fragment arguments.
     */
    private String title;

    public void setListener(OnClickWatchRewardVideoDialogListener listener, String title) {
        this.listener = listener;
        this.title = title;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(title)
                .setPositiveButton("观看视频", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may never have been set; in that case the confirm button
                        // only closes the dialog.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface OnClickWatchRewardVideoDialogListener {
        void onConfirm();
    }
}
