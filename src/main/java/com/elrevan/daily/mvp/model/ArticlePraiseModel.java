/*
 * Model contract for uploading an article praise from string parameters, with no result callback.
 */
package com.elrevan.daily.mvp.model;

import java.util.HashMap;

/**
 * desc:文章点赞模块Model
 */

public interface ArticlePraiseModel {
    public void uploadArticlePraise(HashMap<String, String> paramsMap);
}
