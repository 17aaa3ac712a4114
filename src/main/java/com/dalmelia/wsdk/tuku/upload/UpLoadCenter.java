/*
 * Uploads one or more images to Qiniu storage with a token the caller supplies, naming each upload
 * with a random UUID plus the image's pixel size. getUploadToken asks the server's "/Upload/token"
 * endpoint for a token, and the single-path startUploadMission wraps its path in a list. Each file
 * is rotated if needed, measured and put through one UploadManager. A shared CountManager turns
 * the completions into progress calls and then either one success call or one failure call.
 */
package com.dalmelia.wsdk.tuku.upload;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.dalmelia.wsdk.tuku.http.HttpHelper;
import com.dalmelia.wsdk.tuku.http.JSONHandler;
import com.dalmelia.wsdk.tuku.http.ResponseProtocol;
import com.dalmelia.wsdk.tuku.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class UpLoadCenter {


	public static void getUploadToken(JSONHandler<ResponseProtocol> callback) {
		HttpHelper.getInstance().execute(HttpHelper.Method.get, "/Upload/token", null, callback);
	}

	public static void startUploadMission(String token, String filePath, final UpLoadCallBack callBack) {
		ArrayList<String> filePaths = new ArrayList<>();
		filePaths.add(filePath);
		startUploadMission(token, filePaths, callBack);
	}

	//上传多张图片
	public static void startUploadMission(final String token, List<String> filePaths,
			final UpLoadCallBack callBack) {

		// Sized to the number of files; with an empty list no upload starts and the callback is
		// never called.
		final CountManager countManager = new CountManager(callBack, filePaths.size());

		UploadManager uploadManager = new UploadManager();

		final ArrayList<String> keyList = new ArrayList<>();

		for (String item : filePaths) {
			//判断图片是否要旋转以及旋转图片

			String rotatePath = BitmapUtils.disposeRotationPicture(item);

			//获取图片宽高
			int[] size = BitmapUtils.getBitmapSize(rotatePath);
			// For a 1080 by 1920 image this gives "_1080X1920", so the key reads like
			// "<uuid>_1080X1920".
			String wh = "_" + size[0] + "X" + size[1];
			//获取图片的文件路径
			String fileName = rotatePath.replace("file://", "");
			// 获取图片的名字
			String key = UUID.randomUUID() + wh;
			// The list holds every key in file order, not in the order uploads finish, and the
			// same list is later handed to onSuccess.
			keyList.add(key);

			uploadManager.put(fileName, key, token,
					new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info,
								JSONObject res) {
							if (info.isOK()) {
								countManager.count(keyList);

							} else {
								countManager.failed();
							}
						}

					}, null);

		}


	}

	public interface UpLoadCallBack {

		void onSuccess(ArrayList<String> keys);

		void onFailed();

		void onProgress(int total, int count);
	}

	/**
	 * Counts successful uploads against the total and makes sure onFailed fires at most once and
	 * onSuccess only when nothing failed.
	 */
	public static class CountManager {
		private int count;//成功次数计数器
		private int max_count;//上传总数量
		private boolean isSuccess = true;
		private UpLoadCallBack callBack;
		private boolean failed = false;

		public CountManager(UpLoadCallBack callBack, int max_count) {
			this.callBack = callBack;
			count = 0;
			this.max_count = max_count;
		}

		public void count(ArrayList<String> list) {
			if (failed) {
				return;
			}
			// Progress is reported on each success, e.g. with 3 files: (3,1), (3,2), (3,3), and
			// onSuccess follows the third.
			callBack.onProgress(max_count, ++count);

			// failed() raises onFailed itself, and later count() calls return at once.
			if (!isSuccess) {
				failed = true;
				callBack.onFailed();
			}

			// Once failed() has run, count returns early, so onSuccess fires only when all
			// max_count uploads succeed.
			if (max_count == count) {
				callBack.onSuccess(list);
			}

		}

		public void failed() {
			isSuccess = false;
			if (!failed) {
				failed = true;
				callBack.onFailed();
			}
		}

	}

}
