/*
 * Model contract for loading a topic's content list, with the results passed to
 * OnLoadTopicListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.TopicImpl;

import java.util.HashMap;

/**
 * desc:根据专题id获取内容列表
 */

public interface TopicModel {
    void loadTopic(HashMap<String, Object> paramsMap, TopicImpl.OnLoadTopicListener listener);
}
