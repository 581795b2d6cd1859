/*
 * Lists comments in a ListView and lets the user praise each one once. getView binds a recycled
 * ViewHolder to a CommentListBean and marks it praised when the server flag is 1, its id is in
 * mCommentIds, or its position is in newPostionList. Tapping the praise area calls
 * setCommentSupport, which checks the same three sources. On success it marks the icon, records
 * the position and sends itemid and commentid through CommentPraisePresenterImpl. setItemId must
 * run before a praise, or "" + null puts "null" in the itemid parameter.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class CommentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CommentListBean> mList;
	private LayoutInflater mInflater;
	/**
	 * Positions praised during this adapter's life. setCommentList clears them. setMoreCommentList
	 * keeps them, because appended comments come after the existing ones and old indices stay
	 * valid.
	 */
	private ArrayList<Integer> newPostionList = null;
	/**
	 * Comment ids treated as already praised; each setCommentList or setMoreCommentList call
	 * replaces the list whole.
	 */
	private ArrayList<String> mCommentIds = new ArrayList<>();
	private String itemId;


	public CommentAdapter(Context context, ArrayList<CommentListBean> mList) {
		this.context = context;
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
		newPostionList = new ArrayList<>();
	}

	public void setCommentList(ArrayList<CommentListBean> list, ArrayList<String> ids) {
		mCommentIds = ids;
		newPostionList.clear();
		this.mList = list;
		notifyDataSetChanged();
	}

	/**
	 * Builds a new list with the old items first and the new ones after, so with 20 existing and
	 * 10 new comments the new ones take positions 20 to 29.
	 */
	public void setMoreCommentList(ArrayList<CommentListBean> list, ArrayList<String> commentIds) {
		this.mCommentIds = commentIds;
		ArrayList<CommentListBean> listAll = new ArrayList<>();
		listAll.addAll(mList);
		listAll.addAll(list);
		this.mList = listAll;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if (mList != null && mList.size() > 0) {
			return mList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the row id.
		return position;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.comment_item, parent, false);
			holder = new ViewHolder();
			holder.userAvatar = convertView.findViewById(R.id.userAvatar);
			holder.userName = convertView.findViewById(R.id.userName);
			holder.userStatus = convertView.findViewById(R.id.userStatus);
			// Keeps the unpraised background from the freshly inflated layout, so a recycled row
			// that had zan_select can be restored for an unpraised comment.
			holder.statusBackground = holder.userStatus.getBackground();
			holder.commentTime = convertView.findViewById(R.id.commentTime);
			holder.commentNum = convertView.findViewById(R.id.commentNum);
			holder.commentContent = convertView.findViewById(R.id.commentContent);
			holder.layout = convertView.findViewById(R.id.textCommentGoodLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (!CheckUtils.isEmptyList(mList)) {
			final CommentListBean commentlistActity = mList.get(position);
			holder.userName.setText(commentlistActity.getNickName());
			holder.userAvatar.setImageURI(commentlistActity.getAvatar());
			holder.commentTime.setText(TimeUtils.formatYMDHMS2(commentlistActity.getInsertDt()));
			holder.commentContent.setText(commentlistActity.getComment());
			// Prefixing "" turns the int into text; setText with an int would be read as a
			// resource id.
			holder.commentNum.setText("" + commentlistActity.getPraiseCount());
			if (commentlistActity.getIsCommPraise() == 1
					|| (mCommentIds != null && mCommentIds.contains(commentlistActity.getCommentId()))
					|| newPostionList.contains(position)) {
				holder.userStatus.setBackgroundResource(R.drawable.zan_select);
			} else {
				holder.userStatus.setBackgroundDrawable(holder.statusBackground);
			}
			// The listener is replaced on every bind so it refers to the comment now in this row,
			// not one shown before recycling.
			holder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCommentSupport(commentlistActity, position, commentlistActity.getCommentId(),
							holder.commentNum, holder.userStatus);
				}
			});
		}

		return convertView;
	}

	/**
	 * 设置评论点赞
	 * @param commentlistActity
	 * @param position
	 * @param commentId
	 * @param tv_CommentNum
	 * @param support_icon
	 */
	private void setCommentSupport(CommentListBean commentlistActity, int position, String commentId,
								   final TextView tv_CommentNum, final ImageView support_icon) {
		// Praise is allowed only if the server does not mark the comment praised, commentId is not
		// in mCommentIds and the position is not in newPostionList. Any match shows the "already
		// praised" toast.
		if (commentlistActity.getIsCommPraise() != 1 && (CheckUtils.isEmptyList(mCommentIds) || !mCommentIds.contains(commentId))) {
			if (newPostionList != null && newPostionList.size() > 0 && newPostionList.contains(position)) {
				Toast.makeText(context, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The network check comes before any local state changes, so an offline tap leaves
				// the comment unpraised.
				if (!NetCheckUtil.isNetConnected()) {
					Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
					return;
				}
				UserManager.saveCommentId(commentId, mCommentIds);
				// The icon, the toast and newPostionList change before the upload, without waiting
				// for its result; tv_CommentNum is not updated here.
				support_icon.setBackgroundResource(R.drawable.zan_select);
				Toast.makeText(context, "顶成功！", Toast.LENGTH_SHORT).show();
				newPostionList.add(position);
				CommentPraisePresenter commentPraiseReportPresenter = new CommentPraisePresenterImpl();
				HashMap<String, String> parmas = new HashMap<>();
				parmas.put("itemid", "" + itemId);
				parmas.put("commentid", "" + commentId);
				commentPraiseReportPresenter.uploadCommentPraise(parmas);
			}
		} else {
			Toast.makeText(context, "您已经赞过了，不用重复点赞", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	static class ViewHolder {
		SimpleDraweeView userAvatar;
		TextView userName;
		ImageView userStatus;
		Drawable statusBackground;
		TextView commentTime;
		TextView commentNum;
		TextView commentContent;
		RelativeLayout layout, replyLayout;
		TextView replyName, replyContent, replyTime;
	}
}
