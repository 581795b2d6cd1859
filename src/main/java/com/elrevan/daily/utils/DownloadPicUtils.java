/*
 * Downloads an image from a URL asynchronously with the shared OkHttp client and writes it into
 * the device camera folder, reporting the result through a caller-supplied callback.
 * downloadPicture enqueues the request. On a network error or a non-2xx status it reports failure;
 * otherwise savePicFile streams the body to a file named from the URL's MD5 hash and then asks the
 * media scanner to index it. Both callback methods run on OkHttp's callback thread, not on the
 * caller's thread.
 */
package com.elrevan.daily.utils;

import android.content.Intent;
import android.net.Uri;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * [ 下载图片到本地 ]
 */
public class DownloadPicUtils {

    /**
     * Receives the outcome of a download; each method gets a fixed status message, not the saved
     * path or the error details.
     */
    public interface DownloadCallBack {
        void downloadSuccess(String result) throws Exception;

        void downloadFailure(String result);
    }

    public static void downloadPicture(final String downloadUrl, final DownloadCallBack downloadCallBack) {
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        Request request = new Request.Builder().url(downloadUrl).build();
        okHttpUtils.mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadCallBack.downloadFailure("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
               if (!response.isSuccessful()) {
                   // The body is closed here because savePicFile, which would otherwise consume
                   // it, is not reached on this path.
                   response.body().close();
                   downloadCallBack.downloadFailure("下载失败");
                   return;
               }
               savePicFile(response, downloadUrl, downloadCallBack);
            }
        });
    }

    private static void savePicFile(Response response, String downloadUrl, DownloadCallBack downloadCallBack) throws IOException {
        //图片名称
        String fileName;
        // The check ignores case, so a URL ending in ".GIF" yields md5(url)+".gif"; any other URL
        // is saved as .jpg whatever its real type. Because the name is the hash of the URL,
        // downloading the same URL again overwrites the same file.
        if(downloadUrl.toLowerCase().endsWith(".gif")){
            fileName = StringUtils.getMD5Str(downloadUrl)+".gif";
        }else {
            fileName = StringUtils.getMD5Str(downloadUrl)+".jpg";
        }

        File systemCameraDier = new File(FileCache.getSystemCameraDirectory());
        InputStream inputStream = null;
        // The body is copied in 2 KB chunks until read returns -1.
        byte[] buff = new byte[2048];
        FileOutputStream outputStream = null;
        try {
            inputStream = response.body().byteStream();

            File pictureDir = new File(systemCameraDier, fileName);
            outputStream = new FileOutputStream(pictureDir);
            int len;
            while (-1 != (len = inputStream.read(buff))) {
                outputStream.write(buff, 0, len);
            }
            outputStream.flush();
            // downloadSuccess may throw, and it is caught separately so that a callback error is
            // not reported as a download failure; if it throws, the media-scan broadcast below is
            // skipped.
            try {
                downloadCallBack.downloadSuccess("下载成功");
                // Broadcasting the scan intent makes the new file visible to gallery apps.
                MyApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureDir)));
            }catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            try {
                downloadCallBack.downloadFailure("下载失败");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            // Each stream is closed in its own try, so an error while closing the input still lets
            // the output be closed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
