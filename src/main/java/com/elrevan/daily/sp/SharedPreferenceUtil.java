/*
 * Wraps the app's default SharedPreferences in static typed getters and putters that ignore a null
 * context or empty key, so reads then return the caller's default and writes do nothing. Reads go
 * through getSP and writes through getEd, and each caches one instance in a static field the first
 * time it gets a non-null context. putObject and getObject put Java serialization plus Base64 on
 * top of putString and getString. setDataList and getRecentPhotoList do the same with Gson JSON.
 * The typed putters use commit, while clear uses apply.
 */
package com.elrevan.daily.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.utils.GsonUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferenceUtil {


    /**
     * Cached default preferences, built lazily by getSP and then shared by every reader.
     */
    private static SharedPreferences settings;
    /**
     * One editor shared by every write; each put chains onto it and commits, so any change still
     * pending on it goes out with that commit.
     */
    private static SharedPreferences.Editor editor;

    /**********************
     * putBoolean
     **********************/
    public static void putBoolean(Context context, String key, boolean value) {
        // A null context or empty key makes the write a silent no-op; commit writes synchronously
        // before returning.
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        getEd(context).putBoolean(key, value).commit();
    }

    /**********************
     * getBoolean
     **********************/
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Starting from the default means a null context or empty key returns it unchanged.
        boolean mBoolean = defValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return mBoolean;
        }
        mBoolean = getSP(context).getBoolean(key, defValue);
        return mBoolean;
    }

    /**********************
     * putInt
     **********************/
    public static void putInt(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        getEd(context).putInt(key, value).commit();
    }

    /**********************
     * getInt
     **********************/
    public static int getInt(Context context, String key, int defValue) {
        int mInt = defValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return mInt;
        }
        mInt = getSP(context).getInt(key, defValue);
        return mInt;
    }

    /**********************
     * putLong
     **********************/
    public static void putLong(Context context, String key, long value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        getEd(context).putLong(key, value).commit();
    }

    /**********************
     * getLong
     **********************/
    public static long getLong(Context context, String key, long defValue) {
        long mInt = defValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return mInt;
        }
        mInt = getSP(context).getLong(key, defValue);
        return mInt;
    }

    /**********************
     * putFloat
     **********************/
    public static void putFloat(Context context, String key, float value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        getEd(context).putFloat(key, value).commit();
    }

    /**********************
     * getFloat
     **********************/
    public static float getFloat(Context context, String key, float defValue) {
        float mInt = defValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return mInt;
        }
        mInt = getSP(context).getFloat(key, defValue);
        return mInt;
    }

    /**********************
     * putString
     **********************/
    public static void putString(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // A null value is passed through, and SharedPreferences treats putString with null as
        // removing the key.
        getEd(context).putString(key, value).commit();
    }

    /**********************
     * getString
     **********************/
    public static String getString(Context context, String key, String defValue) {
        String mString = defValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        mString = getSP(context).getString(key, defValue);
        return mString;
    }

    /**
     * Serializes the object with Java serialization, Base64-encodes the bytes and stores the text
     * under key through putString. A null object stores nothing and leaves any earlier value in
     * place. A non-Serializable object makes writeObject throw NotSerializableException, which is
     * an IOException.
     */
    public static void putObject(Context text, String key, Object object) throws IOException {

        if (object == null)
            return;

        //实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        //writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        oos.writeObject(object);
        //最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        //关闭object
        baos.close();
        oos.close();

        //将String保存在SharedPreferences中
        com.elrevan.daily.sp.SharedPreferenceUtil.putString(text, key, objectStr);
    }

    public static Object getObject(Context text, String key) throws IOException, ClassNotFoundException {

        String personBase64 = com.elrevan.daily.sp.SharedPreferenceUtil.getString(text, key, "");
        // A missing key or an empty stored string reads as null without decoding.
        if (TextUtils.isEmpty(personBase64))
            return null;

        //读取字节
        byte[] base64 = Base64.decode(personBase64.getBytes(), Base64.DEFAULT);
        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        //再次封装
        ObjectInputStream bis = new ObjectInputStream(bais);
        // The caller must cast the result to the type that was stored; a class that can't be found
        // throws ClassNotFoundException.
        Object object = bis.readObject();
        //关闭
        bais.close();
        bis.close();

        return object;
    }

    /**
     * 获取最近图片地址列表
     *
     * @param key
     * @return 图片地址列表，读取失败时为空列表
     */
    public static List<String> getRecentPhotoList(Context context, String key) {
        // Any failure, including malformed JSON, yields a new empty list instead of an exception.
        try {
            List<String> list = new ArrayList<>();
            String listStr = getString(context, key, null);

            // A null default separates an absent key, which returns the new empty list without
            // parsing.
            if (listStr == null) {
                return list;
            }

            // The anonymous TypeToken subclass keeps the List<String> generic type at runtime, so
            // Gson builds string elements.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            list = (List<String>) GsonUtil.gson().fromJson(listStr, listType);

            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    /**
     * 以JSON形式存储列表
     *
     * @param tag       存储键
     * @param datasList 列表数据
     */
    public static <T> void setDataList(Context context, String tag, List<T> datasList) {
        // Serializes the whole list to one JSON string under tag. A null list is written as the
        // JSON text null. Any exception is caught here, so nothing is stored and the caller is not
        // told.
        try {
            Gson gson = GsonUtil.gson();
            String strJson = gson.toJson(datasList);
            putString(context, tag, strJson);
        } catch (Exception e) {

        }

    }

    /**********************
     * getSharedPreferences
     **********************/
    public static SharedPreferences getSP(Context c) {
        // Returns null for a null context. Otherwise the first call caches the default
        // preferences, and every later call reuses them whatever context it passes.
        if (c == null) {
            return null;
        }
        if (null == settings) {
            settings = PreferenceManager.getDefaultSharedPreferences(c);
        }
        return settings;
    }

    /**********************
     * getSharedPreferencesEditor
     **********************/
    public static SharedPreferences.Editor getEd(Context c) {
        if (c == null) {
            return null;
        }
        // Like getSP, the first non-null context creates the one editor that all later writes
        // reuse.
        if (null == editor) {
            editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
        }
        return editor;
    }

    public static void clear(String key) {
        // Uses the application instance, so no context argument is needed. apply writes
        // asynchronously, unlike the commit in the putters, and also writes any other change
        // pending on the shared editor.
        getEd(MyApplication.getInstance()).remove(key).apply();
    }
}
