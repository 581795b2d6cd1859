/*
 * Shows a list of topic modules, each as a row with an optional title bar and a nested vertical
 * list of news items driven by NewsFragmentAdapter. setData replaces the module list.
 * onBindViewHolder builds a fresh nested adapter over the module's records and wires the title bar
 * to expand or collapse that list. It also installs a click dispatcher that turns praise, share,
 * collect and comment taps into repository requests. On a successful response the handlers change
 * the shared NewsItem in place and refresh the nested adapter, so the records list is the state
 * the two adapters share. Taps on a whole news row go to IntentUtils.redirect.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.collection.api.CollectionRepository;
import com.elrevan.daily.business.collection.bean.CollectionResultBean;
import com.elrevan.daily.business.comment.api.CommentRepository;
import com.elrevan.daily.business.comment.bean.AddCommentResultParseBean;
import com.elrevan.daily.business.news.api.NewsRepository;
import com.elrevan.daily.business.newstag.EditTagDialogFragment;
import com.elrevan.daily.business.newstag.FloatAddTagDialogFragment;
import com.elrevan.daily.business.newstag.ResultStatuesDialogFragment;
import com.elrevan.daily.business.share.SharePageType;
import com.elrevan.daily.business.status.api.StatuesRepository;
import com.elrevan.daily.business.topic.bean.ModuleContentVosBean;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommentInputDialogFragment;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.ToastUtil;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicRvAdapter  extends RecyclerView.Adapter<TopicRvAdapter.TopicRvViewHolder> {
    /**
     * Owned list of modules. setData copies the caller's elements into it, so later changes to the
     * caller's list don't change the rows. The beans themselves are the same objects.
     */
    private List<ModuleContentVosBean> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used for inflating, toasts and dialogs. Dialogs are shown by casting it to FragmentActivity,
     * so share, collect and comment taps need an activity of that kind here.
     */
    private Context mContext;
    public TopicRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces every row and redraws the whole list. data must be non-null, because addAll(null)
     * throws NullPointerException.
     */
    public void setData(List<ModuleContentVosBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. parent is passed
        // only so the layout params are resolved.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, parent, false);
        return new TopicRvViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicRvViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps whatever the previous module
        // bound into it.
        if(mDataList == null || mDataList.get(position) == null) {
            return;
        }
        ModuleContentVosBean dataBean =  mDataList.get(position);
        // The arrow follows the nested list's current visibility, which lives on the holder and
        // not in the data. A recycled holder therefore keeps the expanded or collapsed state of
        // the row it last showed. Up means expanded.
        holder.expandImg.setImageResource(holder.rv.getVisibility() == View.VISIBLE ? R.drawable.img_arrow_up_gray : R.drawable.img_arrow_down_gray);
        // Tapping the title row expands or collapses the module's list
        holder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rv.setVisibility(holder.rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Read after the toggle so the arrow shows the new state. Visible gives the up
                // arrow, gone gives the down arrow.
                holder.expandImg.setImageResource(holder.rv.getVisibility() == View.VISIBLE ? R.drawable.img_arrow_up_gray : R.drawable.img_arrow_down_gray);

            }
        });
        // Modules whose records are null skip all of the binding below, so title, list and
        // listeners keep their earlier values.
        if(dataBean != null && dataBean.getRecords() != null) {
            holder.sortTitle.setText(dataBean.getModuleName());
            // Only the value 1 shows the title bar. Any other value hides it, and with it the only
            // way to toggle the list, which then stays in whatever visibility the holder had.
            if(dataBean.getIsShowName().intValue() == 1 ){
                holder.rl_title.setVisibility(View.VISIBLE);
            }else {
                holder.rl_title.setVisibility(View.GONE);
            }
            // A new layout manager and nested adapter are made on every bind. The nested adapter
            // gets the module's records list itself, so the in-place NewsItem changes below show
            // up after notifyDataSetChanged.
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(RecyclerView.VERTICAL);
            holder.rv.setLayoutManager(manager1);
            NewsFragmentAdapter adapter = new NewsFragmentAdapter(mContext, dataBean.getRecords(), null);
            adapter.setShowTime(true);
            // Dispatches clicks on praise, share, collect and comment views inside a news item
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes dataBean.getRecords(). An empty records list ends the click
                    // before the get call.
                    int id = view.getId();
                    if (dataBean.getRecords().size() <= 0) {
                        return;
                    }

                    final NewsItem newsItem = dataBean.getRecords().get(position);
                    // These five view ids all mean the same praise action, whichever of them the
                    // item layout uses.
                    if (id == R.id.ll_approve_container || R.id.tv_big_praise == id || R.id.one_pic_praise_count == id || R.id.iv_approve == id || R.id.praiseCount == id) {
                        // A false result from validateLogin drops the tap without sending
                        // anything.
                        if (!CheckUtils.validateLogin()) {
                            return;
                        }
                        HashMap<String, Object> objectHashMap = ParamsUtils.obtainParamsMap();
                        objectHashMap.put("contentId", newsItem.getContentId());
                        // The current thumb status picks the request: a praised item is cancelled,
                        // an unpraised one is approved. Only a code of 0 flips the status and
                        // moves the count by one. For example, praised with 5 becomes unpraised
                        // with 4. The server message is toasted for any response.
                        if (newsItem.isThumbStatus()) {
                            NewsRepository.getInstance().cancelApproveArticle(objectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                @Override
                                public void onSuccess(BaseWrapperBean response) {
                                    if (response.getCode() == 0) {
                                        newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                        newsItem.setThumbCount(newsItem.getThumbCount() - 1);
                                        adapter.notifyDataSetChanged();
                                    }
                                    toast(response.getMsg());
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        } else {
                            NewsRepository.getInstance().approveArticles(objectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                @Override
                                public void onSuccess(BaseWrapperBean response) {
                                    if (response.getCode() == 0) {
                                        newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                        newsItem.setThumbCount(newsItem.getThumbCount() + 1);
                                        adapter.notifyDataSetChanged();
                                    }
                                    toast(response.getMsg());
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        }
                        // Every action branch returns, so one tap triggers at most one action.
                        return;
                    }
                    if (R.id.video_item_share == id || R.id.liveShare == id) {
                        // Items that fail validateCanShare are ignored. An empty share cover opens
                        // the dialog in "type_no_poster" mode; otherwise the mode is the empty
                        // string.
                        if (ShareUtils.validateCanShare(newsItem)) {
                            CommonShareDialogFragment commonShareDialogFragment = null;
                            if (newsItem != null && TextUtils.isEmpty(newsItem.getShareCover())) {
                                commonShareDialogFragment = CommonShareDialogFragment.getInstance("type_no_poster");
                            } else {
                                commonShareDialogFragment = CommonShareDialogFragment.getInstance("");
                            }
                            // The anonymous listener below can only capture an effectively final
                            // variable, so the dialog is copied into one.
                            CommonShareDialogFragment finalCommonShareDialogFragment = commonShareDialogFragment;
                            commonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
                                @Override
                                public void onCancelClick() {
                                    if (finalCommonShareDialogFragment != null) {
                                        finalCommonShareDialogFragment.dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onItemClick(String type, int gradeNum) {
                                    if (finalCommonShareDialogFragment != null) {
                                        finalCommonShareDialogFragment.dismissAllowingStateLoss();
                                        // The dialog is dismissed before the share starts. The
                                        // share event is sent after ShareUtils.showShare returns,
                                        // without waiting on its outcome.
                                        ShareUtils.showShare(SharePageType.TYPE_NORMAL, type, newsItem, mContext);
                                        sendShareEvent(newsItem);
                                    }
                                }
                            });
                            // Fails with ClassCastException unless mContext is a FragmentActivity.
                            commonShareDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "CommonShareDialogFragment");
                        }
                        return;
                    }
                    if (R.id.video_item_collect == id || R.id.liveCollect == id) {
                        if (!CheckUtils.validateLogin()) {
                            return;
                        }
                        if (newsItem != null) {
                            HashMap<String, Object> objectHashMap = ParamsUtils.obtainParamsMap();
                            objectHashMap.put("contentId", newsItem.getContentId());
                            // The collect status picks delete or collect. A delete flips the
                            // status and refreshes only when the code is 0, with no toast
                            // otherwise.
                            if (newsItem.isCollectStatus()) {
                                CollectionRepository.getInstance().delete(objectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                    @Override
                                    public void onSuccess(BaseWrapperBean response) {
                                        if (response.getCode() == 0) {
                                            toast("取消收藏成功");
                                            newsItem.setCollectStatus(!newsItem.isCollectStatus());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        toast(e.getMessage());
                                    }
                                });
                            } else {
                                CollectionRepository.getInstance().collect(objectHashMap, new OkHttpUtils.ResultCallback<CollectionResultBean>() {
                                    @Override
                                    public void onSuccess(CollectionResultBean response) {
                                        // The response arrives asynchronously. If validContext
                                        // rejects mContext, the result is dropped before any
                                        // dialog is shown and the item's status is left unchanged.
                                        if (!ActivityUtil.validContext(mContext)) {
                                            return;
                                        }
                                        // Success needs both a code of 0 and non-null data,
                                        // because the data's id is what later tag updates refer
                                        // to.
                                        if (response.getCode() == 0 && response.getData() != null) {
                                            // Starts a dialog chain. Confirming opens the tag
                                            // editor. Saving there sends updateTags with a
                                            // single-tag list and, on a code of 0, shows a result
                                            // dialog. Cancelling does nothing.
                                            FloatAddTagDialogFragment floatAddTagDialogFragment = FloatAddTagDialogFragment.getInstance("");
                                            floatAddTagDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "FloatAddTagDialogFragment");
                                            floatAddTagDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                                                @Override
                                                public void confirm() {
                                                    EditTagDialogFragment editTagDialogFragment = EditTagDialogFragment.getInstance();
                                                    editTagDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "EditTagDialogFragment");
                                                    editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
                                                        @Override
                                                        public void onCancelClick() {
                                                            editTagDialogFragment.dismissAllowingStateLoss();
                                                        }

                                                        @Override
                                                        public void onSaveClick(String type) {
                                                            editTagDialogFragment.dismissAllowingStateLoss();
                                                            // New map for the tag request. It shadows the outer
                                                            // map used for the collect call.
                                                            HashMap<String, Object> objectHashMap = ParamsUtils.obtainParamsMap();
                                                            objectHashMap.put("conllectionId", response.getData().getId());
                                                            List<String> tags = new ArrayList<>();
                                                            tags.add(type);
                                                            objectHashMap.put("tags", tags);
                                                            CollectionRepository.getInstance().updateTags(objectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                                                @Override
                                                                public void onSuccess(BaseWrapperBean response) {
                                                                    if (response.getCode() == 0) {
                                                                        ResultStatuesDialogFragment responseStatuesDialogFragment = ResultStatuesDialogFragment.getInstance("");
                                                                        responseStatuesDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "ResultStatuesDialogFragment");
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Exception e) {
                                                                    toast(e.getMessage());
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onBackClick() {
                                                            editTagDialogFragment.dismissAllowingStateLoss();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void cancel() {
                                                }
                                            });
                                            // The status flips as soon as the first dialog is
                                            // shown, whatever the user later picks in the tag
                                            // dialogs.
                                            newsItem.setCollectStatus(!newsItem.isCollectStatus());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        toast(e.getMessage());
                                    }
                                });
                            }
                        } else {
                            // A null item reaches only this toast.
                            toast("收藏失败");
                        }
                        return;
                    }
                    if (R.id.video_item_comment == id) {
                        if (!CheckUtils.validateLogin()) {
                            return;
                        }
                        // A getCanComment value of 0 blocks commenting with a toast before the
                        // input dialog opens.
                        if (newsItem.getCanComment() == 0) {
                            toast("暂不允许评论");
                            return;
                        }
                        CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("");
                        commentInputDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "CommentInputDialogFragment");
                        commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                            @Override
                            public void onSaveClick(String type) {
                                // Login is checked again at save time, since the dialog can stay
                                // open for a while after the first check.
                                if (!CheckUtils.validateLogin()) {
                                    return;
                                }
                                // Empty input keeps the dialog open and shows a toast. Non-empty
                                // input sends the comment and closes the dialog at once, without
                                // waiting for the response, whose result is only toasted.
                                if (!CheckUtils.isEmptyStr(type)) {
                                    HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
                                    // Unlike the praise and collect requests, the content id is
                                    // sent here as a String.
                                    paramsMap.put("contentId", newsItem.getContentId() + "");
                                    paramsMap.put("comment", type);
                                    CommentRepository.getInstance().comment(paramsMap, new OkHttpUtils.ResultCallback<AddCommentResultParseBean>() {
                                        @Override
                                        public void onSuccess(AddCommentResultParseBean addCommentResultParseBean) {
                                            if (addCommentResultParseBean.getCode() == 0) {
                                                toast("评论成功");
                                            } else {
                                                toast(addCommentResultParseBean.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            toast(e.getMessage());
                                        }
                                    });
                                    commentInputDialogFragment.dismissAllowingStateLoss();
                                } else {
                                    toast("评论不能为空，请重新填写");
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });

                    }
                }

            });
            // A tap on a whole news row flags the item with setStanderTask(true) and then hands it
            // to IntentUtils.redirect. It uses the same empty-records guard as the action clicks.
            adapter.setRecyclerViewItemClickListener(new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (dataBean.getRecords().size() <= 0) {
                        return;
                    }
                    NewsItem newsItem = dataBean.getRecords().get(position);
                    newsItem.setStanderTask(true);
                    IntentUtils.redirect(newsItem, mContext);
                }
            });
            // The adapter is attached last, after both listeners are set on it.
            holder.rv.setAdapter(adapter);
        }


    }

    /**
     * Records a share as a fire-and-forget event tagged as an article share, with the item's
     * content type and id. Both callbacks are empty, so neither success nor failure is reported to
     * the user. A null item sends nothing.
     */
    private void sendShareEvent(NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        HashMap<String, Object> objectHashMap = ParamsUtils.obtainParamsMap();
        objectHashMap.put("source_trigger", "article");
        objectHashMap.put("event_type", "share");
        objectHashMap.put("content_type", newsItem.getContentType());
        objectHashMap.put("content_id", newsItem.getContentId());
        StatuesRepository.getInstance().event(objectHashMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Every toast in the adapter goes through mContext, including those raised from network
     * callbacks.
     */
    private void toast(String msg) {
        ToastUtil.toast(mContext, msg);
    }


    /**
     * Equals the module count, and 0 when the list is empty.
     */
    @Override
    public int getItemCount() {
        if(mDataList != null && mDataList.size() > 0){
            return mDataList.size();
        }else{
            return 0;
        }
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * The fields are package-visible so the generated binding class can assign them, and
     * ButterKnife.bind fills them in the constructor. Their visibility and expand arrow stay with
     * the holder across rebinds.
     */
    public static class TopicRvViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.sortTitle)
        TextView sortTitle;
        @BindView(R.id.expandImg)
        ImageView expandImg;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;

        public TopicRvViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
