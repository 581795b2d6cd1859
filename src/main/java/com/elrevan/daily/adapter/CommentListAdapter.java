/*
 * Shows a list of comments in a RecyclerView and lets the user praise each comment once.
 * onBindViewHolder fills each row from a CommentListBean and wires the praise area to
 * setCommentSupport. That method checks three sources of "already praised": the bean's
 * isCommPraise flag, the mCommentIds list given with the data, and newPositionList. It then
 * updates the row in place and sends the praise through a CommentPraisePresenter, with the comment
 * id and the itemId set by setItemId. Row clicks outside that area go to the OnCommentItemClick
 * listener.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.manager.UserManager;
import com.elrevan.daily.mvp.presenter.CommentPraisePresenter;
import com.elrevan.daily.mvp.presenter.impl.CommentPraisePresenterImpl;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentListAdapter extends RecyclerView.Adapter {

    private ArrayList<CommentListBean> mCommentItem;//用于存放加载的评论列表数据
    /**
     * Adapter positions praised since the last setCommentList call; setMoreCommentList keeps it.
     */
    private ArrayList<Integer> newPositionList = null;
    /**
     * Comment ids the user has praised; each setCommentList or setMoreCommentList call replaces
     * the whole list. It starts empty so lookups work before data arrives.
     */
    private  ArrayList<String> mCommentIds=new ArrayList<>();

    private Context mContext;
    /**
     * Sent as the itemid parameter with every praise upload; until setItemId runs it is null and
     * goes out as the text "null".
     */
    private String itemId;

    private OnCommentItemClick onCommentItemClick;

    public CommentListAdapter(Context context, ArrayList<CommentListBean> mCommentItem) {
        this.mContext = context;
        this.mCommentItem = mCommentItem;
        newPositionList = new ArrayList<Integer>();
    }


    public void setCommentList(ArrayList<CommentListBean> mCommentItem, ArrayList<String> commentIds) {
        this.mCommentItem = mCommentItem;
        this.mCommentIds=commentIds;
        // Positions from the old list no longer match the new rows, so praises counted by position
        // are dropped.
        newPositionList.clear();
        notifyDataSetChanged();
    }


    public void setMoreCommentList(ArrayList<CommentListBean> moreCommentItem, ArrayList<String> commentIds) {

        // The old rows come first, so existing adapter positions and the entries in
        // newPositionList still point at the same comments; mCommentItem must not be null here.
        ArrayList<CommentListBean> List = new ArrayList<>();
        List.addAll(mCommentItem);
        List.addAll(moreCommentItem);
        this.mCommentItem = List;
        this.mCommentIds=commentIds;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data is loaded.
        if (mCommentItem != null) {
            return mCommentItem.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new CommonCommentHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof CommonCommentHolder) {
            final CommonCommentHolder commonCommentHolder = (CommonCommentHolder) holder;
            if (!CheckUtils.isEmptyList(mCommentItem)) {
                final CommentListBean commentItem = mCommentItem.get(position);
                final String commentId = commentItem.getCommentId();
                String nickName = commentItem.getNickName();
                final int isCommPraise=commentItem.getIsCommPraise();
                final String avatar = commentItem.getAvatar();
                //评论用户名
                if (nickName != null) {
                    commonCommentHolder.userName.setText("" + nickName);
                } else {
                    commonCommentHolder.userName.setText(mContext.getString(R.string.default_user_name));
                }
                //评论时间
                Long commentTime = commentItem.getInsertDt();
                //这里需要把时间戳处理
                commonCommentHolder.commentTime.setText(TimeUtils.format(commentTime));

                //点赞数
                commonCommentHolder.commentNum.setText("" + (commentItem.getPraiseCount() + (newPositionList.contains(position) ? 1 : 0)));

                //评论内容
                commonCommentHolder.commentContent.setText("" + commentItem.getComment());

                if (!CheckUtils.isEmptyStr(avatar)) {
                    commonCommentHolder.userAvatar.setImageURI(Uri.parse(avatar));
                } else {
                    // With no avatar url, the row shows the bundled default_header drawable
                    // through a res: uri built from its resource id.
                    Uri uri = Uri.parse("res://com.elrevan.daily/" + R.drawable.default_header);
                    commonCommentHolder.userAvatar.setImageURI(uri);
                }

                // The id check below sets the icon again, showing praised when either the server
                // state or the mCommentIds list says so.
                if (isCommPraise == 0) {
                    commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_normal);
                } else if (isCommPraise == 1) {
                    commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_select);
                }

                //判断用户是否点赞过此评论
                if (isCommPraise == 1 || (mCommentIds != null && mCommentIds.contains(commentId))) {
                    commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_select);
                } else {
                    commonCommentHolder.userStatus.setBackgroundResource(R.drawable.zan_normal);
                }


                // Without a comment id there is nothing to praise, so the praise area is hidden.
                if (commentId == null) {
                    commonCommentHolder.textCommentGoodLayout.setVisibility(View.GONE);
                } else {
                    commonCommentHolder.textCommentGoodLayout.setVisibility(View.VISIBLE);
                }

                // The listener captures this row's bean, position and views, and a new one
                // replaces it on every bind, so a recycled holder acts on the row it now shows.
                commonCommentHolder.textCommentGoodLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setCommentSupport(commentItem, position, commentId, commonCommentHolder.commentNum, commonCommentHolder.userStatus);
                    }
                });
            }
        }
    }


    /**
     * 给评论点赞
     */
    private void setCommentSupport(CommentListBean commentItem, int position, String commentId, TextView commentNumTv, ImageView via) {

        // A praise goes through only if the server does not mark it praised, the id is not in
        // mCommentIds and this position was not praised before; otherwise the "already praised"
        // toast is shown.
        if (commentItem.getIsCommPraise() != 1 && (CheckUtils.isEmptyList(mCommentIds) || !mCommentIds.contains(commentId))) {
            // Positions praised earlier in this adapter also count as praised, so a second tap on
            // the same row ends at the duplicate toast.
            if (newPositionList == null || newPositionList.size() <= 0 || !newPositionList.contains(position)) {
                // The network check comes before any change, so an offline tap leaves the icon,
                // the count and both lists as they were.
                if(!NetCheckUtil.isNetConnected()){
                   Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                   return;
                }
                UserManager.saveCommentId(commentItem.getCommentId(),mCommentIds);
                //点赞按钮
                via.setBackgroundResource(R.drawable.zan_select);
                // The count is the bean's count plus one rather than a value read from the text
                // view, so it matches what onBindViewHolder shows for a position in
                // newPositionList.
                int praiseCount = commentItem.getPraiseCount() + 1;
                commentNumTv.setText("" + praiseCount);
                Toast.makeText(mContext, "顶成功！", Toast.LENGTH_SHORT).show();
                // Recording the position keeps the raised count on rebind and blocks a repeat tap
                // until setCommentList clears the list.
                newPositionList.add(position);
                //上传评论的点赞
                CommentPraisePresenter mCommentPresenter = new CommentPraisePresenterImpl();
                HashMap<String, String> map = new HashMap<>();
                map.put("itemid", "" + itemId);
                map.put("commentid", "" + commentId);
                mCommentPresenter.uploadCommentPraise(map);
                return;
            }
        }
        Toast.makeText(mContext, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
    }


    /**
     * Holds one row's views, filled by ButterKnife, and forwards taps on the whole row to the
     * adapter's listener.
     */
    class CommonCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.userAvatar)
        SimpleDraweeView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.commentTime)
        TextView commentTime;
        @BindView(R.id.userStatus)
        ImageView userStatus;
        @BindView(R.id.textCommentGoodLayout)
        RelativeLayout textCommentGoodLayout;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.commentContent)
        TextView commentContent;
        @BindView(R.id.replyLayout)
        RelativeLayout replyLayout;
        @BindView(R.id.replyName)
        TextView replyName;
        @BindView(R.id.replyTime)
        TextView replyTime;
        @BindView(R.id.replyContent)
        TextView replyContent;

        private CommonCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            //接口回调
            if (onCommentItemClick != null) {
                // getLayoutPosition gives the row's position as currently laid out; nothing
                // happens when no listener is set.
                onCommentItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // Sets the item click listener
    public void setOnCommentItemClickListener(OnCommentItemClick listener) {
        this.onCommentItemClick = listener;
    }

    // Onclick interface
    public interface OnCommentItemClick {
        public void onItemClick(View view, int position);
    }



    public void setItemId(String itemid) {
        this.itemId = itemid;

    }


}
