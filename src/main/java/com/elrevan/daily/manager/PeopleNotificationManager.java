/*
 * Builds and posts a system notification for a push message, using the first item of the list as
 * the tap target. Fields of that item are copied into locals, then its redirect type picks the
 * activity to open and the extras to send. Types 2 and 8 open redirect_url as a URI with
 * ACTION_VIEW instead. The intent is wrapped in a PendingIntent and shown with the given title and
 * content. Nothing is posted when the type matches no branch.
 */
package com.elrevan.daily.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elrevan.daily.R;
import com.elrevan.daily.entey.NewsItem;
import com.elrevan.daily.ui.GroupTopicActivity;
import com.elrevan.daily.ui.LiveRoomActivity;
import com.elrevan.daily.ui.PeopleImageViewActivity;
import com.elrevan.daily.ui.TextDetailActivity;
import com.elrevan.daily.ui.TopicListActivity;
import com.elrevan.daily.util.CheckUtils;

import java.util.ArrayList;
import java.util.Random;

public class PeopleNotificationManager{

	/**
	 * When the list is empty or its first item is null, every local keeps its default: type stays
	 * 1, so tapping opens the text detail screen with null extras.
	 */
	public static void showPushNotify(Context context,ArrayList<NewsItem> newsItems, String title, String content) {
		int type = 1;
		String redirect_url = "";
		String itemId = null;
		String shareUrl = null;
		int attribute = 0;
		String doingResource = null;
		String description = null;
		int commentNum = 0;
		String time = null;
		String liveId = null;
		String charId = null;
		String cover = null;
		NewsItem newsItem = null;
        String videoUrl = null;
		String shareTitle = null;
        String contentTitle = null;
        String author = null;
		
		if(!CheckUtils.isEmptyList(newsItems)){
			newsItem = newsItems.get(0);
			if(newsItem != null){
				type = newsItem.getRedirect_type();
				redirect_url = newsItem.getRedirect_url();
				itemId = newsItem.getItem_id();
				shareUrl = newsItem.getShare_url();
				attribute = newsItem.getAttribute();
				newsItem.getContent();
				doingResource = newsItem.getDoings_source();
				description = newsItem.getDescription();
				commentNum = newsItem.getComment_num();
				time = newsItem.getTime();
				shareTitle = newsItem.getTitle();
                author = newsItem.getAuthor();
                contentTitle = newsItem.getContentTitle();
                videoUrl = newsItem.getVideo();
				
				
				cover = newsItem.getCover();
				// Live-room targets pack two ids into redirect_url: "a,b" gives liveId "a" and
				// charId "b". The limit -1 keeps trailing empty pieces, so "a," gives charId "".
				// With more commas, only the first two pieces are used.
				if(redirect_url != null && redirect_url.contains(","))
				{
					String[] strs = redirect_url.split(",", -1);
					liveId = strs[0];
					charId = strs [1];
				}
			}
		}
	
		Intent intent = null;
		if (type == 1) {
			intent = new Intent(context, TextDetailActivity.class);
			intent.putExtra("from", "1");

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The attribute sets the detail type: 7 sends 1003 together with the video URL, 8
			// sends 1001, and any other value sends 1002.
			if(attribute == 7)
			{
				intent.putExtra("type", 1003);
                intent.putExtra("video",videoUrl);
			}
			else if(attribute == 8)
			{
				intent.putExtra("type", 1001);
			}
			else
			{
				intent.putExtra("type", 1002);
			}
			intent.putExtra("fragment", 1);
			intent.putExtra("itemId", itemId);
			intent.putExtra("title", contentTitle);
			intent.putExtra("time", time);
			intent.putExtra("commentNum", commentNum);
			intent.putExtra("doingResource",doingResource);
			intent.putExtra("author", author);
			intent.putExtra("shareImg", cover);
			if(newsItem != null)
				intent.putExtra("shareTitle", newsItem.getTitle());
			intent.putExtra("description", description);
			// Only the first image's URL is sent, as a single string; the type 7 branch sends the
			// whole list instead.
			if(newsItem != null && newsItem.getImage_list() != null && newsItem.getImage_list().size() > 0)
			{
				intent.putExtra("imgList", newsItem.getImage_list().get(0).getUrl());
			}
		} else if (type == 3) {
			intent = new Intent(context,TopicListActivity.class);
			intent.putExtra("from", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("topicId", redirect_url);
			intent.putExtra("topicTitle", contentTitle);
			
		} else if (type == 4) {
			intent = new Intent(context,GroupTopicActivity.class);
			intent.putExtra("from", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("topicId", redirect_url);
			intent.putExtra("title", contentTitle);
		}else if (type == 6) {
			intent = new Intent(context,LiveRoomActivity.class);
			intent.putExtra("from", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("itemId", itemId);
			intent.putExtra("liveid", liveId);
			intent.putExtra("share_url",shareUrl);
			intent.putExtra("chatId", charId);
			intent.putExtra("title", contentTitle);
			intent.putExtra("time", time);
			intent.putExtra("description",description);
			intent.putExtra("shareImg", cover);
			if(newsItem != null && newsItem.getImage_list() != null && newsItem.getImage_list().size() > 0)
			{
				intent.putExtra("imgList", newsItem.getImage_list().get(0).getUrl());
			}
		}
		else if(type == 7){
            ArrayList<NewsItem.ImageListItem> imgList = null;
			intent = new Intent(context,PeopleImageViewActivity.class);
			intent.putExtra("from", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// imgList stays null when there is no item, so the image viewer then receives a null
			// list.
			if(newsItem != null)
            {
                imgList = newsItem.getImage_list();
				intent.putExtra("shareTitle", newsItem.getTitle());
            }
            intent.putExtra("shareImg", cover);
			intent.putExtra("imgList",imgList);
			intent.putExtra("newsItemList",newsItem);
			intent.putExtra("title", contentTitle);
			intent.putExtra("time", time);
			intent.putExtra("commentNum", commentNum);
			intent.putExtra("itemId", itemId);
			intent.putExtra("share_url", shareUrl);
			intent.putExtra("description", description);
		}
		else if(type == 8 || type == 2){
			// Types 2 and 8 hand redirect_url to whatever app handles it; an empty redirect_url
			// gives an empty URI.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(redirect_url));
		}

        // An unknown type, for example 5, builds no intent, so no notification is shown.
        if (intent == null) {
            return;
        }
        // setFlags replaces rather than adds. Every intent therefore ends with NEW_TASK and
        // CLEAR_TOP, including the type 4 one that set only NEW_TASK and the ACTION_VIEW one that
        // set none.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents with the same request code and an equal intent are matched, and with
        // flags 0 an existing one keeps its old extras. A random code in 0..999 makes it less
        // likely that a tap opens an earlier push's content.
        PendingIntent notificationPendingIt = PendingIntent.getActivity(context, new Random().nextInt(1000), intent, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher).setTicker(title)
                .setContentTitle(title).setContentText(content).setContentIntent(notificationPendingIt).build();
        Log.d("wdp","itemId"+itemId +"title"+ shareTitle + "description" + description);
        // AUTO_CANCEL removes the notification once it is tapped.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        // 系统默认声音提醒
        notify.defaults |= Notification.DEFAULT_SOUND;
        // 系统默认震动提醒
        notify.defaults |= Notification.DEFAULT_VIBRATE;
        // 通知id（随机）
        int id = new Random().nextInt(1000);
        // Posting with an id already on screen replaces that notification, so two pushes that draw
        // the same number show as one.
        notificationManager.notify(id, notify);
    }
}
