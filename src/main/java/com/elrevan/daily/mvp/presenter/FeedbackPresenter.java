/*
 * Contract that takes feedback submission parameters as a string-to-object map.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface FeedbackPresenter {
    void uploadFeedback(HashMap<String, Object>map);
}
