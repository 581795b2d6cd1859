/*
 * Contract that takes an article praise request as a string-to-string parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface ArticlePraisePresenter {

    void uploadArticlePraise(HashMap<String, String> map);
}
