/*
 * Shows chat messages in a RecyclerView as two row kinds: entries where isMyself is true use the
 * right layout, and all others use the left layout with a coloured sender name. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * from the same list entry. The list is held by reference, so setListMessage and clearFinishItem
 * change what the adapter reads; neither calls a notify method.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.ChatEntity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.TimeUtils;

import java.util.List;

public class ChatMsgListAdapter extends RecyclerView.Adapter {

	private List<ChatEntity> listMessage;
	private Context context;
	private final int LEFT = 0;
	private final int RIGHT = 1;
	/**
	 * Upper bound kept by clearFinishItem; the list can exceed it between calls.
	 */
	private static final int MAXITEMCOUNT = 50;

	public ChatMsgListAdapter(Context context, List<ChatEntity> listMessage) {
		this.context = context;
		this.listMessage = listMessage;
	}

	/**
	 * Swaps the backing list without notifying, so the RecyclerView shows the change only after a
	 * caller notifies it.
	 */
	public void setListMessage(List<ChatEntity> listMessage) {
		this.listMessage = listMessage;
	}

	@Override
	public int getItemViewType(int position) {
		ChatEntity entity = listMessage.get(position);
		// The value returned here arrives as viewType in onCreateViewHolder, so LEFT and RIGHT
		// must stay the values that switch tests.
		return entity.isMyself() ? RIGHT : LEFT;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		switch (viewType) {
			case LEFT:
				viewHolder = new MessageViewHolderLeft(
						LayoutInflater.from(context).inflate(R.layout.item_chatmsg, parent, false));
				break;
			case RIGHT:
				viewHolder = new MessageViewHolderRight(
						LayoutInflater.from(context).inflate(R.layout.item_chatmsg2, parent, false));
				break;
			// Any other view type falls back to the left layout.
			default:
				viewHolder = new MessageViewHolderLeft(
						LayoutInflater.from(context).inflate(R.layout.item_chatmsg, parent, false));
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ChatEntity entity = listMessage.get(position);
		if (holder instanceof MessageViewHolderLeft) {
			MessageViewHolderLeft viewHolderLeft = (MessageViewHolderLeft) holder;
			// Text views are filled only for type 0 entries, while the avatar below is set for
			// every entry.
			if (entity.getType() == 0) {
				String sender = entity.getSenderName();
				// calcNameColor yields a colour resource id, which is resolved through the
				// context's resources before it is applied.
				int color = StringUtils.calcNameColor(sender);
				viewHolderLeft.tv_sender.setTextColor(context.getResources().getColor(color));
				viewHolderLeft.tv_sender.setText(sender);
				String time = TimeUtils.getTimeDisplay(entity.getTime());
				viewHolderLeft.tv_content_time.setText(time);
				String context = entity.getContext();
				viewHolderLeft.tv_context.setText(context);
			}
			String faceUrl = entity.getFaceUrl();
			// An empty face URL falls back to a fixed resource URI inside this app's package, so a
			// recycled row does not keep the previous avatar.
			if (!CheckUtils.isEmptyStr(faceUrl)) {
				viewHolderLeft.simpleDraweeView.setImageURI(Uri.parse(faceUrl));
			} else {
				viewHolderLeft.simpleDraweeView.setImageURI("android.resource://com.elrevan.daily/2131231263");
			}
		} else if (holder instanceof MessageViewHolderRight) {
			MessageViewHolderRight viewHolderRight = (MessageViewHolderRight) holder;
			// Right rows have no sender view, so only the time and the text are set.
			if (entity.getType() == 0) {
				String time = TimeUtils.getTimeDisplay(entity.getTime());
				viewHolderRight.tv_content_time.setText(time);
				String context = entity.getContext();
				viewHolderRight.tv_context.setText(context);
			}
			String faceUrl = entity.getFaceUrl();
			if (!CheckUtils.isEmptyStr(faceUrl)) {
				viewHolderRight.simpleDraweeView.setImageURI(Uri.parse(faceUrl));
			} else {
				viewHolderRight.simpleDraweeView.setImageURI("android.resource://com.elrevan.daily/2131231263");
			}
		}
	}

	@Override
	public int getItemCount() {
		return listMessage.size();
	}

	static class MessageViewHolderRight extends RecyclerView.ViewHolder {
		@BindView(R.id.sdv_face2)
		SimpleDraweeView simpleDraweeView;
		@BindView(R.id.tv_content_time2)
		TextView tv_content_time;
		@BindView(R.id.tv_context2)
		TextView tv_context;

		public MessageViewHolderRight(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	static class MessageViewHolderLeft extends RecyclerView.ViewHolder {

		@BindView(R.id.sdv_face)
		SimpleDraweeView simpleDraweeView;
		@BindView(R.id.tv_sender)
		TextView tv_sender;
		@BindView(R.id.tv_content_time)
		TextView tv_content_time;
		@BindView(R.id.tv_context)
		TextView tv_context;

		public MessageViewHolderLeft(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * 移除最早的消息，只保留最多MAXITEMCOUNT条
	 */
	public void clearFinishItem() {
		// Removes at index 0 so the oldest messages go first; with 53 entries, three removals
		// leave 50. No notify is issued here.
		while (listMessage.size() > MAXITEMCOUNT) {
			listMessage.remove(0);
		}
	}
}
