/*
 * Serves the mail-editing screen: it loads the message categories and submits a new message
 * through the MailRepository singleton, publishing each result on its own NoStickyLiveData field
 * for the screen to observe. Both calls are asynchronous, and results arrive only through the
 * OkHttpUtils callbacks.
 */
package com.elrevan.daily.business.mail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.mail.api.MailRepository;
import com.elrevan.daily.business.mail.bean.MailTypeBean;
import com.elrevan.daily.business.mail.bean.MailTypeResultBean;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.ParamsUtils;

import java.util.HashMap;
import java.util.List;

public class EditMailViewModel extends ViewModel {


    //分类数据
    public NoStickyLiveData<List<MailTypeBean>> mCategoryList = new NoStickyLiveData<>();

    //添加消息返回
    public NoStickyLiveData<BaseWrapperBean> addMsgResultBean = new NoStickyLiveData<>();

    public void addMsg(HashMap<String,Object> paramsData){
        // A successful response is published as is. On failure addMsgResultBean is set to null, so
        // observers are still signalled.
        MailRepository.getInstance().addMessage(paramsData, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                addMsgResultBean.setValue(response);
            }

            @Override
            public void onFailure(Exception e) {
                addMsgResultBean.setValue(null);
            }
        });

    }

    public void getCategoryList() {
        // The request is just the base parameter map from ParamsUtils, with no fields added for
        // the category list.
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        MailRepository.getInstance().getTypeList(paramsMap, new OkHttpUtils.ResultCallback<MailTypeResultBean>() {
            @Override
            public void onSuccess(MailTypeResultBean response) {
                // Only a non-null list is published; a null list and a failed request both leave
                // mCategoryList untouched, so observers hear nothing in those cases.
                if (response.getData() != null){
                    mCategoryList.setValue(response.getData());
                }

            }

            @Override
            public void onFailure(Exception e) {


            }
        });
    }
}
