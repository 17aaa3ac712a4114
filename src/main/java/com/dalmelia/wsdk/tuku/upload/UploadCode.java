package com.dalmelia.wsdk.tuku.upload;

/**
 * Failure reasons passed to UploadHelper.Callback.onFailure, split by stage: token fetch or file
 * upload.
 */
public enum UploadCode {

	//  获取上传token失败
	TOKEN_ERROR, // 获取token失败

	//上传失败
	UPLOADER_ERROR, // 上传失败
}
