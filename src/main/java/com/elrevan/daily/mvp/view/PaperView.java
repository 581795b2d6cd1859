/*
 * Receives the ArrayList of paper images to load, or a failure message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.bean.PaperImage;

import java.util.ArrayList;

public interface PaperView {
    void loadPaper(ArrayList<PaperImage> paperImageList);

    void showLoadFailMsg(String msg);
}
