/*
 * Starts app screens for content items, picking the target activity from a numeric content type
 * and passing the item's id and counters as intent extras. redirect(NewsItem) starts one screen on
 * the caller's stack. redirectFromPush starts the same kinds of screen, but always with
 * HomeActivity underneath through a single startActivities call. collectRedirect and
 * recommendRedirect reduce their beans to an id and a type and go through a smaller private
 * router. callSystemBrowser hands a URL to whatever app handles ACTION_VIEW, and all methods are
 * static with no shared mutable state.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.bean.CommentListBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.bean.SearchListEntry;
import com.elrevan.daily.business.mail.MineLeaveMsgDetailActivity;
import com.elrevan.daily.business.news.define.NewsType;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.LiveActivity;
import com.elrevan.daily.ui.activity.NewsDetailActivity;
import com.elrevan.daily.ui.activity.PicDetailActivity;
import com.elrevan.daily.ui.activity.TopicListNewActivity;
import com.elrevan.daily.ui.activity.VRActivity;

public class IntentUtils {

    /**
     * Type code that opens LiveActivity, but only in redirectFromPush and the private id/type
     * router. The NewsItem redirect has no case for it, so a type 21 item there falls to the
     * default news detail page. Neither NewsType constant can equal 21, because redirectFromPush
     * would then have duplicate case labels.
     */
    private static final int CONTENT_TYPE_LIVE = 21;
    public static void callSystemBrowser(String url, Context context){
        try{
            // NEW_TASK lets this start from a non-Activity context such as a service or the
            // application context. Any exception from parsing the URL or starting the activity,
            // for example when no app can view it, is swallowed, so the call silently does
            // nothing.
            Intent intentBrowser = new Intent(Intent.ACTION_VIEW);
            intentBrowser.setData(Uri.parse(url));
            intentBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentBrowser);
        }catch(Exception e){

        }
    }

    /**
     * Reads every field it might need up front, then switches on the content type to choose the
     * screen. In most branches NEW_TASK|CLEAR_TOP is set only when isStanderTask() is false;
     * otherwise the screen joins the caller's task, so the context must then be an Activity.
     */
    public static void redirect(NewsItem item, Context context) {
        String id = item.getContentId();
        int comment = item.getComment_num();
        String praise = item.getCrucial();
        int attr = item.getContentType();
        String audiourl = null;
        // Only the first audio entry's URL is used; a null or empty list leaves audiourl null.
        if (item.getAudios() != null && item.getAudios().size() > 0) {
            audiourl = item.getAudios().get(0).getUrl();
        }
        item.getRedirect_url();
        boolean portrait = false;
        if (item.getVideos() != null && item.getVideos().size() > 0) {
            // isVerticalVideo receives true exactly when the first video's getHorizontal() returns
            // 1, and false when there are no videos.
            portrait = (item.getVideos().get(0).getHorizontal() == 1);
        }
        int position = item.getPosition();
        int linkType = item.getLinkType();
        int canPublishDt = item.getCanPublishDt();
        Intent myIntent;
        switch (attr) {
            case 1:
            case 4:
            case 6:
            case 10:
            case 12:
            case 14:
            case 19:
            case 20:

                myIntent = new Intent(context, NewsDetailActivity.class);

                // text items with audio are opened as audio
                if (1 == attr && (!CheckUtils.isEmptyStr(audiourl) || item.getHasAudio() == 1)) {
                    // attr is rewritten before the checks below, so the type 4 branch then adds
                    // audio_128 and "attribute" carries 4. Example: type 1 with hasAudio 1 but an
                    // empty audio list becomes attribute 4 with a null audio_128.
                    attr = 4;
                }
                if (4 == attr) {
                    myIntent.putExtra("audio_128", audiourl);
                }
                if (6 == attr || 10 == attr) {
                    myIntent.putExtra("isVerticalVideo", portrait);
                }
                // This value may differ from item.getContentType() because of the rewrite above.
                myIntent.putExtra("attribute", attr);
                myIntent.putExtra("itemId", id);
                myIntent.putExtra("commentNum", comment);
                myIntent.putExtra("praiseNum", praise);
                myIntent.putExtra("position", position);
                myIntent.putExtra("linkType", linkType);
                myIntent.putExtra("canPublishDt", canPublishDt);

                if (!item.isStanderTask()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                context.startActivity(myIntent);
                break;
            case 5:
            case 8:
                // The picture page receives no attribute, praise or linkType extras, only the id,
                // comment count, position and canPublishDt.
                myIntent = new Intent(context, PicDetailActivity.class);
                myIntent.putExtra("itemId", id);
                myIntent.putExtra("commentNum", comment);
                if (!item.isStanderTask()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                myIntent.putExtra("position", position);
                myIntent.putExtra("canPublishDt", canPublishDt);
                context.startActivity(myIntent);
                break;
            case 7:
            case 15:
            case 16:
                // Only type 7 with isVote 1 goes to the news detail page with isVote true. Types
                // 15 and 16, and type 7 without a vote, fall through to the topic list with the id
                // passed as "topicId". The break inside the if leaves the whole switch.
                if (7 == attr && item.getIsVote() == 1) {
                    myIntent = new Intent(context, NewsDetailActivity.class);
                    myIntent.putExtra("attribute", attr);
                    myIntent.putExtra("itemId", id);
                    myIntent.putExtra("isVote", true);
                    myIntent.putExtra("position", position);
                    myIntent.putExtra("canPublishDt", canPublishDt);
                    if (!item.isStanderTask()) {
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }

                    context.startActivity(myIntent);
                    break;
                }
                myIntent = new Intent(context, TopicListNewActivity.class);
                myIntent.putExtra("topicId", id);
                myIntent.putExtra("commentNum", comment);
                myIntent.putExtra("position", position);
                myIntent.putExtra("canPublishDt", canPublishDt);
                if (!item.isStanderTask()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(myIntent);
                break;
            // The content id travels as a String under "data". No flags are set here whatever
            // isStanderTask() returns, so this branch needs an Activity context.
            case NewsType.TYPE_LEAVE_MSG:
                myIntent = new Intent(context, MineLeaveMsgDetailActivity.class);
                myIntent.putExtra("data", id);
                myIntent.putExtra("position", position);
                myIntent.putExtra("canPublishDt", canPublishDt);
                context.startActivity(myIntent);
                break;
            // The whole NewsItem is put under "data" next to its id, so the detail page can read
            // the item itself rather than only the id.
            case NewsType.TYPE_DIGITAL_NEWSPAPER:
                myIntent = new Intent(context, NewsDetailActivity.class);
                myIntent.putExtra("attribute", attr);
                myIntent.putExtra("itemId", id);
                myIntent.putExtra("data", item);
                myIntent.putExtra("position", position);
                myIntent.putExtra("canPublishDt", canPublishDt);
                if (!item.isStanderTask()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(myIntent);

                break;
            // Type 13 starts nothing. The private router sends the same code to the news detail
            // page.
            case 13:
                break;
            case 18:
                myIntent = new Intent(context, VRActivity.class);
                myIntent.putExtra("itemId", id);
                myIntent.putExtra("praiseNum", praise);
                myIntent.putExtra("commentNum", comment);
                myIntent.putExtra("position", position);
                myIntent.putExtra("canPublishDt", canPublishDt);
                // Unlike the other branches, the VR page always gets NEW_TASK|CLEAR_TOP,
                // regardless of isStanderTask().
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(myIntent);
                break;
            // Every type not listed above, including 2, 3, 9, 11 and 21, opens the news detail
            // page with the raw type as "attribute".
            default:
                myIntent = new Intent(context, NewsDetailActivity.class);
                myIntent.putExtra("attribute", attr);
                myIntent.putExtra("itemId", id);
                myIntent.putExtra("commentNum", comment);
                myIntent.putExtra("praiseNum", praise);
                myIntent.putExtra("position", position);
                myIntent.putExtra("canPublishDt", canPublishDt);
                if (!item.isStanderTask()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(myIntent);
        }
    }

    /**
     * Mirrors redirect(NewsItem) but puts HomeActivity beneath the target, so backing out of the
     * target lands on home instead of closing the app. canPublishDt is never passed here. There is
     * no empty case for type 13, so it reaches the default news detail page.
     */
    public static void redirectFromPush(NewsItem item, Context context) {
        String id = item.getContentId();
        int comment = item.getComment_num();
        String praise = item.getCrucial();
        int attr = item.getContentType();
        String audiourl = null;
        if (item.getAudios() != null && item.getAudios().size() > 0) {
            audiourl = item.getAudios().get(0).getUrl();
        }
        item.getRedirect_url();
        boolean portrait = false;
        if (item.getVideos() != null && item.getVideos().size() > 0) {
            portrait = (item.getVideos().get(0).getHorizontal() == 1);
        }
        int position = item.getPosition();
        int linkType = item.getLinkType();
        Intent myIntent1;
        Intent myIntent2;
        switch (attr) {
            case 1:
            case 4:
            case 6:
            case 10:
            case 12:
            case 14:
            case 19:
            case 20:

                // Home
                myIntent1 = new Intent(context, HomeActivity.class);
                // The first intent of a startActivities array carries NEW_TASK so the stack can be
                // built from a non-Activity context, which is typical when handling a push.
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent2 = new Intent(context, NewsDetailActivity.class);

                // text items with audio are opened as audio
                if (1 == attr && (!CheckUtils.isEmptyStr(audiourl) || item.getHasAudio() == 1)) {
                    attr = 4;
                }
                if (4 == attr) {
                    myIntent2.putExtra("audio_128", audiourl);
                }
                if (6 == attr || 10 == attr) {
                    myIntent2.putExtra("isVerticalVideo", portrait);
                }
                myIntent2.putExtra("attribute", attr);
                myIntent2.putExtra("itemId", id);
                myIntent2.putExtra("commentNum", comment);
                myIntent2.putExtra("praiseNum", praise);
                myIntent2.putExtra("position", position);
                myIntent2.putExtra("linkType", linkType);
                // Only this branch adds EXCLUDE_FROM_RECENTS to the detail intent. Its NEW_TASK
                // flag sits together with HomeActivity in the array passed to a single
                // startActivities call.
                myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivities(new Intent[]{myIntent1, myIntent2});

                break;
            case 5:
            case 8:
                // Home
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent2 = new Intent(context, PicDetailActivity.class);
                myIntent2.putExtra("itemId", id);
                myIntent2.putExtra("commentNum", comment);
                myIntent2.putExtra("position", position);
                myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivities(new Intent[]{myIntent1, myIntent2});
                break;
            case 7:
            case 15:
            case 16:
                // Same vote split as in redirect: only type 7 with isVote 1 opens news detail, and
                // the break leaves the switch.
                if (7 == attr && item.getIsVote() == 1) {
                    // Home
                    myIntent1 = new Intent(context, HomeActivity.class);
                    myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myIntent2 = new Intent(context, NewsDetailActivity.class);
                    myIntent2.putExtra("attribute", attr);
                    myIntent2.putExtra("itemId", id);
                    myIntent2.putExtra("isVote", true);
                    myIntent2.putExtra("position", position);
                    myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivities(new Intent[]{myIntent1, myIntent2});
                    break;
                }
                // Topic list on top of home, with the content id passed as "topicId" like in
                // redirect.
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent2 = new Intent(context, TopicListNewActivity.class);
                myIntent2.putExtra("topicId", id);
                myIntent2.putExtra("commentNum", comment);
                myIntent2.putExtra("position", position);
                if (!item.isStanderTask()) {
                    myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivities(new Intent[]{myIntent1, myIntent2});
                break;
            case NewsType.TYPE_LEAVE_MSG:
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id again goes under "data" as a String. The second intent has no flags and
                // relies on the array launch to place it above home.
                myIntent2 = new Intent(context, MineLeaveMsgDetailActivity.class);
                myIntent2.putExtra("data", id);
                myIntent2.putExtra("position", position);
                context.startActivities(new Intent[]{myIntent1, myIntent2});
                break;
            case NewsType.TYPE_DIGITAL_NEWSPAPER:

                // Home
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent2 = new Intent(context, NewsDetailActivity.class);
                myIntent2.putExtra("attribute", attr);
                myIntent2.putExtra("itemId", id);
                // As in redirect, the whole NewsItem is passed under "data" for the digital
                // newspaper type.
                myIntent2.putExtra("data", item);
                myIntent2.putExtra("position", position);
                context.startActivities(new Intent[]{myIntent1, myIntent2});
                break;
            case 18:
                // Home
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent2 = new Intent(context, VRActivity.class);
                myIntent2.putExtra("itemId", id);
                myIntent2.putExtra("praiseNum", praise);
                myIntent2.putExtra("commentNum", comment);
                myIntent2.putExtra("position", position);
                myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivities(new Intent[]{myIntent1, myIntent2});
                break;
            case CONTENT_TYPE_LIVE:
                // Home, then the live page on top
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The live page gets only the id and position, with no counters.
                myIntent2 = new Intent(context, LiveActivity.class);
                myIntent2.putExtra("itemId", id);
                myIntent2.putExtra("position", position);
                myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivities(new Intent[]{myIntent1, myIntent2});

                break;
            // Any unlisted type, including 13, opens news detail above home with
            // NEW_TASK|CLEAR_TOP.
            default:
                myIntent1 = new Intent(context, HomeActivity.class);
                myIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent2 = new Intent(context, NewsDetailActivity.class);
                myIntent2.putExtra("attribute", attr);
                myIntent2.putExtra("itemId", id);
                myIntent2.putExtra("commentNum", comment);
                myIntent2.putExtra("praiseNum", praise);
                myIntent2.putExtra("position", position);
                myIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivities(new Intent[]{myIntent1, myIntent2});
        }
    }

    public static void commentIntentAction(String url, final CommentListBean cbll, Context context) {

    }

    /**
     * A collected item is routed only by its app item id and attribute, through the private
     * id/type router.
     */
    public static void collectRedirect(CollectItem item, Context context) {
        redirect(context, item.getAppitemid(), item.getAttribute());
    }

    /**
     * A recommended item is routed by its id and type through the same router, so it gets none of
     * the NewsItem-specific extras.
     */
    public static void recommendRedirect(RecommendBean item, Context context) {
        redirect(context, item.getId(), item.getType());
    }

    /**
     * Routing for items known only by id and type. Types 5 and 8 open the picture page, 18 the VR
     * page and 21 the live page. Everything else opens the news detail page with the type passed
     * as "attribute". No flags are set, so the context must be able to start an activity without
     * NEW_TASK.
     */
    private static void redirect(Context context, String id, int attr){
        Intent myIntent;
        switch (attr) {
            case 18:
                myIntent = new Intent(context, VRActivity.class);
                myIntent.putExtra("itemId", id);
                context.startActivity(myIntent);
                break;
            case 5:
            case 8:
                myIntent = new Intent(context, PicDetailActivity.class);
                myIntent.putExtra("itemId", id);
                context.startActivity(myIntent);
                break;
            case CONTENT_TYPE_LIVE:
                myIntent = new Intent(context, LiveActivity.class);
                myIntent.putExtra("itemId", id);
                context.startActivity(myIntent);
                break;
            // This also catches types 7, 15, 16, 13 and the NewsType codes, which the NewsItem
            // methods send to other screens or skip. Example: a collected type 7 item opens news
            // detail with attribute 7 rather than the topic list.
            default:
                myIntent = new Intent(context, NewsDetailActivity.class);
                myIntent.putExtra("attribute", attr);
                myIntent.putExtra("itemId", id);
                context.startActivity(myIntent);
                break;
        }
    }

    /**
     * 搜索页面跳转逻辑
     */
    @Deprecated
    public static void searchRedirect(SearchListEntry item, Context context) {

    }

    @Deprecated
    public static void searchRedirectToPaperScan(SearchListEntry item, Context context) {

    }
}
