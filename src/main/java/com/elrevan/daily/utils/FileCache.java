/*
 * Builds the app's storage paths for cache, files, logos, zips, skins, data and images. It uses
 * app-specific external storage when that storage is mounted and both storage permissions are
 * granted, and internal storage otherwise. A static initializer creates several of these folders
 * when the class is first used, and the child-root helpers create nested folders on demand. It
 * also totals and clears the data and image caches, formatting the size for display. Paths are
 * recomputed on every call, so the chosen root follows the current mount and permission state.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.os.Environment;

import com.elrevan.daily.app.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileCache {
	/**
	 * Captured once when the class loads; getCachePath and getFilePath prepend it only in their
	 * external-storage branch.
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory().getPath();

	// 静态初始化块 用来创建指定目录
	static {
		// Runs on first use of the class, so these folders reflect the storage state and
		// permissions at that moment and may end up on internal storage if permission is granted
		// later.
		mkDirs(getDataDirectory());
		mkDirs(getImageDirectory());
		mkDirs(getLocalLogoPath());
		mkDirs(getLocalZipPath());
		mkDirs(getLocalSkinPath());
	}

	private static void mkDirs(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 *  获取缓存文件路径
	 */
	public static String getCachePath() {
		String parentPath;
		Context context = MyApplication.getInstance();
		boolean isHasPermission = PermissionManager.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
		// Both conditions are required; a mounted card without permission falls back to the
		// internal cache dir. Each branch ends in a slash, so callers can append folder names
		// directly.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())&&isHasPermission) {
			// sd卡正常使用
			parentPath = "/Android/data/" + context.getPackageName() + "/cache/";
			return SDPATH + parentPath;
		} else {
			// sd卡不可用
			return context.getCacheDir() + "/" ;
		}
	}

	/**
	 *  获取文件路径
	 */
	public static String getFilePath() {
		String parentPath;
		Context context = MyApplication.getInstance();
		boolean hasPermission = PermissionManager.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasPermission) {
			// sd卡正常使用
			parentPath = "/Android/data/" + context.getPackageName() + "/files/";
			return SDPATH + parentPath;
		} else {
			// sd卡不可用
			return context.getFilesDir() + "/";
		}
	}

	/**
	 * logo资源缓存地址
	 */
	public static String getLocalLogoPath() {
		return getCachePath() + "logo" + "/";
	}

	/**
	 * ZIP资源存储路径
	 *
	 */
	public static String getLocalZipPath() {
		return getCachePath() + "zip" + "/";
	}

	/**
	 * 视频资源存储路径
	 */
	public static String getLocalVideoPath() {
		return getFilePath() + "video" + "/";
	}

	//主题皮肤缓存路径
	public static String getLocalSkinPath() { return getCachePath() + "skin" + "/"; }

	/**
	 *
	 * 获取本地的zip
	 *
	 * @return boolean
	 */
	public static boolean hasOfflineZip() {
		try {
			File dir = new File(FileCache.getLocalZipPath());
			// Only the existence of offline.zip under the zip folder is checked, and any exception
			// counts as absent.
			File file = new File(dir + File.separator + "offline.zip");
			return file.exists();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 数据存储代缓存
     */
	public static String getDataDirectory() {
		return getCachePath()+"data"+"/";
	}

	/**
	 * 图片缓存地址
	 */
	public static String getImageDirectory() {
		return getCachePath() + "images" + "/";
	}

	/**
	 * 获取SD path
	 */
	private static String getSDPath() { //获取SD卡根路径
		File sdDir = null;
		// Unlike getCachePath, only the mount state is checked here, not the permissions.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取外部存储根目录
			return sdDir.toString();
		}
		// When external storage is not mounted, the cache root is used instead, so the camera
		// folder is built beneath it.
		return getCachePath();
	}

	/**
	 * 获取系统tupian path
	 */
	public static String getSystemCameraDirectory() {
		return getSDPath() + "/DCIM/Camera";
	}

	/**
	 * 内存缓存地址 - 子目录
     */
	public static File getDataDirectoryChildRoot(String childRoot) {
		// Both levels are created if missing; for example, childRoot "news" gives
		// <cache>/data/news.
		File root = new File(getDataDirectory());
		if (!root.exists()) {
			root.mkdirs();
		}
		File childRootFile = new File(root + File.separator + childRoot);
		if (!childRootFile.exists()) {
			childRootFile.mkdirs();
		}
		return childRootFile;
	}

	/**
	 * 内存缓存地址 - 子目录
     */
	public static File getOfflineDirectoryChildRoot(String childRoot) {
		// Offline child folders sit under a fixed "720" folder inside the zip path.
		File root = new File(getLocalZipPath() + "720");
		if (!root.exists()) {
			root.mkdirs();
		}
		File childRootFile = new File(root + File.separator + childRoot);
		if (!childRootFile.exists()) {
			childRootFile.mkdirs();
		}
		return childRootFile;
	}


	/**
	 * 	通过MD5文件名得到内存文件保存地址
     */
	public static String getFileUrl(String childPath, String md5CacheFileName) {
		File childRootFile = getDataDirectoryChildRoot(childPath);
		// For example, childPath "news" and name "abc" give <cache>/data/news/abc.data; the
		// folders are created as a side effect.
		File file = new File(childRootFile + File.separator
				+ md5CacheFileName + ".data");
		return file.getPath();
	}

	/**
	 * 离线 	通过MD5文件名得到内存文件保存地址
     */
	public static String getOfflineFileUrl(String childPath, String md5CacheFileName) {
		File childRootFile = getOfflineDirectoryChildRoot(childPath);
		File file = new File(childRootFile + File.separator
				+ md5CacheFileName + ".data");
		return file.getPath();
	}

	/**
	 * Picks the unit by 1024 steps and formats with two decimals: 1536 gives 1.50KB, 512 gives
	 * 512.00B, and 0 is handled separately as 0B.
	 */
	private static String FormatFileSize(long size) {
		DecimalFormat df  = new DecimalFormat("#.00");
		String fileSizeString;
		if (size == 0){
			fileSizeString = "0B";
		}else if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/*
		得到缓存自动大小
	 */
	public static String getAutoCacheSize() {
		long totalFileSize = 0;

		File rootFile = new File(FileCache.getDataDirectory());
		File imageFile = new File(FileCache.getImageDirectory());

		try {
			// Each folder is measured in its own try, so an error sizing the data folder still
			// lets the images folder be counted; a plain file adds its length, and a missing one
			// adds 0.
			if (rootFile.isDirectory()) {
				totalFileSize = FileUtils.getFileSizes(rootFile);
			} else {
				totalFileSize += rootFile.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (imageFile.isDirectory()) {
				totalFileSize += FileUtils.getFileSizes(imageFile);
			} else {
				totalFileSize += imageFile.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return FormatFileSize(totalFileSize);
	}

	/**
	 * 删除所有缓存
	 */
	public static void deleteAllCacheFile() {
		// Only the data and images folders are removed; the logo, zip and skin folders are kept.
		// The static block has already run, so the data folder comes back only when
		// getDataDirectoryChildRoot is next called.
		try {
			File rootFile = new File(FileCache.getDataDirectory());
			File imageFile = new File(FileCache.getImageDirectory());
			if (rootFile.exists()) {
				FileUtils.delete(rootFile);
			}
			if (imageFile.exists()) {
				FileUtils.delete(imageFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
