/*
 * Works as a process-wide event bus. The single EventModel instance holds one public
 * NoStickyLiveData field per kind of event, ranging from token errors and play/pause requests to
 * list refreshes. Components exchange events by posting to and observing the same field. Because
 * getInstance hands out that one instance, every caller shares each field's current value and its
 * observers.
 */
package com.elrevan.daily.event;

import androidx.lifecycle.ViewModel;

import com.elrevan.daily.http.NetException;

import java.util.HashMap;

public class EventModel extends ViewModel {

    /**
     * Created during class initialization, so the instance already exists before the first
     * getInstance call and needs no locking to be published.
     */
    private static final EventModel INSTANCE = new EventModel();

    /**
     * Private, so INSTANCE is the only object. The fields below are public and not final, so
     * reassigning one would leave existing observers attached to the old object.
     */
    private EventModel() {
    }

    public static EventModel getInstance() {
        return INSTANCE;
    }

    // token 异常通知
    public NoStickyLiveData<NetException> tokenException = new NoStickyLiveData<>();
    // 媒体悬浮窗是否显示
    public NoStickyLiveData<Boolean> isMediaFloatShow = new NoStickyLiveData<>();
    // 灰色模式设置
    public NoStickyLiveData<Boolean> isGrayModeOpen = new NoStickyLiveData<>();
    // 高级检索
    public NoStickyLiveData<HashMap<String,Object>> heightLevelSearch = new NoStickyLiveData<>();
    // 登录页关闭
    public NoStickyLiveData<Boolean> isLoginPageFinish = new NoStickyLiveData<>();
    // 首页选中位置
    public NoStickyLiveData<Integer> homeIndexPosition = new NoStickyLiveData<>();
    // 通知刷新 GuideBg 资源
    public NoStickyLiveData<Boolean> isRefreshGuideBg = new NoStickyLiveData<>();
    // 点赞/取消点赞
    public NoStickyLiveData<HashMap<Integer,Boolean>> isApprove = new NoStickyLiveData<>();
    // 收藏/取消收藏
    public NoStickyLiveData<HashMap<Integer,Boolean>> isCollect = new NoStickyLiveData<>();
    // Tts 播放暂停
    public NoStickyLiveData<Boolean> setTTsPause = new NoStickyLiveData<>();
    // Audio 播放暂停
    public NoStickyLiveData<Boolean> setAudioPause = new NoStickyLiveData<>();
    // PageAudio 播放暂停
    public NoStickyLiveData<Boolean> setPageAudioPause = new NoStickyLiveData<>();
    // WebAudio 播放暂停
    public NoStickyLiveData<Boolean> setWebAudioPause = new NoStickyLiveData<>();
    // Video 播放暂停
    public NoStickyLiveData<Boolean> setVideoPause = new NoStickyLiveData<>();
    // 接收压缩包解压完成的通知
    public NoStickyLiveData<Boolean> zipFileUnZipCompleted = new NoStickyLiveData<>();
    // 当前的 Fragment 位置
    public NoStickyLiveData<Integer> curFragmentPosition = new NoStickyLiveData<>();
    // 音频文件播放完成
    public NoStickyLiveData<Boolean> isAudioCompleted = new NoStickyLiveData<>();
    // 音频文件准备完成
    public NoStickyLiveData<Boolean> isAudioPrepared = new NoStickyLiveData<>();
    // 通知悬浮窗切换播放状态
    public NoStickyLiveData<Boolean> setFloatWindowPlayStatus = new NoStickyLiveData<>();
    // 通知刷新我的留言列表
    public NoStickyLiveData<Boolean> refreshMyLeaveMsgList = new NoStickyLiveData<>();
    // 是否显示小红点
    public NoStickyLiveData<Boolean> showDot = new NoStickyLiveData<>();

}
