/*
 * Keeps the ids of comments and praises the user has made, each list serialized whole into its own
 * ".data" file under the FileCache path. A save call appends the id to the list the caller passes
 * in and rewrites the file with that list. Callers should pass the list returned by the matching
 * getter, or earlier ids are overwritten. getFileUrl creates the directory and an empty file on
 * first use.
 */
package com.elrevan.daily.manager;

import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 用户评论和点赞的ids存取
 */
public class UserManager {
    private static final String USER_COMMENT_IDS = "user_comment_ids";
    private static final String USER_PRAISE_IDS = "user_praise_ids";

    /** 保存用户评论的ids */
    public static void saveCommentId(String id, ArrayList<String> idList) {
        String fileUrl = getFileUrl(USER_COMMENT_IDS);

        // The caller's list is changed in place, and no duplicate check is made, so saving the
        // same id twice stores it twice.
        idList.add(id);
        FileUtils.serializeObject(fileUrl,idList);
    }

    /** 获取用户评论的ids*/
    public static ArrayList<String> getCommentIdList() {
        String fileUrl = getFileUrl(USER_COMMENT_IDS);
        // Unchecked cast of whatever FileUtils deserializes from the comment-id file.
        return (ArrayList<String>)FileUtils.unserializeObject(fileUrl);
    }


    /** 保存用户点赞的ids */
    public static void savePraiseId(String id, ArrayList<String> idList) {
        String fileUrl = getFileUrl(USER_PRAISE_IDS);

        idList.add(id);
        FileUtils.serializeObject(fileUrl,idList);
    }

    /** 获取用户点赞的ids*/
    public static ArrayList<String> getPraiseIdList() {
        String fileUrl = getFileUrl(USER_PRAISE_IDS);
        return (ArrayList<String>)FileUtils.unserializeObject(fileUrl);
    }

    /**
     * 获取文件缓存文件路径
     */
    private static String getFileUrl(String filename) {
        // Both file names resolve under this one cache directory, e.g.
        // <cache>/user_praise_ids.data.
        String cacheUrl =  FileCache.getCachePath();
        File parentDir = new File(cacheUrl);
        if (!parentDir.exists()) {
            // The directory is created on first use so that createNewFile below has a parent to
            // write into.
            parentDir.mkdirs();
        }
        File dataFile = new File(parentDir + File.separator + filename + ".data");

        if (!dataFile.exists()) {
            try {
                // If creation fails the error is printed and the path is still returned.
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dataFile.getPath();
    }
}
