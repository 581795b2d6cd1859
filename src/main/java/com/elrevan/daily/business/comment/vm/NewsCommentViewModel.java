/*
 * Holds the comment screen's state and turns CommentRepository calls for listing, posting and
 * deleting comments into NoStickyLiveData updates. Each request method hands a callback to the
 * repository and returns before the result arrives, so observers learn the outcome only when that
 * callback sets one of the public live-data fields. Listing fills totalCommentCount and
 * commentList, posting fills isCommentSuccess and, on success, returnedCommentDetailData, and
 * deleting fills isDelCommentSuccess. A server code of 0 counts as success in posting and
 * deleting.
 */
package com.elrevan.daily.business.comment.vm;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.business.comment.api.CommentRepository;
import com.elrevan.daily.business.comment.bean.AddCommentResultParseBean;
import com.elrevan.daily.business.comment.bean.CommentResultParseBean;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.sp.UserInfoUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class NewsCommentViewModel extends ViewModel {

    /**
     * Receives null both when the request fails and when the response carries no data, so
     * observers should read null as no page loaded rather than as an empty list.
     */
    public NoStickyLiveData<List<CommentListBean>> commentList = new NoStickyLiveData<>();
    public NoStickyLiveData<Integer> totalCommentCount = new NoStickyLiveData<>();
    public NoStickyLiveData<Boolean> isCommentSuccess = new NoStickyLiveData<>();
    public NoStickyLiveData<Boolean> isDelCommentSuccess = new NoStickyLiveData<>();
    public NoStickyLiveData<CommentListBean> returnedCommentDetailData = new NoStickyLiveData<>();

    /**
     * Public state kept for the owning screen; the request methods below take their parameters as
     * arguments and do not read these fields.
     */
    public String id;
    public int pageNo = 1;
    public int pageSize = 20;
    public int commentType = 1;

    public String currentUserId;
    public String textHint;
    public CommentListBean commentDetail;

    /**
     * Returns commentList at once, before the request completes, so callers observe it rather than
     * use it as a result. When data arrives, the total is set before the records.
     */
    public NoStickyLiveData<List<CommentListBean>> getCommentList(HashMap<String, Object> requestInfo) {
        CommentRepository.getInstance().commentlist(requestInfo, new OkHttpUtils.ResultCallback<CommentResultParseBean>() {
            @Override
            public void onSuccess(CommentResultParseBean response) {
                if (response != null && response.getData() != null) {
                    totalCommentCount.setValue(response.getData().getTotal());
                    commentList.setValue(response.getData().getRecords());
                } else {
                    commentList.setValue(null);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                commentList.postValue(null);
            }
        });
        return commentList;
    }

    public void comment(HashMap<String, Object> requestInfo) {
        CommentRepository.getInstance().comment(requestInfo, new OkHttpUtils.ResultCallback<AddCommentResultParseBean>() {
            @Override
            public void onSuccess(AddCommentResultParseBean response) {
                if (response != null) {
                    // The returned comment is published only for code 0, right after the success
                    // flag is set to true.
                    isCommentSuccess.setValue(response.getCode() == 0);
                    if (response.getCode() == 0) {
                        returnedCommentDetailData.setValue(response.getData());
                    }
                } else {
                    isCommentSuccess.setValue(false);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                isCommentSuccess.setValue(false);
            }
        });
    }

    /**
     * Builds its own request from the shared parameter map plus the comment id and the stored user
     * id. The server message is toasted whatever the code, isDelCommentSuccess is only ever set to
     * true, and a failure toasts the exception message and leaves the flag untouched.
     */
    public void delComment(String commentId) {
        HashMap<String, Object> requestInfo = ParamsUtils.obtainParamsMap();
        requestInfo.put("commentId", commentId);
        requestInfo.put("userId", UserInfoUtils.getUserAttribute("my_user_id"));

        CommentRepository.getInstance().commentDel(requestInfo, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                ToastUtil.toast(MyApplication.getInstance(), response.getMsg());
                if (response.getCode() == 0) {
                    isDelCommentSuccess.setValue(true);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                ToastUtil.toast(MyApplication.getInstance(), ex.getMessage());
            }
        });
    }
}
