package com.elrevan.daily.business.topic.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

import java.util.List;

/**
 * Reply of the topic vote detail call. Data is the vote: its id (-1 when the topic has no vote),
 * title and options.
 */
public class VoteInfoParseBean extends BaseWrapperBean {

    /**
     * data : {"id":3,"title":"投票标题","questionsList":[]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private List<QuestionsListBean> questionsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<QuestionsListBean> getQuestionsList() {
            return questionsList;
        }
    }
}
