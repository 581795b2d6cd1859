package com.elrevan.daily.business.browsehistory.vm;

import androidx.lifecycle.ViewModel;

/**
 *  浏览记录
 */
public class BrowseHistoryViewModel extends ViewModel {
}
