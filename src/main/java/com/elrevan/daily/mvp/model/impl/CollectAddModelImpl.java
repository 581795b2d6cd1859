/*
 * Adds an item to the user's favourites. It signs the parameters, sends them with the byte POST
 * helper, and reads the reply as JSON whose message field must be the text "true". Every other
 * outcome goes to addCollectError with a message.
 */
package com.elrevan.daily.mvp.model.impl;

import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.model.CollectAddModel;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CollectAddModelImpl implements CollectAddModel{

    @Override
    public void addCollect(HashMap<String, String> params, final addCollectCallListener listener) {
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String msg = jo.getString("message");

                    // getString throws if message is absent, which lands in the data-error branch;
                    // "false" or any other text gives the add-failed message.
                    if(msg.equals("true")){
                        listener.addCollectSuccess();
                    }else {
                        listener.addCollectError("添加收藏失败！");
                    }
                }catch (Exception e){
                    listener.addCollectError("数据异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.addCollectError("服务器异常！");
            }
        };
        if (NetCheckUtil.isNetConnected()) {
            try {
                // The sign is written into the caller's own map and is computed from the entries
                // present before it is added. If signing throws, the exception is only printed and
                // the request still goes out.
                params.put("sign", SignUtils.getMD5SignStr(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpUtils.bytePost(NetUrls.USER_COLLECT_URL,resultCallback,params);
        }else {
            listener.addCollectError("没有网络");
        }
    }



    public interface addCollectCallListener{
        void addCollectSuccess();
        void addCollectError(String msg);
    }


}
