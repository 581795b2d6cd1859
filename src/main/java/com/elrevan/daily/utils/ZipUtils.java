/*
 * Extracts a zip archive with zip4j on the library's own background thread and returns to the
 * caller once extraction has started. A separate thread polls the progress monitor and reports to
 * an optional Handler by message code: 0 at start, 1 per progress reading under unZipPercent, 2
 * when polling ends and 3 on interruption under unZipError. Code 4 is queued unconditionally five
 * seconds after start. If asked, a third thread waits for the monitor to leave the busy state and
 * then deletes the archive.
 */
package com.elrevan.daily.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipUtils {

    /**
     * @param zipFile          文件路径
     * @param targetUnzipPath  解压目标路径
     * @param handler          解压进度接收handler
     * @param isDeleteZipFile  解压完成后是否删除压缩包
     */
    public static void UnzipFile(File zipFile, String targetUnzipPath, Handler handler, boolean isDeleteZipFile)
            throws ZipException {
        ZipFile unzip = new ZipFile(zipFile);
        // An archive that fails zip4j's validity check throws ZipException and nothing is
        // extracted.
        if (unzip.isValidZipFile()) {
            File tempFile = new File(targetUnzipPath);
            if (!tempFile.exists()) {
                // mkdir creates only the final path element, so the parent directories must
                // already exist.
                tempFile.mkdir();
            }
            // 获取监听
            final ProgressMonitor progressMonitor = unzip.getProgressMonitor();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A one-element array lets the delayed runnable, which runs on the handler's
                    // thread, clear the flag this loop reads.
                    final boolean[] isRunFlag = {true};
                    try {
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                            //5秒内未完成回调 失败
                            handler.sendEmptyMessageDelayed(4, 5000L);
                            //6秒后停止发送进度
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isRunFlag[0] = false;
                                }
                            }, 6000L);
                            // The progress thread starts before extractAll is called, so early
                            // readings can be 0. Polling runs about every millisecond until the
                            // percent reaches 90 or the six-second flag clears. If the first
                            // reading is already 95, the handler receives 0, then 1, then 2.
                            while (isRunFlag[0]) {
                                int percentDone = progressMonitor.getPercentDone();
                                Bundle bundle = new Bundle();
                                bundle.putInt("unZipPercent", percentDone);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                                if (percentDone >= 90 || !isRunFlag[0]) {
                                    handler.sendEmptyMessage(2);
                                    break;
                                }
                                Thread.sleep(1);
                            }
                        }
                    } catch (InterruptedException e) {
                        // This branch runs only when the one-millisecond sleep is interrupted.
                        Bundle bundle = new Bundle();
                        bundle.putString("unZipError", e.getMessage());
                        Message msg = new Message();
                        msg.what = 3;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            }).start();
            // 在后台线程解压
            unzip.setRunInThread(true);
            // With run-in-thread set, this call returns while extraction continues, so code after
            // it cannot assume the files exist yet.
            unzip.extractAll(targetUnzipPath);
            // 删除压缩包
            if (isDeleteZipFile) {
                // Deletion runs on its own thread so the caller does not block; if that thread is
                // interrupted, the archive is kept.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Wait until the background extraction no longer reads the archive.
                            while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                                Thread.sleep(10);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        // File.delete returns false instead of throwing when the archive cannot be
                        // removed.
                        zipFile.delete();
                    }
                }).start();
            }
        } else {
            throw new ZipException("Compressed files are not illegal, may be damaged.");
        }
    }
}
