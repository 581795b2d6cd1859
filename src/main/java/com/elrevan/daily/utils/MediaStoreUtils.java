/*
 * Builds the intents for picking a gallery image or taking a camera photo, and the Uri that hands
 * a local file to another app. getTakePhotoIntent prepares one fixed target file under FileCache's
 * image directory and passes its Uri from getUriForFile as the capture output, so the caller reads
 * that same path once the camera returns.
 */
package com.elrevan.daily.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 相册选图、拍照用的 Intent 与文件 Uri。
 */
public class MediaStoreUtils {

    private static final String TAG = "MediaStoreUtils";

    /**
     * 拍照结果写入的文件：FileCache 图片目录下的 jfjb_tmp_camera.png，
     * 调用者在 onActivityResult 里从同一路径读取。
     */
    public static final String CAMERA_FILE_NAME = "jfjb_tmp_camera.png";

    /**
     * FileProvider 的 authority：包名 + ".fileprovider"（路径见 res/xml/file_paths.xml）。
     */
    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 从相册选一张图片，结果的 data.getData() 是所选图片的 Uri。
     */
    public static Intent getPickImageIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 打开相机拍照，照片写入 FileCache 图片目录下的 jfjb_tmp_camera.png。
     */
    public static Intent getTakePhotoIntent(Activity activity) {
        // The directory is created first so the camera app has a folder to write the photo into.
        File dir = new File(FileCache.getImageDirectory());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(dir, CAMERA_FILE_NAME);
        // Removing any earlier photo means a file found at this path after the result came from
        // this capture, not an older one.
        if (photo.exists()) {
            photo.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 文件的 content:// Uri（经 FileProvider）。FileProvider 未配置或路径不在其范围内时
     * 退回 file:// Uri。
     */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
        } catch (RuntimeException e) {
            Log.w(TAG, "FileProvider unavailable for " + file + ": " + e);
            return Uri.fromFile(file);
        }
    }
}
