package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

/**
 * Contract that starts account synchronization from a string-to-string parameter map.
 */
public interface SynchronizeAccountPresenter {
    void synchronizeAccount(HashMap<String, String>map);
}
