/*
 * Maps an image URL to a cache file name through its MD5 string.
 */
package com.elrevan.daily.imageloader.copy;

import com.elrevan.daily.util.StringUtils;

public class CacheHelper {

	// 利用图片url地址的 md5 后的值作为 文件的文件名
	public static String getFileNameFromUrl(String url) {
		return StringUtils.getMD5Str(url);
	}

}
