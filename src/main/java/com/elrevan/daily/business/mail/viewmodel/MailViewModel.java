package com.elrevan.daily.business.mail.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.business.mail.api.MailRepository;
import com.elrevan.daily.business.mail.bean.HomeMsgListParseBean;
import com.elrevan.daily.business.mail.bean.MailReadStatusBean;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class MailViewModel extends ViewModel {


    public NoStickyLiveData<List<MessageBean>> mMsgDataList = new NoStickyLiveData<>();

    /**
     * Paging starts at page 1. getMsgList reads mPageNo and mPageSize when it is called, so set
     * them before calling.
     */
    public int mPageNo = 1;
    public int mPageSize = 20;

    /**
     * 分页获取联系我们的消息列表
     */
    public void getMsgList() {
        MailRepository.getInstance().getMessageList(mPageNo,mPageSize ,new OkHttpUtils.ResultCallback<HomeMsgListParseBean>() {
            @Override
            public void onSuccess(HomeMsgListParseBean response) {

                // Missing data and failures both publish null. Observers must treat null as "no
                // records" for the requested page.
                if (response != null && response.getData() != null){
                    mMsgDataList.setValue(response.getData().getRecords());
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

    /**
     * 查询用户是否有未读邮件
     */
    public void getMailReadStatus(){
        MailRepository.getInstance().getReadStatus(new HashMap<>(), new OkHttpUtils.ResultCallback<MailReadStatusBean>() {
            @Override
            public void onSuccess(MailReadStatusBean response) {
                // The dot shows only when the unread count is above zero. postValue can be called
                // from any thread.
                EventModel.getInstance().showDot.postValue(response.getData()>0);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("MailViewModel",e.getMessage());
            }
        });
    }


}
