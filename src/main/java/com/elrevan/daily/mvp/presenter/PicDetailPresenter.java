/*
 * Contract that loads picture detail data from a string-to-object parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface PicDetailPresenter {
    void loadPicDetail(HashMap<String, Object> map);
}
