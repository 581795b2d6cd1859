/*
 * Shows one channel's news list in an XRecyclerView and keeps it in step with a network presenter,
 * an offline fallback and shared like/collect events. At creation the list and banner rows are
 * seeded from a file cache. The first page is requested when the fragment first becomes visible.
 * The presenter answers through refreshNews, addNews, onReturnStatuesData and showLoadFailMsg, and
 * the offline presenter's callbacks are routed into the same two list methods. Paging state
 * (pageNo, mLastId, mHasMore, isLoading, tempLastId) is shared between the pull/scroll triggers
 * and these callbacks. Row child clicks send like, collect, share and comment requests and flip
 * the item's local state only when the server answers with code 0.
 */
package com.elrevan.daily.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.NewsFragmentAdapter;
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
import com.elrevan.daily.event.EventModel;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.NewsListPresenter;
import com.elrevan.daily.mvp.presenter.impl.NewsListPresenterImpl;
import com.elrevan.daily.mvp.presenter.impl.OfflineNewsPresenterImpl;
import com.elrevan.daily.mvp.view.NewsListView;
import com.elrevan.daily.mvp.view.OfflineNewsListView;
import com.elrevan.daily.ui.activity.MemoryHallActivity;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.ui.dialog.CommentInputDialogFragment;
import com.elrevan.daily.ui.dialog.CommonShareDialogFragment;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.LoadingImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment implements NewsListView, OfflineNewsListView {

    /**
     * Bound by ButterKnife in onCreateView, so it is only usable after that call.
     */
    @BindView(R.id.recycleView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.memoryImg)
    ImageView memoryImg;

    /**
     * Created in onCreate; clickToRefresh checks it for null so a refresh before onCreate does
     * nothing.
     */
    private NewsListPresenter newsListPresenter;
    /**
     * The adapter is built over this list and the banner list, so after initView they are cleared
     * and refilled in place rather than reassigned. initView may replace this list with cached
     * items only because that happens before the adapter is created.
     */
    private List<NewsItem> newsItemList = new ArrayList<>();
    /**
     * When non-empty, every news row sits further down in the adapter: the event observers notify
     * adapter position index + 2 instead of index + 1.
     */
    private List<NewsItem> bannerItemList = new ArrayList<>();
    private NewsFragmentAdapter newsFragmentAdapter;
    /**
     * Read from the "tagId" argument and used as the request channelId, as part of the cache file
     * names and in comparisons against specific channel ids. refresh and loadMore call equals on
     * it, so it must be non-null.
     */
    private String _tagId;
    /**
     * Reset to 1 by refresh, raised by loadMore, and lowered again by showLoadFailMsg when a
     * load-more fails before onReturnStatuesData has run.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * This fragment's page index from the arguments; event observers act only when it equals
     * curPosition.
     */
    private int position;
    /**
     * Set only by loadMore and cleared by addNews and showLoadFailMsg; it keeps the scroll
     * listener and loadMore from starting a second page request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Last id reported by the server; loadMore sends it as "lastId" only when it is non-zero.
     */
    private int mLastId;
    /**
     * Only the value 1 allows further pages. It starts at 0, so no load-more runs until a server
     * response has set it.
     */
    private int mHasMore;
    /**
     * Marks the kind of request in flight: 0 after refresh, -1 after loadMore, then overwritten
     * with the server's lastId by onReturnStatuesData. showLoadFailMsg rolls pageNo back only when
     * it is still -1.
     */
    private int tempLastId;
    /**
     * The page index last published through EventModel.curFragmentPosition; it keeps its previous
     * value when a null is published.
     */
    private int curPosition;
    @BindView(R.id.iv_empty_icon)
    LoadingImageView iv_empty_icon;

    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;

    /**
     * Read from the arguments with a default of false and passed to the adapter unchanged.
     */
    private boolean isFromVideoAudioList = false;

    /**
     * Kept so onDestroyView can cancel the infinite loading animation.
     */
    private ObjectAnimator mLoadingAnimator;



    /**
     * Handles row clicks. With banners the first two adapter positions open nothing and list index
     * = position - 2; without banners index = position - 1. Example: banners present, position 5
     * gives newsItemList index 3.
     */
    private NewsFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new NewsFragmentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (newsItemList.size() <= 0) {
                return;
            }
            if (bannerItemList != null && bannerItemList.size() > 0 && position < 2) {
                return;
            }
            NewsItem newsItem;
            if (bannerItemList.size() > 0) {
                newsItem = newsItemList.get(position - 2);
                // Stores the list index on the item before it is passed to the redirect.
                newsItem.setPosition(position - 2);
            } else {
                newsItem = newsItemList.get(position - 1);
                newsItem.setPosition(position - 1);
            }
            IntentUtils.redirect(newsItem, getActivity());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here: the fragment has to be created with a Bundle. The
        // observers are registered with this fragment as lifecycle owner, so they stop receiving
        // events when it is destroyed.
        super.onCreate(savedInstanceState);
        newsListPresenter = new NewsListPresenterImpl(this);
        _tagId = getArguments().getString("tagId");
        position = getArguments().getInt("position");
        isFromVideoAudioList = getArguments().getBoolean("isFromVideoAudioList",false);

        initPosition();
        refreshApprove();

        refreshCollect();
    }

    private  void initPosition(){
        // Tracks which page is current so the like/collect observers can ignore events meant for
        // another page.
        EventModel.getInstance().curFragmentPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if(integer!=null){
                    curPosition = integer;
                }

            }
        });
    }

    private void refreshCollect(){
        // Applies collect states published as a map from list index to state. Each in-range entry
        // sets the item's status to the published value and refreshes that row. The first entry
        // with a null value, an out-of-range key or key -1 ends the whole loop, so later entries
        // are skipped.
        EventModel.getInstance().isCollect.observe(this, map->{
            //不能操作跟当前fragment无关的view
            if(position != curPosition){
                return;
            }
            if(map!=null){
                for (Integer key: map.keySet()) {
                    Boolean isThumb = map.get(key);
                    if(isThumb!=null&&key<newsItemList.size() && key!= -1) {
                        if(isThumb != newsItemList.get(key).isCollectStatus()) {
                            // The toggle is followed by a direct set, so the item ends up with
                            // exactly the published state.
                            newsItemList.get(key).setCollectStatus(!newsItemList.get(key).isCollectStatus());
                            newsItemList.get(key).setCollectStatus(isThumb);
                        }
                        // Rows are refreshed even when the state was already equal. Example: key
                        // 3, no banners, notifies adapter position 4.
                        if(bannerItemList!=null&&bannerItemList.size()>0) {
                            newsFragmentAdapter.notifyItemChanged(key + 2);
                        }else{
                            newsFragmentAdapter.notifyItemChanged(key + 1);
                        }
                    }else{
                        return;
                    }
                }
            }
        });
    }

    private  void refreshApprove(){
        // Same index-keyed scheme as refreshCollect, except the like count is adjusted when the
        // state actually changes. Example: item 0 unliked with count 7 and event {0: true} gives
        // liked with count 8; with banners present, adapter position 2 is refreshed.
        EventModel.getInstance().isApprove.observe(this, new Observer<Map<Integer, Boolean>>() {
            @Override
            public void onChanged(Map<Integer, Boolean> map) {
                // curPosition is updated by the observer registered first in onCreate.
                if(position != curPosition){
                    return;
                }
                if(map!=null){
                for (Integer key: map.keySet()) {
                    Boolean isThumb = map.get(key);
                    if(isThumb!=null &&key<newsItemList.size() && key!= -1){
                   if(isThumb != newsItemList.get(key).isThumbStatus()) {
                       newsItemList.get(key).setThumbStatus(!newsItemList.get(key).isThumbStatus());
                       if(isThumb){
                           newsItemList.get(key).setThumbCount(newsItemList.get(key).getThumbCount() + 1);
                       }else{
                           newsItemList.get(key).setThumbCount(newsItemList.get(key).getThumbCount() - 1);
                       }
                   }
                   if(bannerItemList!=null&&bannerItemList.size()>0) {
                       newsFragmentAdapter.notifyItemChanged(key + 2);
                   }else{
                       newsFragmentAdapter.notifyItemChanged(key + 1);
                   }
               }else{
                   return;
               }
              }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // The views must be bound before initView, which uses the recycler, the empty view and its
        // icon.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first network request for page 1 is made here rather than in onCreate. Any cached
        // rows shown by initView stay until refreshNews replaces them.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The loading animator repeats forever, so it is cancelled here before the views it
        // animates are released.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        // Configures the recycler, seeds the lists from cache, builds the adapter and wires the
        // click, empty-view, pull and scroll handling.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        String tempPageNo = pageNo + "";
        String tempTagId = _tagId + "";
        // The cache is read only while pageNo is 1. Both files live under the "NewsList"+tagId
        // path: the list file has that name and the banner file adds "banner". A null tag id
        // becomes the text "null" in these names.
        if ("1".equalsIgnoreCase(tempPageNo)) {
            String filePath = "NewsList" + tempTagId;
            String bannerFilePath = "NewsList" + tempTagId + "" + "banner";
            String fileName = filePath;
            String bannerFileName = bannerFilePath;
            String filePathUrl = FileCache.getFileUrl(filePath, fileName);
            String bannerFilePathUrl = FileCache.getFileUrl(filePath, bannerFileName);
            File cache = new File(filePathUrl);
            // Banners are read only when the list file exists. Both reads happen before either
            // list is assigned, so an IOException from either read leaves both lists empty. An
            // empty string in a file leaves that list empty.
            if (cache.isFile()) {
                try {
                    String result = FileUtils.readDatFile(filePathUrl);
                    String bannerResult = FileUtils.readDatFile(bannerFilePathUrl);
                    if (!CheckUtils.isEmptyStr(result)) {
                        newsItemList = GsonUtil.getListFromJson(result, NewsItem.class);
                    }
                    if (!CheckUtils.isEmptyStr(bannerResult)) {
                        bannerItemList = GsonUtil.getListFromJson(bannerResult, NewsItem.class);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Built after the cache read so the adapter starts with any cached rows.
        newsFragmentAdapter = new NewsFragmentAdapter(getActivity(), newsItemList, bannerItemList);
        newsFragmentAdapter.setFromVideoAudioList(isFromVideoAudioList);
        newsFragmentAdapter.setTagId(_tagId);
        newsFragmentAdapter.setShowTime(true);
        newsFragmentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        // Handles clicks on child views inside a row. Here the index is pos - 1 when banners exist
        // and pos otherwise. Example: banners present, pos 4 gives index 3.
        newsFragmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                int id = view.getId();
                if (newsItemList.size() <= 0) {
                    return;
                }
                int temp = 0;
                if (bannerItemList != null && bannerItemList.size() > 0) {
                    temp = 1;
                }
                NewsItem newsItem = newsItemList.get(pos - temp);
                // Like toggle: any of these view ids counts as the like control. The request goes
                // out only for a logged-in user, and cancel or approve is chosen from the item's
                // current status.
                if (R.id.ll_approve_container == id || R.id.tv_big_praise == id || R.id.one_pic_praise_count == id || R.id.iv_approve == id || R.id.praiseCount == id) {//approve
                    if (!CheckUtils.validateLogin()) {
                        return;
                    }
                    HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
                    map.put("contentId", newsItem.getContentId());
                    if (newsItem.isThumbStatus()) {//取消点赞
                        NewsRepository.getInstance().cancelApproveArticle(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                            @Override
                            public void onSuccess(BaseWrapperBean bean) {
                                // The status and count change only on code 0, while the server's
                                // message is shown in every case.
                                if (bean.getCode() == 0) {
                                    newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                    newsItem.setThumbCount(newsItem.getThumbCount() - 1);
                                    newsFragmentAdapter.notifyDataSetChanged();
                                }
                                toast(bean.getMsg());
                            }

                            @Override
                            public void onFailure(Exception e) {
                                toast(e.getMessage());
                            }
                        });
                    } else {//点赞
                        NewsRepository.getInstance().approveArticles(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                            @Override
                            public void onSuccess(BaseWrapperBean bean) {
                                if (bean.getCode() == 0) {
                                    newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                    newsItem.setThumbCount(newsItem.getThumbCount() + 1);
                                    newsFragmentAdapter.notifyDataSetChanged();
                                }
                                toast(bean.getMsg());
                            }

                            @Override
                            public void onFailure(Exception e) {
                                toast(e.getMessage());
                            }
                        });
                    }

                } else if (R.id.video_item_share == id || R.id.liveShare == id) {//share


                    // Share opens a choice dialog. An item without a share cover gets the
                    // "type_no_poster" variant. Picking a target dismisses the dialog, starts the
                    // share and records a share event.
                    if(ShareUtils.validateCanShare(newsItem)){
                        CommonShareDialogFragment commonShareDialogFragment;
                        if(newsItem!=null&& TextUtils.isEmpty(newsItem.getShareCover())){
                            commonShareDialogFragment = CommonShareDialogFragment.getInstance("type_no_poster");
                        }else{
                            commonShareDialogFragment = CommonShareDialogFragment.getInstance("");
                        }
                        commonShareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {

                            @Override
                            public void onCancelClick() {
                                if(commonShareDialogFragment!=null){
                                    commonShareDialogFragment.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onItemClick(String stringExtra,int type) {
                                if(commonShareDialogFragment!=null){
                                    commonShareDialogFragment.dismissAllowingStateLoss();
                                    ShareUtils.showShare(SharePageType.TYPE_NORMAL,stringExtra,newsItem, getActivity());
                                    sendShareEvent(newsItem);
                                }
                            }
                        });
                        commonShareDialogFragment.show(getChildFragmentManager(),"CommonShareDialogFragment");
                    }

                } else if (R.id.video_item_collect == id || R.id.liveCollect == id) {//collect
                    // Collect toggle: it needs a login and either deletes or adds the collection
                    // depending on the current status.
                    if (!CheckUtils.validateLogin()) {
                        return;
                    }
                    if (newsItem != null) {
                        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
                        map.put("contentId", newsItem.getContentId());
                        if (newsItem.isCollectStatus()) {
                            CollectionRepository.getInstance().delete(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {

                                @Override
                                public void onSuccess(BaseWrapperBean bean) {
                                    // On a successful delete the item flips and the whole list is
                                    // redrawn; other codes are silently ignored.
                                    if (bean.getCode() == 0) {
                                        toast("取消收藏成功");
                                        newsItem.setCollectStatus(!newsItem.isCollectStatus());
                                        newsFragmentAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        } else {
                            CollectionRepository.getInstance().collect(map, new OkHttpUtils.ResultCallback<CollectionResultBean>() {

                                @Override
                                public void onSuccess(CollectionResultBean response) {
                                    // The response can arrive after the activity is gone, so
                                    // nothing is shown in that case.
                                    if(!ActivityUtil.validContext(getActivity())){
                                        return;
                                    }
                                    // After a successful add, a prompt offers tagging. Confirming
                                    // opens the tag editor, and saving sends the returned
                                    // collection id with a single-element tag list. The item's
                                    // status is flipped right after the prompt is shown, without
                                    // waiting for any tag choice.
                                    if (response.getCode() == 0&&response.getData()!=null) {
                                        FloatAddTagDialogFragment floatAddTagDialogFragment = FloatAddTagDialogFragment.getInstance("");
                                        floatAddTagDialogFragment.show(getChildFragmentManager(), "FloatAddTagDialogFragment");
                                        floatAddTagDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                                            @Override
                                            public void cancel() {
                                            }
                                            @Override
                                            public void confirm() {
                                                EditTagDialogFragment editTagDialogFragment = EditTagDialogFragment.getInstance();
                                                editTagDialogFragment.show(getChildFragmentManager(), "EditTagDialogFragment");
                                                editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
                                                    @Override
                                                    public void onCancelClick() {
                                                        editTagDialogFragment.dismissAllowingStateLoss();
                                                    }

                                                    @Override
                                                    public void onSaveClick(String result) {
                                                        editTagDialogFragment.dismissAllowingStateLoss();
                                                        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
                                                        map.put("conllectionId", response.getData().getId());
                                                        List<String> resultList = new ArrayList<>();
                                                        resultList.add(result);
                                                        map.put("tags", resultList);
                                                        CollectionRepository.getInstance().updateTags(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {

                                                            @Override
                                                            public void onSuccess(BaseWrapperBean bean) {
                                                                if (bean.getCode() == 0) {
                                                                    // Only code 0 shows the result dialog; other codes
                                                                    // show nothing.
                                                                    ResultStatuesDialogFragment.getInstance("").show(getChildFragmentManager(),"ResultStatuesDialogFragment");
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
                                        });
                                        newsItem.setCollectStatus(!newsItem.isCollectStatus());
                                        newsFragmentAdapter.notifyDataSetChanged();
                                    }

                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        }
                    } else {
                        // Reached only when the list holds a null entry at this index.
                        toast("收藏失败");
                    }
                /*
                 *评论
                 */
                } else if (R.id.video_item_comment == id) {

                    // Commenting needs a login, and an item whose canComment is 0 is refused
                    // before any dialog opens.
                    if (!CheckUtils.validateLogin()) {
                        return;
                    }
                    if (newsItem.getCanComment() == 0) {
                        toast("暂不允许评论");
                        return;
                    }
                    CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("");
                    commentInputDialogFragment.show(getChildFragmentManager(), "CommentInputDialogFragment");
                    commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onSaveClick(String statuesContent) {
                            // Login is checked again because the user may have logged out while
                            // the dialog was open.
                            if (!CheckUtils.validateLogin()) {
                                return;
                            }
                            // Empty text keeps the dialog open with a hint. Non-empty text is
                            // sent, and the dialog is dismissed at once without waiting for the
                            // server's answer.
                            if (!CheckUtils.isEmptyStr(statuesContent)) {
                                HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
                                map.put("contentId", newsItem.getContentId() + "");
                                map.put("comment", statuesContent);
                                CommentRepository.getInstance().comment(map, new OkHttpUtils.ResultCallback<AddCommentResultParseBean>() {
                                    @Override
                                    public void onSuccess(AddCommentResultParseBean bean) {
                                        if (bean.getCode() == 0) {
                                            toast("评论成功");
                                        } else {
                                            toast(bean.getMsg());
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
                    });

                }
            }
        });
        mRecyclerView.setAdapter(newsFragmentAdapter);
        // The empty view's icon is a level-list driven through imageLevel 1 to 12 once per second,
        // restarting forever until onDestroyView cancels it.
        iv_empty_icon.setImageResource(R.drawable.loading_level_list);
        ObjectAnimator animator = ObjectAnimator.ofInt(iv_empty_icon, "imageLevel", 1, 12);
        mLoadingAnimator = animator;
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1000);
        animator.start();
        // XRecyclerView shows this layout instead of the list while the adapter has no rows.
        mRecyclerView.setEmptyView(rl_common_empty_view);
        // Pull-down triggers refresh and pull-up triggers loadMore.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Prefetches the next page before the end is reached: it fires when the last visible row
        // is within 15 rows of the item count. Example: 42 items, first visible 23 and 5 visible
        // gives 28 >= 27, so loadMore runs. The listener does nothing while isLoading is set or
        // mHasMore is not 1.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount() - 15;
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (isLoading) {
                        return;
                    }
                    if (1 == mHasMore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Records a share with the item's content type and id. Both callbacks are empty, so the
     * result, success or failure, is ignored.
     */
    private void sendShareEvent(NewsItem newsItem){
        if (newsItem == null){
            return;
        }
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("source_trigger","article");
        map.put("event_type","share");
        map.put("content_type",newsItem.getContentType());
        map.put("content_id",newsItem.getContentId());
        StatuesRepository.getInstance().event(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean bean) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @OnClick(R.id.memoryImg)
    public void onClick() {
        startActivity(new Intent(getActivity(), MemoryHallActivity.class));
    }

    /**
     * Restarts paging at page 1. tempLastId is set to 0 so that a failure here does not lower
     * pageNo. One specific channel id asks for 50 items in a single request; others ask for
     * pageSize (20). The true flag marks a refresh, while loadMore passes false.
     */
    private void refresh() {
        pageNo = 1;
        tempLastId = 0;
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("channelId", _tagId);
        map.put("current", pageNo);
        map.put("size", _tagId.equals("9acdc5e8b3ae49b0be1c0d077709ec90") ? 50 : pageSize);
        newsListPresenter.loadNews(map, true);
    }

    /**
     * Requests the next page. The guards run in order: the 50-item channel never pages, an empty
     * list or mHasMore other than 1 marks the end, and a request already in flight returns without
     * completing the footer.
     */
    private void loadMore() {
        int size = newsItemList.size();
        if (_tagId.equals("9acdc5e8b3ae49b0be1c0d077709ec90")) {
            mRecyclerView.setNoMore(true);
            mRecyclerView.loadMoreComplete();
            return;
        }
        if (size <= 0 || (1 != mHasMore)) {
            mRecyclerView.setNoMore(true);
            mRecyclerView.loadMoreComplete();
            return;
        }
        if (isLoading) {
            return;
        }
        // Example: pageNo 1 and mLastId 880 send current 2 with lastId 880. tempLastId -1 lets a
        // failure undo the increment.
        isLoading = true;
        mRecyclerView.setNoMore(false);
        pageNo += 1;
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("channelId", _tagId);
        map.put("current", pageNo);
        map.put("size", pageSize);
        tempLastId = -1;
        if (0 != mLastId) {
            map.put("lastId", mLastId);
        }
        newsListPresenter.loadNews(map, false);
    }

    @Override
    public void addNews(List<NewsItem> newsItems) {
        isLoading = false;
        if (CheckUtils.isEmptyList(newsItems)) {
            toast("没有更多~");
        } else {
            checkTagId(newsItems);
            newsItemList.addAll(newsItems);
            newsFragmentAdapter.notifyDataSetChanged();
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshNews(List<NewsItem> newNewsItems, List<NewsItem> bannerItems) {
        if (!CheckUtils.isEmptyList(newsItemList)) {
            newsItemList.clear();
        }
        if (!CheckUtils.isEmptyList(bannerItemList)) {
            bannerItemList.clear();
        }
        if (CheckUtils.isEmptyList(newNewsItems)) {
            if (!CheckUtils.isEmptyList(bannerItems)) {
                bannerItemList.addAll(bannerItems);
            }
            newsFragmentAdapter.notifyDataSetChanged();
            toast("当前没有新稿件");
        } else {
            checkTagId(newNewsItems);
            newsItemList.addAll(newNewsItems);
            if (!CheckUtils.isEmptyList(bannerItems)) {
                bannerItemList.addAll(bannerItems);
            }
            newsFragmentAdapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(0);
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    /**
     * For one specific channel id, items whose attribute is 1 are changed to 20 in place. Callers
     * run this before the items are added to the list.
     */
    private void checkTagId(List<NewsItem> newsItems) {


        if (!CheckUtils.isEmptyStr(_tagId) && _tagId.equals("292_293")) {
            for (int i = 0; i < newsItems.size(); i++) {
                if (newsItems.get(i).getAttribute() == 1) {
                    newsItems.get(i).setAttribute(20);
                }
            }
        }
    }

    @Override
    public void showLoadFailMsg(String message) {
        isLoading = false;
        if (tempLastId == -1) {
            pageNo -= 1;
        }
        toast(message);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
        // A page-1 load failed with nothing cached: the channel is read from the offline package.
        if (CheckUtils.isEmptyList(newsItemList)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagid", _tagId);
            // A new offline presenter is created on each such failure. Its results come back
            // through refreshOfflineNews and addOfflineNews.
            new OfflineNewsPresenterImpl(this).loadOfflineNews(map, true);
        }
    }

    @Override
    public void refreshOfflineNews(List<NewsItem> offLineNewsItemList, List<NewsItem> topNewsList) {
        // Offline results take the same path as network ones, so the top list fills the banner
        // rows.
        refreshNews(offLineNewsItemList, topNewsList);
    }

    @Override
    public void addOfflineNews(List<NewsItem> morOfflineNewsItemList) {
        // isLoading is cleared and the footer completed exactly as for a network page.
        addNews(morOfflineNewsItemList);
    }

    @Override
    public void showLoadOfflineNewsFail(String error) {
        // The failed load has said so already.
    }

    @Override
    public void onReturnStatuesData(int mLastId, int mHasMore) {
        this.mLastId = mLastId;
        this.tempLastId = mLastId;
        this.mHasMore = mHasMore;
    }

    @Override
    public void clickToRefresh() {
        // Starts a refresh on request, but only after onCreate has created the presenter.
        if (newsListPresenter != null) {
            refresh();
        }
    }
}
