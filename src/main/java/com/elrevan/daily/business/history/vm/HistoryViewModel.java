/*
 * Holds history-screen state: an edit-click flag kept in a NoStickyLiveData, and a page size fixed
 * at 20.
 */
package com.elrevan.daily.business.history.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.event.NoStickyLiveData;

public class HistoryViewModel extends ViewModel {

    //是否有点击编辑
    public NoStickyLiveData<Boolean> mIsFirstEdit = new NoStickyLiveData<>();
    public int mPageSize = 20;

}
