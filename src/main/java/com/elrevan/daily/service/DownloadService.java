/*
 * Downloads files on background threads through the binder returned by onBind, reporting start,
 * percent progress, success and failure to a caller-supplied listener. Each binder method first
 * gets the server-declared size through getContentLength with a separate GET. It then streams the
 * body in 1 KB chunks into a RandomAccessFile positioned after any bytes already on disk.
 * startDownload resumes the fixed offline.zip in the local zip path with a Range header.
 * startDownloadAutoCreateFile names the file after the URL and creates the file and its parent
 * directories when they are absent.
 */
package com.elrevan.daily.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService extends Service {

    public static final String TAG = DownloadService.class.getSimpleName();

    /**
     * One binder serves every client, and each call on it starts a separate, untracked thread, so
     * two calls run at the same time.
     */
    private DownloadBinder mBinder = new DownloadBinder();

    /**
     * Callbacks are invoked on the download thread, not the main thread.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();
    }

    public class DownloadBinder extends Binder {
        public void startDownload(final String downloadUrl, final DownloadListener listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    InputStream is = null;
                    RandomAccessFile savedFile = null;
                    File file;
                    long downloadedLength;
                    long contentLength;
                    long realLength;
                    int len;
                    int total = 0;
                    int progress;
                    String offlineStorageDir;

                    // Without a listener, the thread ends before any file or network work.
                    if (null == listener) {
                        return;
                    }

                    listener.onStart();

                    try {

                        offlineStorageDir = FileCache.getLocalZipPath();
                        file = new File(offlineStorageDir, "offline.zip");
                        // Bytes already in offline.zip are the resume offset; a missing file
                        // starts at 0.
                        downloadedLength = file.exists() ? file.length() : 0;
                        contentLength = getContentLength(downloadUrl);
                        // A size of 0, from a failed or unsuccessful size request, ends the thread
                        // with only onStart reported.
                        if (contentLength == 0) {
                            return;
                        }
                        // A file whose length already equals the declared size counts as complete,
                        // and nothing is requested.
                        if (contentLength == downloadedLength) {
                            listener.onSuccess();
                            return;
                        }

                        OkHttpClient client = OkHttpUtils.getInstance().mOkHttpClient;
                        // The Range header asks for bytes from the offset onward; for example, 500
                        // bytes on disk send "bytes=500-".
                        Request request = new Request.Builder()
                                .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                                .url(downloadUrl)
                                .build();
                        Response response = client.newCall(request).execute();
                        if (response != null) {
                            is = response.body().byteStream();
                            savedFile = new RandomAccessFile(file, "rw");
                            savedFile.seek(downloadedLength);
                            byte[] buf = new byte[1024];
                            while ((len = is.read(buf)) != -1) {
                                total += len;
                                savedFile.write(buf, 0, len);
                                realLength = downloadedLength + total;
                                // Progress is measured against the whole-file size, so a resumed
                                // download starts above zero. The long realLength is multiplied by
                                // 100 before dividing. Example: contentLength 2000, 500 on disk
                                // and 1024 bytes read give 1524 * 100 / 2000 = 76.
                                progress = (int) (realLength * 100 / contentLength);
                                listener.onProgress(progress);
                            }
                            listener.onSuccess();
                            response.body().close();
                        }
                    } catch (IOException e) {
                        // An IOException from the call, the read or the write reports onFailed.
                        // The partial file stays on disk, so a later call resumes from its length.
                        listener.onFailed();
                    } finally {
                        // Closing errors are only printed and never reach the listener.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (savedFile != null) {
                                savedFile.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }).start();
        }

        public void startDownloadAutoCreateFile(final String downloadUrl,
                                                final String filePath,
                                                final DownloadListener listener) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    InputStream is = null;
                    RandomAccessFile savedFile = null;
                    File file;
                    long downloadedLength;
                    long contentLength;
                    long realLength;
                    int len;
                    int total = 0;
                    int progress;
                    String fileName;

                    if (null == listener) {
                        return;
                    }

                    listener.onStart();

                    try {

                        fileName = StringUtils.getFileNameFromUrl(downloadUrl);
                        Log.i(TAG, "Downloading file " + fileName);
                        // The file name comes from the URL, so the same URL maps to the same file,
                        // and an existing file's length becomes the write offset.
                        file = new File(filePath, fileName);
                        if (file.exists()) {
                            downloadedLength = file.length();
                        } else {
                            File parentFile = file.getParentFile();
                            boolean res;

                            // mkdirs returns false when the directory already exists or cannot be
                            // made; in that case it is tried once more and the result is only
                            // logged.
                            if (parentFile != null && !parentFile.mkdirs()) {
                                res = parentFile.mkdirs();
                                Log.i(TAG, "Creating createParentDirRes " + res);
                            }

                            // createNewFile's result is only logged; it returns false for an
                            // existing file without failing.
                            res = file.createNewFile();
                            Log.i(TAG, "create file result:" + res);
                            downloadedLength = 0;
                        }

                        contentLength = getContentLength(downloadUrl);
                        // Unlike startDownload, this method reports a size of 0 through onFailed.
                        if (contentLength == 0) {
                            listener.onFailed();
                            return;
                        }

                        // No Range header is sent here, and the body is written starting at
                        // downloadedLength.
                        Response response = OkHttpUtils.getInstance()
                                .mOkHttpClient
                                .newCall(new Request.Builder().url(downloadUrl).build())
                                .execute();
                        Log.i(TAG, "response is null:"+ (response == null));
                        Log.i(TAG, "file path: " + filePath);
                        if (response != null) {
                            is = response.body().byteStream();
                            Log.i(TAG, "is is null:" + (is == null));
                            savedFile = new RandomAccessFile(file, "rw");
                            savedFile.seek(downloadedLength);
                            byte[] buf = new byte[1024];
                            while ((len = is.read(buf)) != -1) {
                                Log.i(TAG, "len:" + len);
                                total += len;
                                savedFile.write(buf, 0, len);
                                realLength = downloadedLength + total;
                                progress = (int) (realLength * 100 / contentLength);
                                listener.onProgress(progress);
                            }
                            listener.onSuccess();
                            response.body().close();
                        }
                    } catch (IOException e) {
                        Log.i(TAG, "error: " + e.getMessage());
                        // On failure, the path returned by FileCache.getLocalVideoPath() is
                        // deleted through FileUtils before onFailed is called.
                        FileUtils.delete(new File(FileCache.getLocalVideoPath()));
                        listener.onFailed();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (savedFile != null) {
                                savedFile.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }).start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Gets the size with a full GET and closes the body right after reading its declared length. A
     * non-success status or an IOException yields 0, which stops both callers before any download.
     */
    private long getContentLength(String downloadUrl) {
        OkHttpClient mOkHttpClient = OkHttpUtils.getInstance().mOkHttpClient;
        final Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            }
            if (response != null) {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
