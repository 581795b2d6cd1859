/*
 * Receives one bean holding a paper text list, or a failure message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.PaperTextListBean;

public interface PaperListView {
    void addNews(PaperTextListBean paperTextList);

    void showLoadFailMsg(String msg);
}
