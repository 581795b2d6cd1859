/*
 * Stores strings on disk, one file per key in the ACache folder of the app cache directory, each
 * file holding an expiry time in milliseconds, a space and the value as UTF-8. get hands out one
 * shared instance per folder; put writes through a temporary file, renames it into place, then
 * trims the folder to its size cap; getAsString parses the header and deletes entries that have
 * expired or are malformed. Writes, reads and removals lock on the instance.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘字符串缓存：每个 key 一个文件，放在 <cacheDir>/ACache 下，可设置保存时间，
 * 总大小超过上限时删除最旧的文件。
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final String DIR_NAME = "ACache";
    /* 缓存总大小上限 50MB */
    private static final long MAX_SIZE = 50L * 1024 * 1024;
    /* 文件头：到期时间（毫秒，0 为不过期）和分隔符 */
    private static final char SEPARATOR = ' ';

    /**
     * Keyed by absolute folder path, so all callers of get share one instance and one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 取应用缓存目录下的缓存；目录不可用时返回 null。
     */
    public static ACache get(Context context) {
        if (context == null) {
            return null;
        }
        File base = context.getCacheDir();
        if (base == null) {
            return null;
        }
        File dir = new File(base, DIR_NAME);
        synchronized (INSTANCES) {
            String key = dir.getAbsolutePath();
            ACache cache = INSTANCES.get(key);
            if (cache == null) {
                // A failed mkdirs returns null without caching, so a later call tries again.
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                cache = new ACache(dir);
                INSTANCES.put(key, cache);
            }
            return cache;
        }
    }

    /**
     * 保存，不过期。
     */
    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * 保存，saveTime 秒后过期（0 或负数为不过期）。
     */
    public void put(String key, String value, int saveTime) {
        if (key == null || value == null) {
            return;
        }
        // Example: saveTime 60 at a clock of 1000 ms gives deadline 61000; the 1000L keeps the
        // product long so a large saveTime cannot overflow int.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        byte[] body;
        try {
            // getBytes with a charset name can throw UnsupportedEncodingException, an IOException;
            // then nothing is stored.
            body = (deadline + String.valueOf(SEPARATOR) + value).getBytes("UTF-8");
        } catch (IOException e) {
            return;
        }
        synchronized (this) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File target = fileFor(key);
            // Readers never see a half-written value under the key's name; the thread id keeps
            // temporary names distinct per thread.
            File tmp = new File(cacheDir, target.getName() + ".tmp" + Thread.currentThread().getId());
            OutputStream out = null;
            try {
                out = new FileOutputStream(tmp);
                out.write(body);
                // Closing before the rename flushes the bytes; nulling out keeps finally from
                // closing again.
                out.close();
                out = null;
                if (target.exists()) {
                    // renameTo is not guaranteed to replace an existing file, so the old one goes
                    // first; if the rename still fails the key ends up with no entry.
                    target.delete();
                }
                if (!tmp.renameTo(target)) {
                    tmp.delete();
                }
            } catch (IOException e) {
                Log.w(TAG, "put failed: " + e);
                tmp.delete();
            } finally {
                closeQuietly(out);
            }
            trimToSize();
        }
    }

    /**
     * 读取；不存在、已过期或读取失败时返回 null。
     */
    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        String content;
        synchronized (this) {
            if (!file.exists()) {
                return null;
            }
            content = readFile(file);
        }
        if (content == null) {
            return null;
        }
        // Example: "61000 hello" splits at index 5 into deadline 61000 and value "hello"; index -1
        // (no space) or 0 (empty deadline) means a broken file, which is deleted.
        int index = content.indexOf(SEPARATOR);
        if (index <= 0) {
            remove(key);
            return null;
        }
        long deadline;
        try {
            deadline = Long.parseLong(content.substring(0, index));
        } catch (NumberFormatException e) {
            remove(key);
            return null;
        }
        // Deadline 0 never expires.
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            remove(key);
            return null;
        }
        return content.substring(index + 1);
    }

    /**
     * False for a null key or a failed delete; callers ignore it.
     */
    private synchronized boolean remove(String key) {
        return key != null && fileFor(key).delete();
    }

    private File fileFor(String key) {
        return new File(cacheDir, StringUtils.getMD5Str(key));
    }

    /**
     * Deletes least recently modified files first until the total is at most MAX_SIZE: with 52 MB
     * in all and a 3 MB oldest file, it stops at 49 MB. Temporary files count too, and a failed
     * delete leaves the total unchanged.
     */
    private void trimToSize() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= MAX_SIZE) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= MAX_SIZE) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                total -= len;
            }
        }
    }

    private static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes as UTF-8, matching put; an IOException yields null, which getAsString treats
            // as no entry.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Close errors are ignored; the read or write has already finished or failed.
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
