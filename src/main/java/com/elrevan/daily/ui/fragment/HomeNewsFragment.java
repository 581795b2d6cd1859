/*
 * Shows one news channel as a pull-to-refresh, paged list and handles like, share,
 * collect-with-tag and comment actions from its rows. initView first fills the lists from a
 * per-channel file cache. The presenter then loads page 1 through refresh and later pages through
 * loadMore, answering via refreshNews, addNews, onReturnStatuesData or showLoadFailMsg. An empty
 * list after a failure falls back to the offline presenter, whose results reuse the same two
 * methods. newsItemList, bannerItemList and mTopNewsCount are shared by the loaders, both click
 * listeners and two observers that apply like and collect changes broadcast through EventModel;
 * adapter positions are mapped back to list indexes from the banner count and mTopNewsCount.
 */
package com.elrevan.daily.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.HomeNewsFragmentAdapter;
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

/**
 * 新闻列表
 */
public class HomeNewsFragment extends BaseFragment implements NewsListView, OfflineNewsListView {

    /**
     * Tapping it opens MemoryHallActivity through the onClick handler that ButterKnife binds.
     */
    @BindView(R.id.memoryImg)
    ImageView memoryImg;
    @BindView(R.id.recycleView)
    XRecyclerView mRecyclerView;
    /**
     * Created in initView over newsItemList and bannerItemList; every list change below ends with
     * a notify call on it.
     */
    private HomeNewsFragmentAdapter newsFragmentAdapter;
    /**
     * Read from the arguments and passed on to the adapter; not otherwise used here.
     */
    private boolean isFromVideoAudioList = false;
    private NewsListPresenter newsListPresenter;
    /**
     * Regular list rows; refreshNews and addNews change this list in place instead of reassigning
     * it, so the object handed to the adapter in initView is the one the fragment keeps updating.
     */
    private List<NewsItem> newsItemList = new ArrayList<>();
    /**
     * Banner rows; when non-empty they shift the adapter positions of rows after the top news by
     * one extra slot.
     */
    private List<NewsItem> bannerItemList = new ArrayList<>();
    /**
     * Page currently requested; reset to 1 by refresh, raised by loadMore and lowered again if
     * that load fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String _tagId;
    /**
     * Set by onReturnStatuesData; only the value 1 allows further pages to load.
     */
    private int mHasMore;
    /**
     * Last id reported by the server, sent as lastId with the next page request unless it is 0.
     */
    private int mLastId;
    /**
     * Holds -1 while a load-more is in flight so showLoadFailMsg knows to undo the page increment;
     * refresh sets it to 0 and onReturnStatuesData overwrites it with the reported last id.
     */
    private int tempLastId;
    /**
     * Kept so onDestroyView can stop the endless loading animation.
     */
    private Animator mLoadingAnimator;

    /**
     * Index of this fragment among its siblings, from the arguments; compared with curPosition so
     * that only the current channel applies broadcast like and collect changes.
     */
    private int position;
    /**
     * Latest value from EventModel.curFragmentPosition; it starts at 0, so before any emission
     * only the fragment at position 0 reacts.
     */
    private int curPosition;
    @BindView(R.id.iv_empty_icon)
    LoadingImageView iv_empty_icon;
    @BindView(R.id.rl_common_empty_view)
    RelativeLayout rl_common_empty_view;

    /**
     * True only while a loadMore request is outstanding; cleared by addNews or showLoadFailMsg,
     * and it blocks both the scroll trigger and repeated loadMore calls.
     */
    private boolean isLoading = false;
    /**
     * Count of rows whose weightType is 7, used to find where the banner slot sits among adapter
     * positions.
     */
    private int mTopNewsCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the first refresh, which clickToRefresh also checks.
        newsListPresenter = new NewsListPresenterImpl(this);
        // Arguments must be present with tagId, position and isFromVideoAudioList; getArguments
        // returning null would throw here.
        _tagId = getArguments().getString("tagId");
        position = getArguments().getInt("position");
        isFromVideoAudioList = getArguments().getBoolean("isFromVideoAudioList");
        // All three observers use this fragment as lifecycle owner, so LiveData stops delivering
        // to them once the fragment is destroyed.
        initPosition();
        refreshApprove();
        refreshCollect();
    }

    private void initPosition() {
        EventModel.getInstance().curFragmentPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Null emissions are ignored, so curPosition keeps its last value.
                if (integer != null) {
                    curPosition = integer;
                }
            }
        });
    }

    private void refreshCollect() {
        EventModel.getInstance().isCollect.observe(this, new Observer<HashMap<Integer, Boolean>>() {
            @Override
            public void onChanged(HashMap<Integer, Boolean> integerBooleanHashMap) {
                // Another channel's fragment may hold a list with the same indexes, so only the
                // fragment whose position matches the shared current position applies the map.
                if (position != curPosition) return;
                if (integerBooleanHashMap != null) {
                    // Keys are list indexes; the loop stops at the first key that is -1, out of
                    // range or has a null value, so any later keys in HashMap iteration order are
                    // skipped.
                    for (Integer key : integerBooleanHashMap.keySet()) {
                        Boolean value = integerBooleanHashMap.get(key);
                        if (value != null && key < newsItemList.size() && key != -1) {
                            // Example: key 3 with value true on a 10-item list sets item 3's
                            // collect status to true; the row is redrawn even when the status
                            // already matched.
                            if (value != newsItemList.get(key).isCollectStatus()) {
                                newsItemList.get(key).setCollectStatus(!newsItemList.get(key).isCollectStatus());
                                newsItemList.get(key).setCollectStatus(value);
                            }
                            // Adapter positions sit one ahead of list indexes, or two when banners
                            // exist, so key 3 redraws position 5 with banners and position 4
                            // without.
                            if (bannerItemList != null && bannerItemList.size() > 0)
                                newsFragmentAdapter.notifyItemChanged(key + 2);
                            else newsFragmentAdapter.notifyItemChanged(key + 1);
                        } else {
                            break;
                        }
                    }
                }
            }
        });
    }

    private void refreshApprove() {
        EventModel.getInstance().isApprove.observe(this, new Observer<HashMap<Integer, Boolean>>() {
            @Override
            public void onChanged(HashMap<Integer, Boolean> integerBooleanHashMap) {
                if (position != curPosition) return;
                if (integerBooleanHashMap != null) {
                    for (Integer key : integerBooleanHashMap.keySet()) {
                        Boolean value = integerBooleanHashMap.get(key);
                        if (value != null && key < newsItemList.size() && key != -1) {
                            // Status and count change only when the broadcast value differs from
                            // the item, so replaying the same map leaves the count as is; example:
                            // thumbCount 8 with status false and value true gives status true and
                            // count 9.
                            if (value != newsItemList.get(key).isThumbStatus()) {
                                newsItemList.get(key).setThumbStatus(!newsItemList.get(key).isThumbStatus());
                                if (value) {
                                    newsItemList.get(key).setThumbCount(newsItemList.get(key).getThumbCount() + 1);
                                } else {
                                    newsItemList.get(key).setThumbCount(newsItemList.get(key).getThumbCount() - 1);
                                }
                            }
                            // Same position shift as in refreshCollect.
                            if (bannerItemList != null && bannerItemList.size() > 0)
                                newsFragmentAdapter.notifyItemChanged(key + 2);
                            else newsFragmentAdapter.notifyItemChanged(key + 1);
                        } else {
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Views must be bound before initView, which uses mRecyclerView and the empty-view
        // widgets.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Page 1 is fetched only when BaseFragment first reports the fragment visible, so until
        // then the list shows whatever initView read from the cache.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Canceled before super so the infinite animator stops updating an image view whose view
        // tree is being torn down.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * Counts items with weightType 7 anywhere in the list, skipping null items and null weight
     * types; example: weight types 7, 7, 3, null, 7 give 3. A null or empty list gives 0.
     */
    private Integer getTopNewsCount(List<NewsItem> newsItems) {
        int size = 0;
        if (newsItems != null && newsItems.size() > 0) {
            for (int i = 0; i < newsItems.size(); i++) {
                if (newsItems.get(i) != null && newsItems.get(i).getWeightType() != null) {
                    if (newsItems.get(i).getWeightType() == 7) {
                        size++;
                    }
                }
            }
        }
        return size;
    }

    private void initView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(6);
        mRecyclerView.setLoadingMoreProgressStyle(25);

        // pageNo is 1 unless this view is rebuilt after later pages were loaded, in which case the
        // cache is not read; a null tag id becomes the text null in the cache keys.
        String pageNo = this.pageNo + "";
        String _tagId = this._tagId + "";
        if ("1".equalsIgnoreCase(pageNo)) {
            // The list and its banners live in two files under the same per-channel key, the
            // banner file carrying the suffix banner.
            String path = FileCache.getFileUrl("NewsList" + _tagId, "NewsList" + _tagId);
            String banner = FileCache.getFileUrl("NewsList" + _tagId, "NewsList" + _tagId + "banner");
            // Only the list file is checked for existence; the banner file is read in the same try
            // block.
            boolean exists = new File(path).isFile();
            if (exists) {
                try {
                    String oo = FileUtils.readDatFile(path);
                    String banneroo = FileUtils.readDatFile(banner);
                    // Empty file content leaves the existing empty list in place; both files are
                    // read before either is parsed, so an IOException is printed and both lists
                    // stay as they were.
                    if (!CheckUtils.isEmptyStr(oo)) {
                        newsItemList = GsonUtil.getListFromJson(oo, NewsItem.class);
                    }
                    if (!CheckUtils.isEmptyStr(banneroo)) {
                        bannerItemList = GsonUtil.getListFromJson(banneroo, NewsItem.class);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The lists are replaced before the adapter is built, so the adapter starts on the cached
        // data.
        mTopNewsCount = getTopNewsCount(newsItemList);
        newsFragmentAdapter = new HomeNewsFragmentAdapter(getActivity(), newsItemList, bannerItemList);
        newsFragmentAdapter.setTopNewsCount(mTopNewsCount);
        newsFragmentAdapter.setFromVideoAudioList(isFromVideoAudioList);
        newsFragmentAdapter.setTagId(this._tagId);
        newsFragmentAdapter.setShowTime(true);
        // This listener handles taps on a whole row; the one set next handles taps on buttons
        // inside a row.
        newsFragmentAdapter.setRecyclerViewItemClickListener(mOnItemClickListener);
        //新资讯列表item里面子view的点击回调
        newsFragmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                int id = view.getId();
                // With no rows there is nothing to map a position to.
                if (newsItemList.size() <= 0) {
                    return;
                }
                // Subtracts one only when banners exist and the position is past the top news;
                // example: mTopNewsCount 2 with banners maps position 5 to item 4 and position 2
                // to item 2.
                final NewsItem newsItem = newsItemList.get(position - ((null != bannerItemList && bannerItemList.size() > 0)
                        && position > mTopNewsCount ? 1 : 0));
                // Any of these like widgets toggles the like state through the server.
                if (R.id.ll_approve_container == id || R.id.tv_big_praise == id || R.id.one_pic_praise_count == id
                        || R.id.iv_approve == id || R.id.praiseCount == id) {
                    //做登录判断
                    if (!CheckUtils.validateLogin()) {
                        return;
                    }
                    //网络请求参数集合
                    HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();

                    //点赞对应的文章id
                    paramsMap.put("contentId", newsItem.getContentId());
                    // The current status picks cancel or like; the item is captured, so the reply
                    // updates that object even if the list has been refreshed meanwhile.
                    if (newsItem.isThumbStatus()) {
                        //取消点赞
                        NewsRepository.getInstance().cancelApproveArticle(paramsMap,
                                new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                    @Override
                                    public void onSuccess(BaseWrapperBean response) {
                                        // Status and count change only on code 0, but the server
                                        // message is shown whatever the code.
                                        if (response.getCode() == 0) {
                                            newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                            newsItem.setThumbCount(newsItem.getThumbCount() - 1);
                                            newsFragmentAdapter.notifyDataSetChanged();
                                        }
                                        toast(response.getMsg());
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        toast(e.getMessage());
                                    }
                                });
                    } else {
                        //点赞
                        NewsRepository.getInstance().approveArticles(paramsMap,
                                new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                    @Override
                                    public void onSuccess(BaseWrapperBean response) {
                                        if (response.getCode() == 0) {
                                            newsItem.setThumbStatus(!newsItem.isThumbStatus());
                                            newsItem.setThumbCount(newsItem.getThumbCount() + 1);
                                            newsFragmentAdapter.notifyDataSetChanged();
                                        }
                                        toast(response.getMsg());
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        toast(e.getMessage());
                                    }
                                });

                    }
                } else if (R.id.video_item_share == id || R.id.liveShare == id) {
                    //分享逻辑
                    if (ShareUtils.validateCanShare(newsItem)) {
                        CommonShareDialogFragment shareDialogFragment;
                        // Items without a share cover get the no-poster variant of the share
                        // dialog; all others get the default one.
                        if (null != newsItem && TextUtils.isEmpty(newsItem.getShareCover())) {
                            shareDialogFragment = CommonShareDialogFragment.getInstance("type_no_poster");
                        } else {
                            shareDialogFragment = CommonShareDialogFragment.getInstance("");
                        }
                        shareDialogFragment.setSelectClickListener(new CommonShareDialogFragment.SelectClickListener() {
                            @Override
                            public void onCancelClick() {
                                if (shareDialogFragment != null) {
                                    shareDialogFragment.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onItemClick(String type, int position) {
                                if (shareDialogFragment != null) {
                                    shareDialogFragment.dismissAllowingStateLoss();
                                    // Dismisses first, then opens the chosen share target and
                                    // reports the share event for this item.
                                    ShareUtils.showShare(SharePageType.TYPE_NORMAL, type, newsItem, getActivity());
                                    sendShareEvent(newsItem);
                                }
                            }
                        });
                        shareDialogFragment.show(getChildFragmentManager(),
                                "CommonShareDialogFragment");
                    }
                } else if (R.id.video_item_collect == id || R.id.liveCollect == id) {
                    //收藏逻辑
                    //做登录判断
                    if (!CheckUtils.validateLogin()) {
                        return;
                    }
                    if (null != newsItem) {
                        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
                        paramsMap.put("contentId", newsItem.getContentId());
                        if (newsItem.isCollectStatus()) {
                            /*
                            已经收藏，点击后取消收藏，之后不请求打标签接口
                            * */
                            CollectionRepository.getInstance().delete(paramsMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                @Override
                                public void onSuccess(BaseWrapperBean response) {
                                    // The collect status flips only on code 0; other codes are
                                    // silent.
                                    if (response.getCode() == 0) {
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
                            //点击收藏，收藏成功，请求打标签接口
                            CollectionRepository.getInstance().collect(paramsMap, new OkHttpUtils.ResultCallback<CollectionResultBean>() {
                                @Override
                                public void onSuccess(final CollectionResultBean response) {
                                    // The reply may arrive after the activity has gone, so nothing
                                    // is shown unless it is still valid.
                                    if (ActivityUtil.validContext(getActivity())) {
                                        if (response.getCode() == 0) {
                                            // The returned data carries the collection id that the
                                            // later tag update needs; without it neither the
                                            // dialog nor the status flip happens.
                                            if (null != response.getData()) {
                                                // Chain: this prompt, then on confirm an edit
                                                // dialog, then on save the tag update; cancelling
                                                // the prompt leaves the item collected without tags.
                                                FloatAddTagDialogFragment floatAddTagDialogFragment = FloatAddTagDialogFragment.getInstance("");
                                                floatAddTagDialogFragment.show(getChildFragmentManager(),
                                                        "FloatAddTagDialogFragment");

                                                floatAddTagDialogFragment.setOnCancelAndConfirmListener(new BaseDialogFragment.ICancelAndConfirmListener() {
                                                    @Override
                                                    public void cancel() {
                                                    }

                                                    @Override
                                                    public void confirm() {
                                                        EditTagDialogFragment editTagDialogFragment =
                                                                EditTagDialogFragment.getInstance();
                                                        editTagDialogFragment.show(getChildFragmentManager(),
                                                                "EditTagDialogFragment");
                                                        editTagDialogFragment.setmStatuesClickListener(new EditTagDialogFragment.StatuesClickListener() {
                                                            @Override
                                                            public void onCancelClick() {
                                                                editTagDialogFragment.dismissAllowingStateLoss();
                                                            }

                                                            @Override
                                                            public void onSaveClick(String sourcesContent) {
                                                                editTagDialogFragment.dismissAllowingStateLoss();
                                                                HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
                                                                // Uses the id from the collect response captured
                                                                // above, with a one-element tag list holding the
                                                                // text typed in the edit dialog.
                                                                paramsMap.put("conllectionId", response.getData().getId());
                                                                //打标签
                                                                List<String> tags = new ArrayList<>();
                                                                tags.add(sourcesContent);
                                                                paramsMap.put("tags", tags);
                                                                CollectionRepository.getInstance().updateTags(paramsMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
                                                                    @Override
                                                                    public void onSuccess(BaseWrapperBean response) {
                                                                        // Only code 0 shows the result dialog; other codes
                                                                        // show nothing.
                                                                        if (response.getCode() == 0) {
                                                                            ResultStatuesDialogFragment
                                                                                    .getInstance("")
                                                                                    .show(getChildFragmentManager(),
                                                                                            "ResultStatuesDialogFragment");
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
                                                                //编辑标签弹窗上的返回按钮点击回调
                                                                editTagDialogFragment.dismissAllowingStateLoss();
                                                            }
                                                        });
                                                    }
                                                });
                                                // Runs right after the prompt is shown, not after
                                                // tagging, so the row shows collected whether or not
                                                // tags are added.
                                                newsItem.setCollectStatus(!newsItem.isCollectStatus());
                                                newsFragmentAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    toast(e.getMessage());
                                }
                            });
                        }
                    } else {
                        toast("收藏失败");
                    }

                } else if (R.id.video_item_comment == id) {
                    //评论逻辑
                    if (!CheckUtils.validateLogin()) {
                        return;
                    }
                    // A canComment of 0 stops the input dialog before it opens.
                    if (newsItem.getCanComment() == 0) {
                        toast("暂不允许评论");
                        return;
                    }
                    CommentInputDialogFragment commentInputDialogFragment = CommentInputDialogFragment.getInstance("");
                    commentInputDialogFragment.show(getChildFragmentManager(),
                            "CommentInputDialogFragment");
                    commentInputDialogFragment.setmStatuesClickListener(new CommentInputDialogFragment.StatuesClickListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onSaveClick(String sourcesContent) {
                            // Login is required both to open the dialog and to submit from it.
                            if (!CheckUtils.validateLogin()) {
                                return;
                            }
                            String commentContent = sourcesContent;
                            // Blank text keeps the dialog open with a prompt to write again.
                            if (!CheckUtils.isEmptyStr(commentContent)) {
                                //添加评论
                                HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
                                // The content id is sent as a string here, unlike the like and
                                // collect requests.
                                paramsMap.put("contentId", newsItem.getContentId() + "");
                                paramsMap.put("comment", commentContent);
                                CommentRepository.getInstance().comment(paramsMap, new OkHttpUtils.ResultCallback<AddCommentResultParseBean>() {
                                    @Override
                                    public void onSuccess(AddCommentResultParseBean response) {
                                        if (response.getCode() == 0) {
                                            toast("评论成功");
                                        } else {
                                            toast(response.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        toast(e.getMessage());
                                    }
                                });
                                // The dialog closes as soon as the request is sent; the result
                                // arrives later as a toast.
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

        // Level-list frames 1 to 12 are stepped through once per second in an endless loop to
        // animate the loading image in the empty view.
        iv_empty_icon.setImageResource(R.drawable.loading_level_list);
        Animator animator = ObjectAnimator.ofInt(iv_empty_icon, "imageLevel", 1, 12);
        ((ObjectAnimator) animator).setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        ((ObjectAnimator) animator).setRepeatMode(ObjectAnimator.RESTART);
        animator.setDuration(1000);
        animator.start();
        mLoadingAnimator = animator;

        mRecyclerView.setEmptyView(rl_common_empty_view);
        // Pull-down runs refresh and the built-in bottom trigger runs loadMore; the scroll
        // listener below adds an earlier trigger.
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

        /*********自定义加载更多事件****/
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int visibleItemCount = linearLayoutManager.getChildCount();//当前页面可见条目
                    int totalItemCount = linearLayoutManager.getItemCount();//全部条目
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();//当前页面可见第一个位置
                    //下滑判断
                    boolean canLoadMore = !isLoading && mHasMore == 1;
                    if (canLoadMore) {
                        // Starts the next page while at least 15 rows are still below the
                        // viewport; example: 5 visible from position 10 out of 30 gives 15, which
                        // meets 30 - 15.
                        if ((visibleItemCount + pastVisibleItems) >= (totalItemCount - 15)) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps a tapped row's adapter position to a list index: position 0 is never a list row, and
     * with banners the slot just after the top news is the banner row.
     */
    private HomeNewsFragmentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = new HomeNewsFragmentAdapter.OnRecyclerViewItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            if (newsItemList.size() <= 0) {
                return;
            }
            NewsItem newsItem = null;
            if ((null != bannerItemList && bannerItemList.size() > 0)
                    && position == mTopNewsCount + 1) {//减去广告占的位置
                // Taps on the banner slot are ignored here.
                return;
            } else if (bannerItemList.size() > 0
                    && position > mTopNewsCount) {
                // Example: mTopNewsCount 2 with banners maps positions 1 and 2 to items 0 and 1,
                // skips 3 and maps 4 to item 2; without banners position p maps to p - 1.
                newsItem = newsItemList.get(position - 2);
                // The list index is stored on the item before redirect receives it.
                newsItem.setPosition(position - 2);
            } else {
                newsItem = newsItemList.get(position - 1);
                newsItem.setPosition(position - 1);
            }
            IntentUtils.redirect(newsItem, getActivity());
        }
    };

    /**
     * Reports a share to the statistics endpoint; both callbacks are empty, so failures go
     * unnoticed.
     */
    private void sendShareEvent(NewsItem newsItem) {
        if (null == newsItem) {
            return;
        }
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("source_trigger", "article");
        paramsMap.put("event_type", "share");
        paramsMap.put("content_type", newsItem.getContentType());
        paramsMap.put("content_id", newsItem.getContentId());
        StatuesRepository.getInstance().event(paramsMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Bound by ButterKnife to memoryImg; opens MemoryHallActivity.
     */
    @OnClick(R.id.memoryImg)
        public void onClick() {
            startActivity(new Intent(getActivity(), MemoryHallActivity.class));
    }

    /**
     * Always restarts from page 1 and clears tempLastId so a failure does not lower pageNo; no
     * lastId is sent, and isLoading is left as is.
     */
    private void refresh() {
        pageNo = 1;
        tempLastId = 0;
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("channelId", _tagId);
        paramsMap.put("current", pageNo);
        paramsMap.put("size", pageSize);
        newsListPresenter.loadNews(paramsMap, true);
    }

    private void loadMore() {
        // Needs existing rows and a server flag of 1; otherwise the list is told there is no more
        // and its load-more state is closed.
        boolean canLoadMore = newsItemList.size() > 0 && 1 == mHasMore;
        if (canLoadMore) {
            //判断防重复
            if (isLoading) {
                return;
            }
            isLoading = true;
            // Clears a previous no-more state before asking for the next page.
            mRecyclerView.setNoMore(false);
            pageNo++;
            HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
            paramsMap.put("channelId", _tagId);
            paramsMap.put("current", pageNo);
            paramsMap.put("size", pageSize);
            // -1 tells showLoadFailMsg to undo the page increment if this request fails; example:
            // pageNo 3 becomes 4, and a failure sets it back to 3.
            tempLastId = -1;
            if (mLastId != 0) {
                paramsMap.put("lastId", mLastId);
            }
            newsListPresenter.loadNews(paramsMap, false);
        } else {
            mRecyclerView.setNoMore(true);
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void addNews(List<NewsItem> newsItems) {
        // The in-flight flag is cleared first, so a new load can start even when this page is
        // empty.
        isLoading = false;
        if (CheckUtils.isEmptyList(newsItems)) {
            toast("没有更多~");
        } else {
            // The channel rewrite is applied only to appended pages, not to page 1 in refreshNews.
            checkTagId(newsItems);
            newsItemList.addAll(newsItems);
            newsFragmentAdapter.notifyDataSetChanged();
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshNews(List<NewsItem> newsItems, List<NewsItem> banner) {
        // Both lists are cleared in place, and mTopNewsCount is recomputed from the new page
        // before rows are added, so the adapter maps positions with the right count.
        if (!CheckUtils.isEmptyList(newsItemList)) {
            newsItemList.clear();
        }
        if (!CheckUtils.isEmptyList(bannerItemList)) {
            bannerItemList.clear();
        }
        mTopNewsCount = getTopNewsCount(newsItems);
        newsFragmentAdapter.setTopNewsCount(mTopNewsCount);

        // Banners are still shown when the page has no items; the list scrolls to the top only
        // when items arrived.
        if (CheckUtils.isEmptyList(newsItems)) {
            if (!CheckUtils.isEmptyList(banner)) {
                bannerItemList.addAll(banner);
            }
            newsFragmentAdapter.notifyDataSetChanged();
            toast("当前没有新稿件");
        } else {
            newsItemList.addAll(newsItems);
            if (!CheckUtils.isEmptyList(banner)) {
                bannerItemList.addAll(banner);
            }
            newsFragmentAdapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(0);
        }
        // Both the pull-down and load-more states are closed, since either may be showing.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Mutates the given items before they join the list; any other tag id leaves them as they are.
     */
    private void checkTagId(List<NewsItem> newsItems) {
        //该频道下显示类型为1的条目改为20
        if (!CheckUtils.isEmptyStr(_tagId) && _tagId.equals("292_293")) {
            for (int i = 0; i < newsItems.size(); i++) {
                if (newsItems.get(i).getAttribute() == 1) {
                    newsItems.get(i).setAttribute(20);
                }
            }
        }
    }

    @Override
    public void showLoadFailMsg(String strErr) {
        isLoading = false;
        // Only a failed loadMore leaves tempLastId at -1, so only then is the page count stepped
        // back.
        if (tempLastId == -1) {
            pageNo--;
        }
        toast(strErr);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
        // A page-1 load failed with nothing cached: the channel is read from the offline package.
        if (CheckUtils.isEmptyList(newsItemList)) {
            // Offline results come back through refreshOfflineNews or addOfflineNews on this
            // fragment; the offline key is tagid rather than channelId.
            HashMap<String, String> map = new HashMap<>();
            map.put("tagid", _tagId);
            new OfflineNewsPresenterImpl(this).loadOfflineNews(map, true);
        }
    }

    @Override
    public void refreshOfflineNews(List<NewsItem> offLineNewsItemList, List<NewsItem> topNewsList) {
        // The offline top-news list takes the banner slot of refreshNews.
        refreshNews(offLineNewsItemList, topNewsList);
    }

    @Override
    public void addOfflineNews(List<NewsItem> morOfflineNewsItemList) {
        // Offline pages go through the same append path, including the channel rewrite.
        addNews(morOfflineNewsItemList);
    }

    @Override
    public void showLoadOfflineNewsFail(String error) {
        // The failed load has said so already.
    }

    @Override
    public void onReturnStatuesData(int mLastId, int mHasMore) {
        // The parameters shadow the fields, hence this; setting tempLastId here also ends the -1
        // marker left by loadMore.
        this.mLastId = mLastId;
        this.tempLastId = mLastId;
        this.mHasMore = mHasMore;
    }

    @Override
    public void clickToRefresh() {
        // Skipped until onCreate has created the presenter.
        if (newsListPresenter != null) {
            refresh();
        }
    }
}
