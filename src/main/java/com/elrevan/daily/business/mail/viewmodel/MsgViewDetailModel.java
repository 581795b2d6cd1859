/*
 * Backs the message-detail screen: it fetches a message by contentId, its like count and the
 * user's like and collect state, then lets the user toggle collect and like. getStatues must have
 * stored mStatuesBean before collect or approve do anything, since both return early while it is
 * null; mCountBean from getCount is optional for approve. getUserId should run before getCount and
 * getStatues, because they add user_id only when the stored id is non-empty. Results go out on the
 * three NoStickyLiveData fields.
 */
package com.elrevan.daily.business.mail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.mail.api.MailRepository;
import com.elrevan.daily.business.mail.bean.MessageBean;
import com.elrevan.daily.business.mail.bean.MsgDetailResultBean;
import com.elrevan.daily.business.status.api.StatuesRepository;
import com.elrevan.daily.business.status.bean.CountBean;
import com.elrevan.daily.business.status.bean.CountParseBean;
import com.elrevan.daily.business.status.bean.StatuesBean;
import com.elrevan.daily.business.status.bean.StatuesParseBean;
import com.elrevan.daily.event.NoStickyLiveData;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ToastUtil;

import java.util.HashMap;

public class MsgViewDetailModel extends ViewModel {

    /**
     * Last state from getStatues; collect and approve flip it in place after a successful request
     * and republish the same object.
     */
    public StatuesBean mStatuesBean;
    /**
     * Last count from getCount; approve adjusts it locally instead of fetching it again.
     */
    public CountBean mCountBean;
    private String userId;
    public Boolean mIsCanShare;
    public  String contentId;

    public NoStickyLiveData<StatuesBean> msgStatsBeanNoStickyLiveData = new NoStickyLiveData<>();
    public NoStickyLiveData<CountBean> msgCountBeanNoStickyLiveData = new NoStickyLiveData<>();
    public NoStickyLiveData<MessageBean> msgDetailBean = new NoStickyLiveData<>();

    /**
     * 获取用户id
     */
    public void getUserId() {
        // With no stored id the default "" is kept, and getCount and getStatues then omit user_id.
        userId = PreferenceUtils.getStringPreference("my_user_id", "", MyApplication.getInstance());
    }

    /**
     * 根据contentId 获取消息详情
     */
    public void getMsgDetail(String contentId){
        // Uses the contentId argument; this method does not read or set the contentId field.
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("contentId", contentId);
        MailRepository.getInstance().getMsgDetail(paramsMap, new OkHttpUtils.ResultCallback<MsgDetailResultBean>() {
            @Override
            public void onSuccess(MsgDetailResultBean response) {
                // A null data body and a failure both publish null.
                if (response.getData() != null){
                    msgDetailBean.setValue(response.getData());
                }else {
                    msgDetailBean.setValue(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                msgDetailBean.setValue(null);

            }
        });
    }

    /**
     * 获取点赞数据
     */
    public void getCount(String sourceId) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        // Asks only for the thumb count of the comment source, whereas getStatues asks for both
        // collect and thumb.
        paramsMap.put("type","thumb");
        paramsMap.put("source_trigger","comment");
        if(!CheckUtils.isEmptyStr(userId)){
            // Integer.parseInt turns the stored text into an integer user_id, e.g. "42" becomes
            // 42; a non-numeric id would throw NumberFormatException here.
            paramsMap.put("user_id", Integer.parseInt(userId));
        }
        paramsMap.put("source_id", sourceId);
        StatuesRepository.getInstance().count(paramsMap, new OkHttpUtils.ResultCallback<CountParseBean>() {
            @Override
            public void onSuccess(CountParseBean response) {
                if (response.getData() != null){
                    // Cached so approve can change the count after a like without another request.
                    mCountBean = response.getData();
                    msgCountBeanNoStickyLiveData.setValue(response.getData());
                }else {
                    msgCountBeanNoStickyLiveData.setValue(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                msgCountBeanNoStickyLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取是否收藏，是否点赞状态
     */
    public void getStatues(String sourceId) {
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        // Both status kinds are joined with a comma so one request asks for collect and thumb
        // together.
        paramsMap.put("type","collect,thumb");
        paramsMap.put("source_trigger","comment");
        if(!CheckUtils.isEmptyStr(userId)){
            paramsMap.put("user_id", Integer.parseInt(userId));
        }
        paramsMap.put("source_id", sourceId);
        StatuesRepository.getInstance().satatues(paramsMap, new OkHttpUtils.ResultCallback<StatuesParseBean>() {
            @Override
            public void onSuccess(StatuesParseBean response) {
                if (response != null && response.getData() != null){
                    // Kept for collect and approve, which read and flip this object.
                    mStatuesBean = response.getData();
                    msgStatsBeanNoStickyLiveData.setValue(response.getData());
                }else {
                    msgStatsBeanNoStickyLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                msgStatsBeanNoStickyLiveData.postValue(null);

            }
        });
    }

    public void collect(String contentId) {
        // Without a loaded state it cannot choose between collect and cancel, so the call is
        // ignored.
        if(mStatuesBean == null){
            return;
        }

        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("contentId", contentId);

        OkHttpUtils.ResultCallback<BaseWrapperBean> callback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                // Only code 0 flips the collect flag; the server message is toasted whatever the
                // code.
                if (response.getCode() == 0) {
                    mStatuesBean.setCollect(!mStatuesBean.isCollect());
                    msgStatsBeanNoStickyLiveData.setValue(mStatuesBean);
                }
                ToastUtil.toast(MyApplication.getInstance(), response.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(MyApplication.getInstance(), e.getMessage());
            }
        };

        // The current flag picks the request: collected sends cancel, otherwise collect; the
        // callback then flips the flag, e.g. false goes to true after a successful collect.
        if (mStatuesBean.isCollect()) {
            MailRepository.getInstance().cancelCollectMessage(paramsMap, callback);
        } else {
            MailRepository.getInstance().collectMessage(paramsMap, callback);
        }
    }

    public void approve(String contentId) {
        // Same guard as collect: nothing is sent until getStatues has loaded the like state.
        if(mStatuesBean == null){
            return;
        }

        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("contentId", contentId);

        OkHttpUtils.ResultCallback<BaseWrapperBean> callback = new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                if (response.getCode() == 0) {
                    // The count is adjusted from the thumb state before that state is flipped.
                    // Liked with 5 thumbs goes to 4, and not liked with 5 goes to 6. The count is
                    // left alone when getCount has not loaded it.
                    if (mCountBean != null) {
                        mCountBean.setThumb(mStatuesBean.isThumb() ? mCountBean.getThumb() - 1 : mCountBean.getThumb() + 1);
                    }
                    //设置是否点赞状态
                    mStatuesBean.setThumb(!mStatuesBean.isThumb());
                    msgStatsBeanNoStickyLiveData.setValue(mStatuesBean);
                    // mCountBean stays null until getCount succeeds, so then only the like state
                    // is published.
                    if (mCountBean != null) {
                        msgCountBeanNoStickyLiveData.setValue(mCountBean);
                    }
                }
                ToastUtil.toast(MyApplication.getInstance(), response.getMsg());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.toast(MyApplication.getInstance(), e.getMessage());
            }
        };

        // Not liked sends a like and liked sends a cancel; this choice and the count change in the
        // callback both read isThumb before it is flipped.
        if (!mStatuesBean.isThumb()) {
            MailRepository.getInstance().likeMessage(paramsMap, callback);
        } else {
            MailRepository.getInstance().cancelLikeMessage(paramsMap, callback);
        }
    }
}
