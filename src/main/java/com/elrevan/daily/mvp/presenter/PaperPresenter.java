/*
 * Contract that loads paper pages from a string-to-object parameter map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface PaperPresenter {
    void loadPaperPages(HashMap<String,Object>map);
}
