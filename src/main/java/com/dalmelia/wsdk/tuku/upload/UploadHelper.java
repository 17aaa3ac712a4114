/*
 * Runs an upload in two chained steps: fetch a token from the server, then hand all paths to a
 * QiNiuUpLoader with this helper as its listener. The first SyncTask step passes the token through
 * next(token), and the second step reads it back as params[0]. The uploader's per-file events go
 * to onProgress, onComplete and onFailed, which subclasses can override. Its final onAllComplete
 * is mapped to the caller's Callback as a success or as UPLOADER_ERROR. A token failure ends the
 * run with TOKEN_ERROR and the uploader is never started.
 */
package com.dalmelia.wsdk.tuku.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.wsdk.tuku.Constants;
import com.dalmelia.wsdk.tuku.http.HttpHelper;
import com.dalmelia.wsdk.tuku.http.JSONHandler;
import com.dalmelia.wsdk.tuku.http.ResponseProtocol;
import com.dalmelia.wsdk.tuku.utils.SyncTask;

import java.util.List;

public class UploadHelper implements QiNiuUpLoader.Callback {

	public static boolean DEBUG = true;

	public String TAG = "UploadHelper";

	protected Context              context;

	protected Callback             callback;

	protected List<String>         paths;

	/**
	 * Protected so a subclass can cancel the running upload.
	 */
	protected QiNiuUpLoader        qiniuUploader;

	public UploadHelper(Context context, List<String> files, Callback callback) {
		super();
		this.paths = files;
		this.callback = callback;
		this.context = context;
		this.qiniuUploader = new QiNiuUpLoader();
	}

	private void getUploadToken(JSONHandler<ResponseProtocol> callback) {
		HttpHelper.getInstance().execute(HttpHelper.Method.get, Constants.MzgPath.TOKEN, null, callback);
	}

	public void start() {
		onStart();
		
		SyncTask task = new SyncTask();
		
		task.add(new SyncTask.Task() {
			
			@Override
			protected void run(Object... params) {

				getUploadToken(new JSONHandler<ResponseProtocol>() {
					
					@Override
					public void onSuccess(ResponseProtocol response) {
						JSONObject data = (JSONObject) response.getData();
						// The response data must be a fastjson JSONObject with a "token" string,
						// or the cast here fails.
						String token = data.getString("token");
						next(token);
					}
					
					@Override
					public void onFailure(ResponseProtocol response) {
						// No paths are known at this point, so both lists are passed as null.
						UploadHelper.this.callback.onFailure(UploadCode.TOKEN_ERROR, null, null);
					}
				});
			}
		});
		
		task.add(new SyncTask.Task() {

			@Override
			protected void run(Object... params) {
				String token = (String) params[0];
				qiniuUploader
					.token(token)
					.upload(paths)
					.listen(UploadHelper.this)
					.start();
			}
		});

		task.execute();

	}

	@Override
	public void onAllComplete(List<String> paths, List<String> successPaths,
							  List<String> failedPaths) {
		// Success means every path succeeded, e.g. 3 paths with 2 successes reports UPLOADER_ERROR
		// along with the one failed path.
		if (paths.size() == successPaths.size()) {
			Log.i(TAG, "onAllComplete  onSuccess ");
			this.callback.onSuccess(paths, successPaths);
		} else {
			Log.i(TAG, "onAllComplete  onFailure ");
			this.callback.onFailure(UploadCode.UPLOADER_ERROR, paths,
					failedPaths);
		}
	}

	@Override
	public void onComplete(String path) {
		Log.i(TAG, "onComplete " + path);

	}

	@Override
	public void onFailed(String path, org.json.JSONObject result) {
		Log.i(TAG, "onFailed " + path);

	}

	@Override
	public void onProgress(String path, double percent) {
		Log.i(TAG, "onProgress " + path);
		Callback callback = this.callback;
		if (callback != null) {
			callback.onProgress(path, percent);
		}
	}

	@Override
	public void onCancel() {
		Log.i(TAG, "onCancel ");
		this.callback.onCancel();

	}

	public void onStart() {
		Log.i(TAG, "onStart ");

	}

	/**
	 * Only onSuccess must be implemented; the other hooks do nothing unless overridden.
	 */
	public static abstract class Callback {

		/**
		 * @param successPaths
		 *            上传成功
		 */
		protected abstract void onSuccess(List<String> paths,
										  List<String> successPaths);

		/**
		 * @param paths
		 *            上传成功和失败的所有路径
		 * @param failedPaths
		 *            上传失败的所有路径
		 */
		public void onFailure(UploadCode code, List<String> paths,
								 List<String> failedPaths) {
		}

		public void onProgress(String path, double percent) {

		}

		public void onCancel() {

		}

	}

}
