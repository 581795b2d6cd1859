package com.elrevan.daily.business.comment.bean;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.CommentListBean;

/**
 * Reply of the add-comment call. Data is the comment just created, as the server stored it.
 */
public class AddCommentResultParseBean extends BaseWrapperBean {

    private CommentListBean data;

    public CommentListBean getData() {
        return data;
    }

    public void setData(CommentListBean data) {
        this.data = data;
    }
}
