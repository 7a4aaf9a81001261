package com.bytedance.sdk.commonsdk.biz.proguard.file;

import androidx.core.content.FileProvider;

/**
 * 头像拍照用的 FileProvider（authority 为 applicationId + ".fileprovider"）；分享用的是另一个 authority 的 FileProvider。
 */
public class AvatarFileProvider extends FileProvider {
}
