/*
 * Shared constants for the ask and forum screens: intent extra keys, numeric states and codes that
 * callers compare by value, so the values within each group must stay distinct.
 */
package com.elrevan.daily.constants;

public class AskConstants {
	public static final int LOADING_TOTAL = 15;
	// 请求 来自添加话题的标识
	public static final int INTENT_FORUM = 1001;
	// 论坛模块 标识 向服务器发送 请求
	public static final String IDENTIFYING = "10000000000";
	// 请求的时间
	public static final String TIME = "1396404939";
	// 论坛列表请求模式
	public static final String TAG_SORT = "sort";
	public static final String TAG_TYPES_ID = "typesId";
	public static final String TAG_FORUM = "forum";
	// 类别标识
	public static final String TAG_TYPE = "tag_type";
	public static final String TAG_UID = "tag_uid";
	// 话题详情
	public static final String TAG_TID = "tid";
	public static final String TAG_SELECT_FORUM_MODE = "select_forum_mode";
	/**
	 * The two selectable modes are 0 and 1, and callers pass one of them under the
	 * TAG_SELECT_FORUM_MODE key.
	 */
	public static final int TAG_SELECT_FORUM_MODE_LEADER = 0;
	public static final int TAG_SELECT_FORUM_MODE_DETAILS = 1;

	// 审核状态
	public static final int TAG_AUDIT_ING = 0;
	public static final int TAG_AUDIT_OK = 1;
	public static final int TAG_AUDIT_NO = 2;
	// 是否 过期的 提交
	public static final String TAG_IS_PAST = "is_past";
	// 发送消息来源ID
	public static final int ASK_REQUEST_SOURCE_ID = 5;

	// 失效时候是否显示评价信息
	public static final String TAG_IS_SHOW_EVALUATION = "isShowEvaluation";

	/**
	 * PHOTOHRAPH, PHOTOZOOM and PHOTORESOULT are 1, 2 and 3, distinct from each other and from
	 * NONE (0), so code comparing against them can tell all four apart.
	 */
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int NONE = 0;

	// 提问规则页面
	public static final int TO_RELEASE_RULES_FOR_QUESTION_ACT = 4;
}
