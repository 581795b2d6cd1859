/*
 * Loads one page of the user's own messages from MailRepository, using mPageNo and mPageSize as
 * page position and size, and publishes the list on mMsgDataList. Both fields are public so the
 * caller can change pages by setting mPageNo before calling getMyMsgList; nothing here advances
 * it.
 */
package com.elrevan.daily.business.mail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.business.mail.api.MailRepository;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.bean.MessageListParseBean;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.List;

public class MineLeaveMsgViewModel extends ViewModel {


    public NoStickyLiveData<List<MessageBean>> mMsgDataList = new NoStickyLiveData<>();

    public int mPageNo = 1;
    public int mPageSize = 20;

    /**
     * 分页获取我的留言消息列表
     */
    public void getMyMsgList() {
        MailRepository.getInstance().getMyMessageList(mPageNo,mPageSize ,new OkHttpUtils.ResultCallback<MessageListParseBean>() {
            @Override
            public void onSuccess(MessageListParseBean response) {

                // An empty page, a missing body and a failed request all publish null, so
                // observers cannot tell an empty page from an error.
                if (response != null && response.getData() != null && response.getData().size()>0){
                    mMsgDataList.setValue(response.getData());
                }else {
                    mMsgDataList.setValue(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                mMsgDataList.setValue(null);

            }
        });
    }
}
