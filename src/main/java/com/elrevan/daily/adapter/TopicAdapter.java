/*
 * Backs an expandable list in which each group is one module from TopicListBean and each child is
 * a NewsItem from that module's records. getChildView reads the item's attribute through
 * getChildType and hands the row to one of several builders. Each builder inflates its own layout
 * once, keeps a holder of looked-up views in the view's tag, and refills that holder when the list
 * passes the view back as convertView. showPicture is computed in the constructor and again in
 * setTopicList, and it decides whether any cover or thumbnail is loaded. Video and live rows carry
 * a collect button that updates a local collect record through DaoUtils and may call
 * collectLinkNet, whose presenter reports back to the callback methods at the end using the stored
 * userId and itemId. Share, comment and dialog actions cast mContext to TopicListActivity, so the
 * adapter must be created with that activity as its context.
 */
package com.elrevan.daily.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.CollectItem;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.TopicListBean;
import com.elrevan.daily.business.topic.bean.ModuleContentVosBean;
import com.elrevan.daily.dao.collect.Collect_text;
import com.elrevan.daily.manager.SettingManager;
import com.elrevan.daily.mvp.presenter.CollectPresenter;
import com.elrevan.daily.mvp.presenter.impl.CollectPresenterImpl;
import com.elrevan.daily.mvp.view.CollectSubstractView;
import com.elrevan.daily.mvp.view.CollectView;
import com.elrevan.daily.ui.activity.TopicListActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DaoUtils;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.utils.NetCheckUtil;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.jcplayer.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the two collect view interfaces so that collectLinkNet can pass this adapter to
 * CollectPresenterImpl as the receiver of both add and remove results.
 */
public class TopicAdapter extends BaseExpandableListAdapter implements CollectView,CollectSubstractView{
	
	/***  普通类型  ***/
	private final int NEWSTYPE_COMMON=1;
	/*** 音频类型 ***/
	private final int NEWSTYPE_AUDIO=4;
	/*** 视频类型 ***/
	private final int NEWSTYPE_VIDEO=5;
	/*** 多图类型 ***/
	private final int NEWSTYPE_THREEPIC=6;
	/***单图类型***/
    private final int NEWSTYPE_ONEPIC=8;
    /*** H5模式 ***/
    private final int NEWSTYPE_H5=12;
    /*** 直播模式 ***/
    private final int NEWSTYPE_LIVE=13;
    /*** 大图模式***/
    private final int NEWSTYPE_BIG=14;
    /*** VR访谈***/
    private final int NEWSTYPE_VR=18;
    /***革命烈士***/
    private final int NEWSTYPE_MARTYRS=20;
    
	
	/**
	 * Built from mContext in the context constructor and used by every builder to inflate its row
	 * layout.
	 */
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Source of all group and child data. Every getter and builder first checks whether it is
	 * null, and setTopicList replaces it.
	 */
	private TopicListBean topicListBean;
	/**
	 * Read from the "my_user_id" preference, with an empty string when that preference is missing.
	 * Each collect click reads it again, and the collect callbacks use it to find the local
	 * record.
	 */
	private String userId;
	/**
	 * Item id of the latest collectLinkNet call. The callbacks pair it with userId to look up the
	 * record they update or delete, so only the most recent request's id is kept.
	 */
	private String itemId;
	
	/**
	 * True when image-saving mode is off or the device is on Wi-Fi. For example, mode on with a
	 * cellular connection gives !true||false = false, and no builder then starts a cover or
	 * thumbnail load.
	 */
	private boolean showPicture;
	
	/**
	 * Leaves every field at its default value. Only the context constructor sets the inflater, the
	 * data and the image flag.
	 */
	public TopicAdapter(){
		
	}
	
	public TopicAdapter(Context context,TopicListBean _topicListBean){
		mContext=context;
		topicListBean=_topicListBean;
		// Evaluated once here. A later change of network or setting only takes effect after
		// setTopicList runs again.
		showPicture=!SettingManager.getImageMode(mContext)||NetCheckUtil.isWifi();
		
		mInflater=LayoutInflater.from(mContext);
		// Empty string when no user id is stored. Collect clicks treat an empty id as not logged
		// in.
		userId= PreferenceUtils.getStringPreference("my_user_id","",mContext);
	}
	
	/**
	 * Swaps in new data and recomputes showPicture, so a move to or from Wi-Fi since the last load
	 * is respected. notifyDataSetChanged then makes the list ask for its group and child views
	 * again.
	 */
	public void setTopicList(TopicListBean topicListBean){
        this.topicListBean=topicListBean;
        showPicture=!SettingManager.getImageMode(mContext)||NetCheckUtil.isWifi();
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public int getGroupCount() {
		// Returns 0 without data. With a bean present it reads the module list directly, so that
		// list must be non-null whenever a bean is set.
		if (topicListBean!=null) {
			return topicListBean.getModuleContentVos().size();
		}
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
	    // Returns 0 at the first missing level (bean, module list, module or records), so an
	    // incomplete module still shows its header with no children.
	    if (topicListBean==null) {
            return 0;
        }else {
            if (topicListBean.getModuleContentVos()==null) {
                return 0;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition)==null) {
                return 0;
            }
            ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition); 
            if (moduleContentVosBean.getRecords()==null) {
                return 0;
            }else {
                return moduleContentVosBean.getRecords().size();
            }
        }
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Has no null checks. It relies on topicListBean and its module list being present, which
		// a nonzero getGroupCount already requires.
		return topicListBean.getModuleContentVos().get(groupPosition);
	}
	
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
        // Returns null for any missing level and for childPosition at or past the end. For
        // example, with 3 records, childPosition 3 passes the size<=childPosition check and yields
        // null.
        if (topicListBean==null) {
            return null;
        }else {
            if (topicListBean.getModuleContentVos()==null) {
                return null;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition)==null) {
                return null;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition).getRecords()==null) {
                return null;
            }else {
                if (topicListBean.getModuleContentVos().get(groupPosition).getRecords().size()<=childPosition) {
                    return null;
                }else {
                    return topicListBean.getModuleContentVos().get(groupPosition).getRecords().get(childPosition);
                }
            }
            
        }
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are plain positions. Together with hasStableIds returning true, an id stays
		// meaningful only while the module order does not change.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is the position within its group, so every group has a child with id 0.
		// getCombinedChildId joins it with the group id through the base class to make it unique
		// across the list.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public int getChildTypeCount() {
		// The list expects child types in the range 0 to count-1. A count of 21 covers raw
		// attribute values up to NEWSTYPE_MARTYRS (20), because getChildType returns the attribute
		// unchanged.
		return 21;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Uses the raw attribute as the view type. Recycled child views are handed back only to
		// rows of the same attribute, which is why each builder can cast getTag() to its own
		// holder class. It dereferences the result of getChild directly, so the child must exist.
		NewsItem newsItem=(NewsItem)getChild(groupPosition, childPosition);
		return newsItem.getAttribute();
	}
	

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// View-holder pattern: inflate and look up the title and arrow once, store the holder as
		// the tag, and read it back when the view is recycled.
		GroupViewHolder groupViewHolder=null;
		if (convertView==null) {
			groupViewHolder=new GroupViewHolder();
			convertView=mInflater.inflate(R.layout.topic_group_item, null);
			groupViewHolder.sortTitle=convertView.findViewById(R.id.sortTitle);
			groupViewHolder.expandImg=convertView.findViewById(R.id.expandImg);
			convertView.setTag(groupViewHolder);
		}else {
			groupViewHolder =(GroupViewHolder)convertView.getTag();
		}
		
		if (topicListBean!=null) {
			// The module name becomes the group header text.
			String sortTitle= topicListBean.getModuleContentVos().get(groupPosition).getModuleName();
			groupViewHolder.sortTitle.setText(sortTitle);
			
			// The arrow is chosen from isExpanded on every call, so a recycled header never keeps
			// the arrow of another group.
			if (isExpanded) {
				groupViewHolder.expandImg.setBackgroundResource(R.drawable.img_arrow_up_gray);
			}else {
				groupViewHolder.expandImg.setBackgroundResource(R.drawable.img_arrow_down_gray);
			}
		}
		return convertView;
	}
	
	/**
	 * Left empty. The adapter keeps no expansion state of its own, and the arrow is redrawn from
	 * isExpanded in getGroupView.
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
		
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Tells the list that some items may be disabled. Every child still reports selectable
		// through isChildSelectable.
		return false;
	}

	/**
	 * Both combined-id overrides defer to the base adapter, which packs group and child ids into
	 * one long value.
	 */
	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return super.getCombinedChildId(groupId, childId);
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return super.getCombinedGroupId(groupId);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Returns false whatever getGroupCount reports.
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = null;
		
		// Picks the builder from the child type. For example, attribute 13 (live) and 12 (H5) both
		// go to getLivePicView, and 4 (audio) goes to getCommonItemView.
		int childType=getChildType(groupPosition, childPosition);
		switch (childType) {
		case NEWSTYPE_COMMON:
			v = getCommonItemView(groupPosition, childPosition, convertView);
			break;
		case NEWSTYPE_BIG:
            v = getBigView(groupPosition, childPosition, convertView);
            break;
		case NEWSTYPE_THREEPIC:
			v = getThreePicView(groupPosition, childPosition, convertView);
			break;
		case NEWSTYPE_AUDIO:
			v = getCommonItemView(groupPosition, childPosition, convertView);
			break;
		case NEWSTYPE_VIDEO:
		    v = getVideoView(groupPosition, childPosition, convertView);
			break;
		case NEWSTYPE_ONEPIC:
            v = getOnePicView(groupPosition, childPosition, convertView);
            break;
		case NEWSTYPE_LIVE:
		case NEWSTYPE_H5:
		    v = getLivePicView(groupPosition, childPosition, convertView);
            break;
		case NEWSTYPE_VR:
            //VR类型沿用直播样式
            v = getLivePicView(groupPosition, childPosition, convertView);
            break;
		case NEWSTYPE_MARTYRS:
            v = getMartyrsView(groupPosition, childPosition, convertView);
            break;
		default:
			v = getCommonItemView(groupPosition, childPosition, convertView);
			break;
		}
		return v;
	}
	
	/**
	 * Builds a title row with an optional cover, comment count, tag and praise count. It is used
	 * for common items, audio items and any attribute not listed in the switch.
	 */
	private View getCommonItemView(final int groupPosition,final int childPosition,View convertView){
		final CommonItemHolder itemViewHolder;
		if (convertView==null) {
			itemViewHolder=new CommonItemHolder();
			convertView=mInflater.inflate(R.layout.newstype_common, null);
			itemViewHolder.mNewsIcon=convertView.findViewById(R.id.newsIcon);
			itemViewHolder.mNewsTitle=convertView.findViewById(R.id.newsTitle);
			itemViewHolder.mNewsComment=convertView.findViewById(R.id.newsComment);
			itemViewHolder.mNewsTag=convertView.findViewById(R.id.newsTag);
			itemViewHolder.praiseCount=convertView.findViewById(R.id.praiseCount);
			convertView.setTag(itemViewHolder);
		}else {
			itemViewHolder=(CommonItemHolder)convertView.getTag();
		}
		
        // Stops at the first missing level (bean, module list, module, records or the item itself)
        // and returns the view without filling it.
        if (topicListBean==null) {
            return convertView;
        }else {
            if (topicListBean.getModuleContentVos()==null) {
                return convertView;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition)==null) {
                return convertView;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition).getRecords()==null) {
                return convertView;
            }else {
                if (topicListBean.getModuleContentVos().get(groupPosition).getRecords().get(childPosition)==null) {
                    return convertView;
                }else {
                    ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition);
                    NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
                    ArrayList<String> image_list=newsItem.getImage_list();
                    final int comment_num=newsItem.getComment_num();
                    final String tags=newsItem.getTags();
                    
                    // The cover is shown only when the item has show_cover set, its image list is
                    // not empty and showPicture is true. In that case only the first URL is loaded
                    // through a Fresco controller with animation autoplay on. Every other
                    // combination sets the icon to GONE.
                    boolean showCover=newsItem.isShow_cover();
                    if (showCover) {
                    	if (!CheckUtils.isEmptyList(image_list)) {
                    		if (showPicture) {
                    			itemViewHolder.mNewsIcon.setVisibility(View.VISIBLE);
                    			
                    			String imageUrl=image_list.get(0);
                    			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    					.setAutoPlayAnimations(true)
                    					.setUri(Uri.parse(imageUrl)).build();
                    			itemViewHolder.mNewsIcon.setController(controller);
                    			
                    		}else {
                    			itemViewHolder.mNewsIcon.setVisibility(View.GONE);
                    		}
                        }else {
                        	itemViewHolder.mNewsIcon.setVisibility(View.GONE);
                        }
                    } else {
                    	itemViewHolder.mNewsIcon.setVisibility(View.GONE);
                    }
                    itemViewHolder.mNewsTitle.setText(newsItem.getContent_title());
                    // A comment count of 0 hides the view. Otherwise the number is shown with the
                    // 评 suffix, so 7 becomes "7评".
                    if (comment_num==0) {
                    	itemViewHolder.mNewsComment.setVisibility(View.GONE);
					}else {
						itemViewHolder.mNewsComment.setVisibility(View.VISIBLE);
						itemViewHolder.mNewsComment.setText(comment_num+"评");
					}
                    // The tag view is shown only for a non-empty tags string.
                    if (!CheckUtils.isEmptyStr(tags)) {
                    	itemViewHolder.mNewsTag.setVisibility(View.VISIBLE);
                    	itemViewHolder.mNewsTag.setText(tags);
					}else {
						itemViewHolder.mNewsTag.setVisibility(View.GONE);
					}
                    
                    //获取点赞数
                    String praiseNum= newsItem.getCrucial();
                    // The praise count comes from getCrucial as a string and is shown as is. It is
                    // hidden when that string is empty.
                    if (!CheckUtils.isEmptyStr(praiseNum)) {
						itemViewHolder.praiseCount.setVisibility(View.VISIBLE);
						itemViewHolder.praiseCount.setText(""+praiseNum);
					}else {
						itemViewHolder.praiseCount.setVisibility(View.GONE);
					}
                }    
            }
        }
		
		return convertView;
	}
	
	/**
	 * Builds a row that shows three images side by side under the title, together with the total
	 * image count, comment count and praise count.
	 */
	private View getThreePicView(int groupPosition,int childPosition,View convertView){
		final ThreePicHolder threePicHolder;
		if (convertView==null) {
			threePicHolder=new ThreePicHolder();
			convertView=mInflater.inflate(R.layout.newstype_threepic, null);
			threePicHolder.threePicTitle=convertView.findViewById(R.id.tv_title);
			threePicHolder.mNewsIcon1=convertView.findViewById(R.id.newsIcon1);
			threePicHolder.mNewsIcon2=convertView.findViewById(R.id.newsIcon2);
			threePicHolder.mNewsIcon3=convertView.findViewById(R.id.newsIcon3);
			threePicHolder.threePicCount=convertView.findViewById(R.id.tv_pic_count);
			threePicHolder.threePicCommentNum=convertView.findViewById(R.id.tv_comment_count);
			threePicHolder.tv_praise_count=convertView.findViewById(R.id.tv_praise_count);
			
			convertView.setTag(threePicHolder);
		}else {
			threePicHolder=(ThreePicHolder)convertView.getTag();
		}
		if (topicListBean!=null) {
			
			ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition); 
			NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
			
			ArrayList<String> image_list=newsItem.getImage_list();
			// A null list counts as 0 images. This size is used only for the count label.
			int size=image_list==null?0:image_list.size();
			int comment_num=newsItem.getComment_num();
			
			String content_title=newsItem.getContent_title();
			threePicHolder.threePicTitle.setText(content_title);
			
			// Needs at least three images (size>2). For example, a list of 5 fills the three icons
			// from indexes 0 to 2 and labels the row "5图". A list of 2 goes to the else branch.
			if (!CheckUtils.isEmptyList(image_list)&&image_list.size()>2) {
				String firstImage=image_list.get(0);
				String secondImage=image_list.get(1);
				String thirdImage=image_list.get(2);
				if (showPicture) {
					// Each of the three URLs is checked on its own, so an empty URL leaves that
					// icon's current controller in place.
					if (!CheckUtils.isEmptyStr(firstImage)) {
						AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
								.setAutoPlayAnimations(true)
								.setUri(Uri.parse(firstImage)).build();
						threePicHolder.mNewsIcon1.setController(controller);
					}
					if (!CheckUtils.isEmptyStr(secondImage)) {
						AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
								.setAutoPlayAnimations(true)
								.setUri(Uri.parse(secondImage)).build();
						threePicHolder.mNewsIcon2.setController(controller);
					}
					if (!CheckUtils.isEmptyStr(thirdImage)) {
						AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
								.setAutoPlayAnimations(true)
								.setUri(Uri.parse(thirdImage)).build();
						threePicHolder.mNewsIcon3.setController(controller);
					}
					threePicHolder.threePicCount.setVisibility(View.VISIBLE);
					threePicHolder.threePicCount.setText(size+"图");
				}else {
					// With images disabled, only the count label is hidden. No new image loads are
					// started.
					threePicHolder.threePicCount.setVisibility(View.GONE);
				}
				
			}else {
				// Clears all three controllers so a recycled row does not keep showing images from
				// the item it showed before.
				threePicHolder.mNewsIcon1.setController(null);
				threePicHolder.mNewsIcon2.setController(null);
				threePicHolder.mNewsIcon3.setController(null);
				threePicHolder.threePicCount.setVisibility(View.GONE);
			}
			if (comment_num==0) {
				threePicHolder.threePicCommentNum.setVisibility(View.GONE);
			}else {
				threePicHolder.threePicCommentNum.setVisibility(View.VISIBLE);
				threePicHolder.threePicCommentNum.setText(comment_num+"评");
			}
			//获取点赞数
			String praiseNum= newsItem.getCrucial();
			if (!CheckUtils.isEmptyStr(praiseNum)) {
				threePicHolder.tv_praise_count.setVisibility(View.VISIBLE);
				threePicHolder.tv_praise_count.setText(""+praiseNum);
			}else {
				threePicHolder.tv_praise_count.setVisibility(View.GONE);
			}
		}
		
		
		return convertView;
	}
	
	
	/**
	 * Builds a row with a title, a single cover from the first image, and labels for image count,
	 * comment count and praise count.
	 */
	private View getOnePicView(int groupPosition,int childPosition,View convertView){
		final OnePicItemHolder onePicItemHolder;
		if (convertView==null) {
			onePicItemHolder=new OnePicItemHolder();
			convertView=mInflater.inflate(R.layout.newstype_onepic, null);
			onePicItemHolder.one_pic_item_title=convertView.findViewById(R.id.one_pic_item_title);
			onePicItemHolder.mNewsIcon=convertView.findViewById(R.id.newsIcon);
			onePicItemHolder.tv_pic_count=convertView.findViewById(R.id.tv_pic_count);
			onePicItemHolder.tv_comment_count=convertView.findViewById(R.id.tv_comment_count);
			onePicItemHolder.one_pic_praise_count=convertView.findViewById(R.id.one_pic_praise_count);
			
			convertView.setTag(onePicItemHolder);
		}else {
			onePicItemHolder=(OnePicItemHolder)convertView.getTag();
		}
		if (topicListBean!=null) {
			ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition); 
			NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
			
			ArrayList<String> image_list= (ArrayList<String>) newsItem.getImage_list();
			
			onePicItemHolder.one_pic_item_title.setText(newsItem.getContent_title());
			
			// The count label shows the full list size (3 images give "3图") even though only the
			// first image is loaded. It is blank when the list is empty.
			if (!CheckUtils.isEmptyList(image_list)) {
				String imageUrl=image_list.get(0);
				// The first image is loaded only when its URL is non-empty and showPicture is
				// true.
				if (!CheckUtils.isEmptyStr(imageUrl)) {
					if (showPicture) {
						AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
								.setAutoPlayAnimations(true)
								.setUri(Uri.parse(imageUrl)).build();
						onePicItemHolder.mNewsIcon.setController(controller);
					}
				}
				onePicItemHolder.tv_pic_count.setText(image_list.size()+"图");
			}else {
				onePicItemHolder.tv_pic_count.setText("");
			}
			
			int comment_num=newsItem.getComment_num();
			if (comment_num==0) {
				onePicItemHolder.tv_comment_count.setVisibility(View.GONE);
			}else {
				onePicItemHolder.tv_comment_count.setVisibility(View.VISIBLE);
				onePicItemHolder.tv_comment_count.setText(comment_num+"评");
			}
			
			//获取点赞数
			String praiseNum= newsItem.getCrucial();
			if (!CheckUtils.isEmptyStr(praiseNum)) {
				onePicItemHolder.one_pic_praise_count.setVisibility(View.VISIBLE);
				onePicItemHolder.one_pic_praise_count.setText(""+praiseNum);
			}else {
				onePicItemHolder.one_pic_praise_count.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Builds a video row: a title, an inline JCVideoPlayerStandard sized 16:9 with a thumbnail,
	 * and share, collect and comment buttons that act on this row's NewsItem.
	 */
	private View getVideoView(final int groupPosition,final int childPosition, View convertView) {
		 final VideoItemHolder videoItemHolder;
        //初始化数据以及view控件
        if (convertView==null) {
        	videoItemHolder=new VideoItemHolder();
            convertView=mInflater.inflate(R.layout.newstype_video, null);
            videoItemHolder.video_item_title=convertView.findViewById(R.id.video_item_title);
            videoItemHolder.video_item_img_layout=convertView.findViewById(R.id.video_item_img_layout);
            videoItemHolder.video_item_img=convertView.findViewById(R.id.video_item_img);
            videoItemHolder.video_item_share=convertView.findViewById(R.id.video_item_share);
            videoItemHolder.video_item_collect=convertView.findViewById(R.id.video_item_collect);
            videoItemHolder.video_item_comment=convertView.findViewById(R.id.video_item_comment);
            videoItemHolder.video_item_time=convertView.findViewById(R.id.video_item_time);
            videoItemHolder.video_item_great=convertView.findViewById(R.id.video_item_great);
            convertView.setTag(videoItemHolder);
        }else {
        	videoItemHolder=(VideoItemHolder)convertView.getTag();
        }
        
        if (topicListBean!=null) {
        	ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition); 
			final NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
			
			ArrayList<String> image_list= (ArrayList<String>) newsItem.getImage_list();
			
	        int comment_num=newsItem.getComment_num();
	        // Built from an int, so this string is never empty. The check below therefore comes
	        // down to comment_num being 0, which shows blank text. Otherwise a leading space is
	        // added, so 12 becomes " 12".
	        String comments=""+comment_num;
	        
	        // Captured as final so the comment click listener can read it after this method
	        // returns.
	        final boolean canComment=newsItem.isIs_comment();
	        
	        videoItemHolder.video_item_title.setText(newsItem.getContent_title());
	        
	        if (CheckUtils.isEmptyStr(comments)||comments.equals("0")) {
	            videoItemHolder.video_item_comment.setText("");
	        } else {
	            videoItemHolder.video_item_comment.setText(" "+comments);
	        }
	        
	        //分享按钮
	        videoItemHolder.video_item_share.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	            	// Forwards the captured item to the hosting activity's share UI.
	            	TopicListActivity topicListActivity=(TopicListActivity) mContext;
	            	topicListActivity.showShareUI(newsItem);
	            }
	        });
	        
	        //收藏按钮
	        Collect_text collectText=DaoUtils.getCollect_text(mContext, userId, newsItem.getItem_id());
	        if (collectText!=null&&collectText.getIsactive().equals("0")) {
	        	videoItemHolder.video_item_collect.setImageResource(R.drawable.collected);
	        }else {
	        	videoItemHolder.video_item_collect.setImageResource(R.drawable.collect);
	        }
	        DaoUtils.closeDB();
	        
	        videoItemHolder.video_item_collect.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	            	// Reads the user id again on each click, so a login made after the row was
	            	// built is picked up. It also overwrites the field that the collect callbacks
	            	// use. An empty id shows the login toast and changes nothing.
	            	userId=PreferenceUtils.getStringPreference("my_user_id", "", mContext);
	            	if (CheckUtils.isEmptyStr(userId)) {
	            		Toast.makeText(mContext, "为了保存您的收藏记录，请先登录", Toast.LENGTH_SHORT).show();
	                } else {
	                    //查询收藏数据库
	                	Collect_text collectText=DaoUtils.getCollect_text(mContext, userId, newsItem.getItem_id());
	                    // Three cases. With no record, the icon flips to collected, a record built
	                    // from newsItem is inserted and an add request is sent. With isactive "0",
	                    // the icon flips back. A record whose state is still "0" is then deleted
	                    // locally with no request. Otherwise isactive becomes "1" and a remove
	                    // request is sent. Any other isactive flips the icon to collected and
	                    // resets "1" to "0" locally without a request.
	                    if (collectText==null) {
	                    	videoItemHolder.video_item_collect.setImageResource(R.drawable.collected);
	                        CollectItem collectItem=DaoUtils.transNewsItemToCollectItem(newsItem, userId);
	                        DaoUtils.insert_CollectText(mContext, collectItem, "0");
	                        //进行网络请求操作
	                        collectLinkNet(userId, newsItem.getItem_id(), true);
	                    }else {
	                        if (collectText.getIsactive().equals("0")) {
	                            //进行UI变化
	                        	videoItemHolder.video_item_collect.setImageResource(R.drawable.collect);
	                            //进行数据库处理
	                            if (collectText.getState().equals("0")) {
	                                // A state of "0" means collectFinish has not yet marked this
	                                // record as synced, so it is removed only from the local
	                                // table.
	                                DaoUtils.deleteCollect(mContext, collectText);
	                            }else {
	                                collectText.setIsactive("1");
	                                DaoUtils.getCollect_textDao(mContext).update(collectText);
	                                //进行网络请求操作
	                                collectLinkNet(userId, newsItem.getItem_id(), false);
	                            }
	                        }else {
	                            //进行UI变化
	                        	videoItemHolder.video_item_collect.setImageResource(R.drawable.collected);
	                            //进行数据库处理
	                            if (collectText.getIsactive().equals("1")) {
	                                collectText.setIsactive("0");
	                                DaoUtils.getCollect_textDao(mContext).update(collectText);
	                            }
	                        }
	                    }
	                    // Closes the database once the chosen branch has finished.
	                    DaoUtils.closeDB();
	                }
	            }
	        });
	        
	        //评论按钮
	        videoItemHolder.video_item_comment.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	            	// Items that allow comments are passed to the activity's comment entry by item
	            	// id. The others get a dialog explaining that commenting is not allowed.
	            	if (canComment) {
	            		 TopicListActivity topicListActivity=(TopicListActivity) mContext;
	          	        topicListActivity.submitComment(newsItem.getItem_id());
					}else {
						AlertDialog.Builder builder=new AlertDialog.Builder(mContext)
						.setMessage("该文章暂时不允许评论");
						AlertDialog mAlertDialog=builder.create();
						mAlertDialog.show();
					}
	            }
	        });
	        
	        // The width comes from DeviceUtil with the argument 28, and the height keeps a 16:9
	        // ratio using integer division. For example, width 640 gives 640*9/16 = 360.
	        int width=DeviceUtil.getImageWidth(mContext, 28);
	        int height=width*9/16;
	        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width, height);
	        videoItemHolder.video_item_img_layout.setLayoutParams(layoutParams);
	        
	        // The player gets the same size as its frame and is centred horizontally inside it.
	        RelativeLayout.LayoutParams rel=new RelativeLayout.LayoutParams(width, height);
	        rel.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        videoItemHolder.video_item_img.setLayoutParams(rel);
	        
	        // The thumbnail loads through Glide into the player's thumbImageView only when the
	        // first URL is non-empty and showPicture is true. A missing list or an empty first URL
	        // shows the default video background.
	        if (!CheckUtils.isEmptyList(image_list)) {
	            String imageUrl=image_list.get(0);
	            if (!CheckUtils.isEmptyStr(imageUrl)) {
	            	if (showPicture) {
	            		Glide.with(mContext).load(imageUrl).into(videoItemHolder.video_item_img.thumbImageView);
					}
	            }else {
	            	videoItemHolder.video_item_img.thumbImageView.setImageResource(R.mipmap.video_default_bg);
	            }
	        }else {
	        	videoItemHolder.video_item_img.thumbImageView.setImageResource(R.mipmap.video_default_bg);
	        }
	        
	        // A missing video address becomes an empty string before it reaches the player's
	        // setUp.
	        String videoUrl="";
	        if (CheckUtils.isEmptyStr(newsItem.getVideo())) {
	        	videoUrl="";
	        }else {
	        		videoUrl=newsItem.getVideo();
	        }
	        //以列表模式初始化播放器
	        videoItemHolder.video_item_img.setUp(videoUrl, 1,"");
	        videoItemHolder.video_item_img.setDisPalyInList();
	        // Tapping the thumbnail hands the item to IntentUtils.redirect with the adapter's
	        // context.
	        videoItemHolder.video_item_img.thumbImageView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	IntentUtils.redirect(newsItem, mContext);
	            }
	        });
		}
       

        return convertView;
    }
	
	/**
	 * Builds the row shared by live, H5 and VR items: a title, a cover from the first image, a
	 * tag, a comment count, and collect and share buttons.
	 */
	private View getLivePicView(final int groupPosition,final int childPosition, View convertView){
		final LiveItemHolder liveItemHolder;
		if (convertView==null) {
			liveItemHolder=new LiveItemHolder();
			convertView=mInflater.inflate(R.layout.newstype_live, null);
			liveItemHolder.live_item_title=convertView.findViewById(R.id.live_item_title);
			liveItemHolder.live_cover=convertView.findViewById(R.id.live_cover);
			liveItemHolder.liveTag=convertView.findViewById(R.id.liveTag);
			liveItemHolder.liveComment=convertView.findViewById(R.id.liveComment);
			liveItemHolder.liveCollect=convertView.findViewById(R.id.liveCollect);
			liveItemHolder.liveShare=convertView.findViewById(R.id.liveShare);
			convertView.setTag(liveItemHolder);
		}else {
			liveItemHolder=(LiveItemHolder)convertView.getTag();
		}
		if (topicListBean!=null) {
			ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition); 
			final NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
			
			ArrayList<String> image_list= (ArrayList<String>) newsItem.getImage_list();
			
			liveItemHolder.live_item_title.setText(newsItem.getContent_title());
			
			// The cover is made visible and loaded, if showPicture allows, only when the first URL
			// is non-empty. An empty list clears the controller and hides the cover so a recycled
			// row shows nothing old.
			if (!CheckUtils.isEmptyList(image_list)) {
				String imageUrl=image_list.get(0);
				if (!CheckUtils.isEmptyStr(imageUrl)) {
					liveItemHolder.live_cover.setVisibility(View.VISIBLE);
					if (showPicture) {
						AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
								.setAutoPlayAnimations(true)
								.setUri(Uri.parse(imageUrl)).build();
						liveItemHolder.live_cover.setController(controller);
					}
				}
			}else {
				liveItemHolder.live_cover.setController(null);
				liveItemHolder.live_cover.setVisibility(View.GONE);
			}
			
			String tags=newsItem.getTags();
			if (CheckUtils.isEmptyStr(tags)) {
				//无标签时隐藏
				liveItemHolder.liveTag.setVisibility(View.GONE);
			}else {
				liveItemHolder.liveTag.setVisibility(View.VISIBLE);
				liveItemHolder.liveTag.setText(tags);
			}
			
			int comment_num=newsItem.getComment_num();
			if (comment_num==0) {
				liveItemHolder.liveComment.setVisibility(View.GONE);
			}else {
				liveItemHolder.liveComment.setVisibility(View.VISIBLE);
				liveItemHolder.liveComment.setText(comment_num+"评");
			}
			
			//收藏按钮
	        Collect_text collectText=DaoUtils.getCollect_text(mContext, userId, newsItem.getItem_id());
	        // Same starting-icon rule as the video row: a local record with isactive "0" shows the
	        // collected icon. The database is closed after the lookup.
	        if (collectText != null && collectText.getIsactive().equals("0")) {
	            liveItemHolder.liveCollect.setImageResource(R.drawable.collected);
	        } else {
	        	liveItemHolder.liveCollect.setImageResource(R.drawable.collect);
	        }
	        DaoUtils.closeDB();
	        
	        liveItemHolder.liveCollect.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	            	// Same refresh of the user id as in the video row. Logged-out users get the
	            	// login toast instead of any database change.
	            	userId=PreferenceUtils.getStringPreference("my_user_id", "", mContext);
	            	if (CheckUtils.isEmptyStr(userId)) {
	            		Toast.makeText(mContext, "为了保存您的收藏记录，请先登录", Toast.LENGTH_SHORT).show();
	                } else {
	                    //查询收藏数据库
	                	Collect_text collectText=DaoUtils.getCollect_text(mContext, userId, newsItem.getItem_id());
	                    // Same three-case toggle as the video row: insert and send an add request,
	                    // delete locally or send a remove request, or re-activate locally with no
	                    // request.
	                    if (collectText==null) {
	                    	liveItemHolder.liveCollect.setImageResource(R.drawable.collected);
	                        CollectItem collectItem=DaoUtils.transNewsItemToCollectItem(newsItem, userId);
	                        DaoUtils.insert_CollectText(mContext, collectItem, "0");
	                        //进行网络请求操作
	                        collectLinkNet(userId, newsItem.getItem_id(), true);
	                    }else {
	                        if (collectText.getIsactive().equals("0")) {
	                            //进行UI变化
	                        	liveItemHolder.liveCollect.setImageResource(R.drawable.collect);
	                            //进行数据库处理
	                            if (collectText.getState().equals("0")) {
	                                DaoUtils.deleteCollect(mContext, collectText);
	                            }else {
	                                collectText.setIsactive("1");
	                                DaoUtils.getCollect_textDao(mContext).update(collectText);
	                                //进行网络请求操作
	                                collectLinkNet(userId, newsItem.getItem_id(), false);
	                            }
	                        }else {
	                            //进行UI变化
	                        	liveItemHolder.liveCollect.setImageResource(R.drawable.collected);
	                            //进行数据库处理
	                            if (collectText.getIsactive().equals("1")) {
	                                collectText.setIsactive("0");
	                                DaoUtils.getCollect_textDao(mContext).update(collectText);
	                            }
	                        }
	                    }
	                    // Closes the database after whichever branch ran.
	                    DaoUtils.closeDB();
	                }
	            }
	        });
	        
	        liveItemHolder.liveShare.setOnClickListener(new OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	            	 // Passes this row's item to the activity's share UI.
	            	 TopicListActivity topicListActivity=(TopicListActivity)mContext;
	            	 topicListActivity.showShareUI(newsItem);
	            }
	        });
			
		}
		
		return convertView;
	}
	
	/**
	 * Builds a large-image row: a title, a cover from the first image, a description, a tag, a
	 * comment count and a praise count.
	 */
	private View getBigView(final int groupPosition, int childPosition, View convertView){
	    final BigItemHolder bigItemHolder;
	    if (convertView==null) {
	        bigItemHolder=new BigItemHolder();
	        convertView=mInflater.inflate(R.layout.newstype_big, null);
	        bigItemHolder.tv_big_title = convertView.findViewById(R.id.tv_big_title);
	        bigItemHolder.mNewsIcon = convertView.findViewById(R.id.newsIcon);
	        bigItemHolder.tv_big_description = convertView.findViewById(R.id.tv_big_description);
	        bigItemHolder.tv_big_tag = convertView.findViewById(R.id.tv_big_tag);
	        bigItemHolder.tv_big_comment = convertView.findViewById(R.id.tv_big_comment);
	        bigItemHolder.tv_big_praise = convertView.findViewById(R.id.tv_big_praise);
	        convertView.setTag(bigItemHolder);
	    } else {
	        bigItemHolder = (BigItemHolder)convertView.getTag();
	    }
	    
        // Returns the view unfilled at the first missing level, with the same checks as the common
        // item builder.
        if (topicListBean==null) {
            return convertView;
        }else {
            if (topicListBean.getModuleContentVos()==null) {
                return convertView;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition)==null) {
                return convertView;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition).getRecords()==null) {
                return convertView;
            }else {
                if (topicListBean.getModuleContentVos().get(groupPosition).getRecords().get(childPosition)==null) {
                    return convertView;
                }else {
                    ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition); 
	                final NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
	                
	                ArrayList<String> image_list=newsItem.getImage_list();
	                
	                bigItemHolder.tv_big_title.setText(newsItem.getContent_title());
	                
	                // The cover is made visible when the first URL is non-empty and loaded only
	                // when showPicture is true. An empty image list hides it.
	                if (!CheckUtils.isEmptyList(image_list)) {
	                    String imageUrl=image_list.get(0); 
	                    if (!CheckUtils.isEmptyStr(imageUrl)) {
	                    	bigItemHolder.mNewsIcon.setVisibility(View.VISIBLE);
	                    	if (showPicture) {
	                    		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
	                    				.setAutoPlayAnimations(true)
	                    				.setUri(Uri.parse(imageUrl)).build();
	                    		bigItemHolder.mNewsIcon.setController(controller);
							}
	                    }
	                }else {
	                	bigItemHolder.mNewsIcon.setVisibility(View.GONE);
	                }
	                
	                bigItemHolder.tv_big_description.setText(newsItem.getDescription());
	                
	                String tags=newsItem.getTags();
	                if (CheckUtils.isEmptyStr(tags)) {
	                    //无标签时隐藏
	                    bigItemHolder.tv_big_tag.setVisibility(View.GONE);
	                }else {
	                    bigItemHolder.tv_big_tag.setVisibility(View.VISIBLE);
	                    bigItemHolder.tv_big_tag.setText(tags);
	                }
	                
	                int comment_num=newsItem.getComment_num();
	                if (comment_num==0) {
	                    bigItemHolder.tv_big_comment.setVisibility(View.GONE);
	                }else {
	                    bigItemHolder.tv_big_comment.setVisibility(View.VISIBLE);
	                    bigItemHolder.tv_big_comment.setText(comment_num+"评");
	                }
	                
	                //获取点赞数
	                String praiseNum= newsItem.getCrucial();
	                if (!CheckUtils.isEmptyStr(praiseNum)) {
	                	bigItemHolder.tv_big_praise.setVisibility(View.VISIBLE);
	                	bigItemHolder.tv_big_praise.setText(""+praiseNum);
					}else {
						bigItemHolder.tv_big_praise.setVisibility(View.GONE);
					}
                }
                   
            }
        }	    
		
		return convertView;
	}
	
	/**
	 * Builds the row for attribute 20: a title, a description, a tag, a comment count, a praise
	 * count and an icon from the first image.
	 */
	private View getMartyrsView(int groupPosition,int childPosition,View convertView){
	    final MartyrsItemHolder martyrsItemHolder;
	    if (convertView==null) {
	        martyrsItemHolder=new MartyrsItemHolder();
	        convertView=mInflater.inflate(R.layout.newstype_martyrs, null);
	        
	        martyrsItemHolder.martyrsTitle=convertView.findViewById(R.id.martyrsTitle);
	        martyrsItemHolder.martyrsDescription=convertView.findViewById(R.id.martyrsDescription);
	        martyrsItemHolder.martyrsTag=convertView.findViewById(R.id.martyrsTag);
	        martyrsItemHolder.martyrsComment=convertView.findViewById(R.id.martyrsComment);
	        martyrsItemHolder.martyrsIcon=convertView.findViewById(R.id.martyrsIcon);
	        martyrsItemHolder.martyrsPraise=convertView.findViewById(R.id.martyrsPraise);
	        convertView.setTag(martyrsItemHolder);
	    }else {
	        martyrsItemHolder=(MartyrsItemHolder)convertView.getTag();
	    }
	    
        if (topicListBean==null) {
            return convertView;
        }else {
            if (topicListBean.getModuleContentVos()==null) {
                return convertView;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition)==null) {
                return convertView;
            }
            if (topicListBean.getModuleContentVos().get(groupPosition).getRecords()==null) {
                return convertView;
            }else {
                if (topicListBean.getModuleContentVos().get(groupPosition).getRecords().get(childPosition)==null) {
                    return convertView;
                }else {
                    ModuleContentVosBean moduleContentVosBean=topicListBean.getModuleContentVos().get(groupPosition);
                    NewsItem newsItem=moduleContentVosBean.getRecords().get(childPosition);
                    
                    ArrayList<String> image_list=newsItem.getImage_list();
                    
                    //标题
                    martyrsItemHolder.martyrsTitle.setText(newsItem.getContent_title());
                    
                    //内容简介
                    martyrsItemHolder.martyrsDescription.setText(newsItem.getDescription());
                    
                    if (CheckUtils.isEmptyStr(newsItem.getTags())){
    					martyrsItemHolder.martyrsTag.setVisibility(View.GONE);
    				}else {
    					martyrsItemHolder.martyrsTag.setText(newsItem.getTags());
    					martyrsItemHolder.martyrsTag.setVisibility(View.VISIBLE);
    				}
                    
                    
                    int comment_num=newsItem.getComment_num();//评论数量
                    if (comment_num==0) {
                        martyrsItemHolder.martyrsComment.setVisibility(View.GONE);
                    }else {
                    	// Only positive counts are shown. Both 0 and negative values such as -1
                    	// hide the comment view.
                    	if (comment_num>0) {
                    		martyrsItemHolder.martyrsComment.setVisibility(View.VISIBLE);
                            martyrsItemHolder.martyrsComment.setText(comment_num+"评");
						}else {
							martyrsItemHolder.martyrsComment.setVisibility(View.GONE);
						}
                    }
                    
                  //获取点赞数
    				String praiseNum= newsItem.getCrucial();
                    if (!CheckUtils.isEmptyStr(praiseNum)) {
                    	martyrsItemHolder.martyrsPraise.setVisibility(View.VISIBLE);
                    	martyrsItemHolder.martyrsPraise.setText(""+praiseNum);
    				}else {
    					martyrsItemHolder.martyrsPraise.setVisibility(View.GONE);
    				}
                 
                    //图片url
                    if (!CheckUtils.isEmptyList(image_list)) {
                        String imageUrl=image_list.get(0);
                        if (!CheckUtils.isEmptyStr(imageUrl)) {
                        	martyrsItemHolder.martyrsIcon.setVisibility(View.VISIBLE);
                        	if (showPicture) {
                        		// Sets the URI directly on the drawee view instead of building a
                        		// controller, so animation autoplay is not switched on here.
                        		martyrsItemHolder.martyrsIcon.setImageURI(Uri.parse(imageUrl));
							}
                        }
                    }
                }
            }
        }	    
		
		return convertView;
	}
	
	
	/**
	 * Every holder caches the findViewById results for one row layout and is stored as that row's
	 * tag. Recycling only within one child type keeps each cast in the builders matched to its
	 * layout.
	 */
	private class ThreePicHolder{
		SimpleDraweeView mNewsIcon1;
		SimpleDraweeView mNewsIcon2;
		SimpleDraweeView mNewsIcon3;
		TextView threePicTitle;
		TextView threePicCount;
		TextView threePicCommentNum;
		TextView tv_praise_count;
	}
	
	private class CommonItemHolder{
		SimpleDraweeView mNewsIcon;
		TextView mNewsComment;
		TextView mNewsTitle;
		TextView mNewsTag;
		TextView praiseCount;
	}
	
	
	private class GroupViewHolder{
		TextView sortTitle;
		ImageView expandImg;
	}
	
	private class OnePicItemHolder{
		SimpleDraweeView mNewsIcon;
		TextView one_pic_item_title;
		TextView tv_pic_count;
		TextView tv_comment_count;
		TextView one_pic_praise_count;
	}
	
	private class VideoItemHolder{
		TextView video_item_title;
	    TextView video_item_time;
	    TextView video_item_great;
	    TextView video_item_comment;
	    ImageView video_item_share;
	    ImageView video_item_collect;
	    
	    RelativeLayout video_item_img_layout;
	    /**
	     * The inline player. Its thumbImageView receives the cover through Glide, and setUp
	     * receives the video address.
	     */
	    JCVideoPlayerStandard video_item_img;
	}
	
	private class LiveItemHolder{
		SimpleDraweeView live_cover;
		TextView live_item_title;
		TextView liveTag;
		TextView liveComment;
		ImageView liveCollect;
		ImageView liveShare;
	}
	
	private class BigItemHolder{
		SimpleDraweeView mNewsIcon;
		TextView tv_big_title;
		TextView tv_big_description;
		TextView tv_big_tag;
		TextView tv_big_comment;
		TextView tv_big_praise;
	}
	
	private class LongTopicItemHolder{
		SimpleDraweeView mNewsIcon;
		TextView tv_long_topic_title;
		TextView tv_long_topic_tag;
		TextView tv_long_topic_comment;
	}
	
	private class MartyrsItemHolder{
		SimpleDraweeView martyrsIcon;
		TextView martyrsTitle;
		TextView martyrsDescription;
		TextView martyrsComment;
		TextView martyrsTag;
		TextView martyrsPraise;
	}

	
	/**
	 * Sends a signed add (isCollect true) or remove (false) request for one item through a new
	 * CollectPresenterImpl. The results arrive in the callbacks below, which rely on the itemId
	 * stored here. A progress dialog is shown on the activity until a callback dismisses it.
	 */
	private void collectLinkNet(String userId,String itemId, boolean isCollect){
		CollectPresenter collectPresenter=new CollectPresenterImpl(this, this);
		HashMap<String, String> params=new HashMap<String,String>();
		params.put("userid", userId);
		params.put("itemid", itemId);
		// The params map holds userid and itemid and is passed through
		// ParamsUtils.getSignParamsMap before the request is sent.
		collectPresenter.collect(ParamsUtils.getSignParamsMap(mContext, params), isCollect);
		
		// Stored after the request starts. Only one id is kept, so each call replaces the one
		// before it.
		this.itemId=itemId;
		TopicListActivity topicListActivity=(TopicListActivity) mContext;
		topicListActivity.showDefaultDialog("同步收藏中……");
    }
	
	/**** 收藏相关接口调用结果回调  ************/
	@Override
	public void collectFinish() {
		// After an add succeeds, the dialog is dismissed and the local record for userId and
		// itemId is marked with state "1". That tells a later un-collect click to send a remove
		// request instead of only deleting locally.
		TopicListActivity topicListActivity=(TopicListActivity) mContext;
		topicListActivity.dismissDefaultDialog();
		Collect_text collectText= DaoUtils.getCollect_text(mContext, userId, itemId);
		collectText.setState("1");
		DaoUtils.getCollect_textDao(mContext).update(collectText);
		DaoUtils.closeDB();
	}

	@Override
	public void collectFailMsg(String msg) {
		// Dismisses the dialog and shows the message. The local record keeps the isactive value it
		// was given at click time.
		TopicListActivity topicListActivity=(TopicListActivity) mContext;
		topicListActivity.dismissDefaultDialog();
		topicListActivity.toast(msg);
	}


	@Override
	public void collectSubstractFinish() {
		// After a remove succeeds, the dialog is dismissed and the local record for userId and
		// itemId is deleted.
		TopicListActivity topicListActivity=(TopicListActivity) mContext;
		topicListActivity.dismissDefaultDialog();
		Collect_text collectText=  DaoUtils.getCollect_text(mContext, userId, itemId);
        DaoUtils.deleteCollect(mContext, collectText);
        DaoUtils.closeDB();
	}

	@Override
	public void collectSubstractFailMsg(String msg) {
		// Dismisses the dialog and shows the message. The local record stays with isactive "1", as
		// set by the click.
		TopicListActivity topicListActivity=(TopicListActivity) mContext;
		topicListActivity.dismissDefaultDialog();
		topicListActivity.toast(msg);
	}


}
