/*
 * Reads files bundled in the app's assets, either as UTF-8 text or as one Java-serialized object.
 * Both readers return null on a null argument or any read failure and log a warning. Both close
 * the stream in a finally block through closeQuietly, so a failing close never replaces the
 * result.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * 读取 assets 中的文件。
 */
public class AssetsUtils {
    private static final String TAG = "AssetsUtils";

    /**
     * 以 UTF-8 读出整个文件；文件不存在或读取失败时返回 null。
     */
    public static String readFromAssets(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so a file of any size is read
            // whole. Decoding waits until all bytes are in, so a multi-byte UTF-8 character split
            // across two chunks still decodes correctly.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "read " + fileName + " failed: " + e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 读出用 Java 序列化保存的对象（如 provinces.dat 中的 ArrayList）；失败时返回 null。
     */
    public static Object readObjectFromAssets(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.getAssets().open(fileName));
            // Only the first object in the file is read. The caller must cast the result to the
            // type it expects, and a wrong cast fails at the caller, not here.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.w(TAG, "read object " + fileName + " failed: " + e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Close errors are swallowed because by then the content has already been read or the read has
     * already failed.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
