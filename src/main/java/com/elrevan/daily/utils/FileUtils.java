/*
 * Static file helpers: saving a throwable's stack trace to a text file named by date, Java
 * serialization of objects to and from a path, writing and reading text files, checking a file's
 * age, recursive deletion and size totals, removing zip files and moving a directory tree. The
 * only shared state is the mutable AVAILABLE_TIME default that isAvailable falls back to. Several
 * methods catch their own failures and signal them through return values instead of exceptions:
 * null, false, -1 or an empty string.
 */
package com.elrevan.daily.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Default age window in seconds for isAvailable, used when the caller passes zero or less. It
     * is public and not final, so changing it affects every caller.
     */
    public static  long AVAILABLE_TIME = 600;     ///10分钟

    private  static final String TAG = "FileUtils";


    /**
     * 解析异常信息并保存到文件
     */
    public static String saveCrashInfo2File(Throwable throwable) {
        //解析异常信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The top-level trace is printed first, then the loop below appends the trace of each
        // cause in the chain, so the text covers every level.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        //将错误信息保存到SD卡中
        try {
            //拼写文件路径与文件名
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            // The locale's date-time format can contain slashes, which would read as directory
            // separators, so they become dashes: a date printed as d/m/y gives d-m-y in the name.
            String filename = dateFormat.format(new Date()).replace('/', '-') + ".txt";
            //如果有SD卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The file path is built as dirs + filename with no separator added, so this
                // directory string must already end with one.
                String dirs = FileCache.getDataDirectory();
                File dirsfile = new File(dirs);
                //如果该目录不存在,则创建该目录
                if (!dirsfile.exists() && !dirsfile.mkdirs()) {
                    // An empty string means the directory could not be created, unlike null, which
                    // means an exception occurred.
                    return "";
                }
                FileOutputStream fileOutputStream = new FileOutputStream(dirs + filename);
                try {
                    fileOutputStream.write(result.getBytes());
                } finally {
                    fileOutputStream.close();
                }
            }

            // The name is returned even when external storage is not mounted, in which case
            // nothing was written.
            return filename;
        } catch (Exception e) {
        }

        return null;
    }


    /**
     * Writes obj with Java serialization and returns true only when writeObject finishes without
     * an exception.
     */
    public static boolean serializeObject(String strFile, Object obj) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(strFile));
            out.writeObject(obj);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // FileNotFoundException is caught above, so this branch covers write errors, including
            // a non-serializable object, and deletes the partly written file.
            e.printStackTrace();
            File f = new File(strFile);
            if (f.exists() && f.isFile())
                f.delete();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Returns null when the file is missing. On any read or class error the file is deleted, so a
     * corrupt cache is dropped and later calls return null at once.
     */
    public static Object unserializeObject(String strFile) {
        File file = new File(strFile);
        if (!file.exists())
            return null;
        ObjectInputStream in = null;
        Object obj;
        try {
            in = new ObjectInputStream(new FileInputStream(strFile));
            obj = in.readObject();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }

        return null;
    }

    /**
     * Writes the string's bytes in the platform default charset, replacing any existing content.
     * IOExceptions are caught and printed here, so callers never receive the declared exception
     * from a failed write.
     */
    public static void saveJsonStr(String fullName, String jsonStr) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(fullName);
            fileOutputStream = new FileOutputStream(file);
            // The FileOutputStream constructor has already created the file, so this branch
            // normally does not run.
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream.write(jsonStr.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Throws FileNotFoundException when the path is missing or is a directory. Lines are joined
     * with a space after each, so "a", "b" becomes "a b " and the line breaks are lost.
     */
    public static String readDatFile(String fullName) throws IOException {
        File file = new File(fullName);
        if (!file.exists() || file.isDirectory()) {
            throw new FileNotFoundException();
        }
        BufferedReader bf = new BufferedReader(new FileReader(file));
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            line = bf.readLine();
            while (line != null) {
                sb.append(line + " ");
                line = bf.readLine();
            }
        } finally {
            bf.close();
        }
        return sb.toString();
    }

    /**
     * Age is measured in whole seconds. With available 0 the window is 600: a file changed 300 s
     * ago gives true, 700 s ago gives false, and under 1 s ago gives 0 and so false. A missing
     * file has lastModified 0, which makes the age huge and the result false.
     */
    public static boolean isAvailable(File file,long  available) {
        long time = file.lastModified();
        long currentTime = System.currentTimeMillis();
        long difTime = (currentTime-time)/1000;
        available = (available<=0) ? AVAILABLE_TIME : available;
        return (difTime>0&&(difTime<available));
    }

    /**
     * Deletes plain files. For a directory it recurses into the children but does not delete the
     * directory itself, so the empty folder tree remains.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
        }
    }


    /**
     * f must be a listable directory: for a plain file listFiles returns null and the loop throws
     * NullPointerException. Sizes are summed recursively in bytes.
     */
    public static long getFileSizes(File f) throws Exception{
        long size = 0;
        if (null == f)
            return 0;

        File flist[] = f.listFiles();
        for (File fl: flist) {
            if (fl.isDirectory()){
                size = size + getFileSizes(fl);
            }else{
                size = size + fl.length();
            }
        }
        return size;
    }

    /**
     * Non-recursive. Deletes every entry whose name ends in "zip", with or without a dot before
     * it. zipPath must be an existing directory, or files is null.
     */
    public static void deleteZip(String zipPath){


        File  dir = new File(zipPath);
        File[] files = dir.listFiles();

        for (int i = 0; i < files.length; i++) {
            File temp = files[i];

            String name = temp.getName();
            if (name.endsWith("zip")){
                temp.delete();
            }
        }
    }

    /**
     * Removes the old file first, then writes content at the path built by FileCache.getFileUrl.
     */
    public static void saveList(String content, String cacheDir, String filename) {
        String fileUrl = FileCache.getFileUrl(cacheDir, filename);
        File file = new File(fileUrl);
        file.delete();
        try {
            saveJsonStr(fileUrl, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on success, and -1 if the source cannot be listed, a file cannot be renamed, or
     * any exception occurs.
     * Subdirectories are moved recursively into a same-named folder under targetDir.
     */
    public static int  fileMove(String sourceDir,String targetDir){
        try {
            File[] sourceFiles= new File(sourceDir).listFiles();

            if (sourceFiles == null ){

                return -1;
            }

            File targetFile = new File(targetDir);
            if (!targetFile.exists()){
                targetFile.mkdirs();
                Log.e(TAG,"已新建一个目标移动文件夹");
            }


            for (int i = 0; i < sourceFiles.length; i++) {

                Log.e(TAG,  "files[i].isDirectory()："+sourceFiles[i].isDirectory());
                if(sourceFiles[i].isDirectory()){
                    // The recursive result is ignored. After the contents move, the emptied source
                    // folder is deleted, so the rename below fails, but the exists() check lets
                    // the loop go on.
                    fileMove( sourceFiles[i].getPath(),targetDir+File.separator+ sourceFiles[i].getName());
                    sourceFiles[i].delete() ;
                }
                //移动文件
                File  afterFile = new File(targetFile.getPath() +File.separator + sourceFiles[i].getName());
                if (afterFile.exists()){
                    // A file already at the target is deleted so that the rename can take its
                    // place.
                    afterFile.delete();
                }
                // A failed rename is an error only while the source still exists. This is how
                // already removed directories pass.
                if (!sourceFiles[i].renameTo(afterFile) && sourceFiles[i].exists()) { //renameTo为moveTo()方法
                    return -1;
                }
            }



            Log.e(TAG,"文件移动成功！");

            return 0;
        } catch (Exception e) {
            Log.e(TAG,"移动文件出现异常，异常信息为["+e.getMessage()+"]");
            return -1;
        }

    }

    /**
     * A null-safe existence check.
     */
    public static boolean isFileExit(File file){
        return (file != null && file.exists());
    }

}
