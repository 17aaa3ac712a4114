/*
 * Extends UploadHelper to show an UploadProgressDialog during the upload, built through the static
 * upload factories. The factories only construct the helper, so the caller still has to call
 * start(). Each path's latest fraction is kept in keyProgress and averaged over all paths into the
 * dialog. Cancelling the dialog cancels the uploader, and the dialog is dismissed once all uploads
 * are done.
 */
package com.dalmelia.wsdk.tuku.upload;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class UploadProgressHelper extends UploadHelper{
	
	/**
	 * One entry per path holding its latest fraction from 0 to 1.
	 */
	private HashMap<String, Float> keyProgress = new HashMap<String, Float>();
	
	private UploadProgressDialog progressDialog;
	
	public static final int PROGRESS_VALUE = 100;
	
	private UploadProgressHelper(Context context, List<String> files, Callback callback) {
		super(context, files, callback);
		this.progressDialog = new UploadProgressDialog(context);
		this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				qiniuUploader.cancel();
			}
		});
	}
	
	/**
	 * With isShow false progressDialog stays null, so every later use of the dialog checks for
	 * null.
	 */
	private UploadProgressHelper(Context context, List<String> files, boolean isShow, Callback callback) {
		super(context, files, callback);
		if(isShow) {
			this.progressDialog = new UploadProgressDialog(context);
			this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					qiniuUploader.cancel();
				}
			});
		}
	}
	
	
	public static UploadProgressHelper upload(Context context, String path,
							  Callback callback) {
		List<String> files = new ArrayList<String>();
		files.add(path);
		return upload(context, files, callback);
	}
	
	public static UploadProgressHelper upload(Context context, final List<String> files,
											  Callback callback) {
		return new UploadProgressHelper(context, files, callback);
	}
	
	public static UploadProgressHelper upload(Context context, String path, boolean isShow, Callback callback) {
		List<String> files = new ArrayList<String>();
		files.add(path);
		return new UploadProgressHelper(context, files, isShow, callback);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(this.progressDialog != null) {
			// The max is 1 because getProgress returns a fraction, not a count.
			this.progressDialog.setMax(1);
			this.progressDialog.show();
		}
	}
	
	@Override
	public void onProgress(String path, double percent) {
		super.onProgress(path, percent);
		this.keyProgress.put(path, (float)percent);
		if(this.progressDialog != null) {
			this.progressDialog.setProgress(getProgress()) ;
		}
	}
	
	@Override
	public void onComplete(String path) {
		super.onComplete(path);
		// A finished path counts as exactly 1, whatever its last reported progress was.
		this.keyProgress.put(path, 1f);
		if(this.progressDialog != null) {
			this.progressDialog.setProgress(getProgress());
		}
	}
	
	public float getProgress() {
		float progress = 0;
		for(Map.Entry<String, Float> entry : this.keyProgress.entrySet()) {
			progress+=entry.getValue();
		}
		// Paths that have not reported count as 0, e.g. two paths at 0.5 and 1 give 1.5 / 2 =
		// 0.75.
		return progress/paths.size();	
	}
	
	@Override
	public void onAllComplete(List<String> paths, List<String> successPaths,
							  List<String> failedPaths) {
		// super runs first, so the caller's callback fires before the dialog is dismissed.
		super.onAllComplete(paths, successPaths, failedPaths);
		if(this.progressDialog != null)
			this.progressDialog.dismiss() ;
	}

}
