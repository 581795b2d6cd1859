/*
 * Full-screen dialog where the user types a new tag or taps an existing one, and the chosen text
 * goes to a StatuesClickListener. initData fetches the tag list from CollectionRepository and, on
 * success, initTagLayout binds mSearchDataList to the TagFlowLayout. Typing runs two watchers: one
 * strips emoji and caps the length at 12, the other shows the clear icon only while text exists.
 * Saving does not close the dialog; only the back button dismisses it, after notifying the
 * listener.
 */
package com.elrevan.daily.business.newstag;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrevan.daily.R;
import com.elrevan.daily.business.collection.api.CollectionRepository;
import com.elrevan.daily.business.collection.bean.TagListParseBean;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.dialog.BaseDialogFragment;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.StringUtils;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.widget.flowlayout.FlowLayout;
import com.elrevan.daily.widget.flowlayout.TagAdapter;
import com.elrevan.daily.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EditTagDialogFragment extends BaseDialogFragment {
    /**
     * Takes no arguments; set the listener with setmStatuesClickListener, or save and tag taps do
     * nothing.
     */
    public static EditTagDialogFragment getInstance() {
        return new EditTagDialogFragment();
    }

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_bar_title)
    TextView tv_title;
    @BindView(R.id.flw)
    TagFlowLayout flw;//流布局

    private TagAdapter<String> mTagLayoutAdapter;
    /**
     * Shared by the adapter and the tag click handler, which maps a clicked position back to its
     * text.
     */
    private List<String> mSearchDataList = new ArrayList<>();
    private StatuesClickListener mStatuesClickListener;

    @Override
    protected int getLayoutPosition() {
        return Gravity.NO_GRAVITY;
    }

    @Override
    protected boolean isFullScream() {
        return true;
    }

    @Override
    protected boolean needForbidBackPress() {
        return false;
    }

    @Override
    protected boolean isCancelableTouchOutSide() {
        return true;//false 点击外部，不消失
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_edit_news_tag_dialog_fragment;
    }

    @Override
    protected float setWidthSize() {
        return 1.0f;
    }

    @Override
    protected void initView(View rootView) {
        // Must run first: tv_right and tv_title stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        tv_right.setText("完成");
        tv_title.setText("编辑标签");
        tv_right.setTextColor(getResources().getColor(R.color.color_de2910));
        initStatuesBar(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        CollectionRepository.getInstance().getTagList(ParamsUtils.obtainParamsMap(), new OkHttpUtils.ResultCallback<TagListParseBean>() {
            @Override
            public void onSuccess(TagListParseBean beans) {
                // A null list keeps what was already shown; otherwise the list is replaced rather
                // than appended, so a repeated fetch cannot duplicate tags.
                if (beans.getData() != null) {
                    mSearchDataList.clear();
                    mSearchDataList.addAll(beans.getData());
                    initTagLayout();
                }
            }

            // Failures are ignored, leaving no tags shown and typing as the only way to enter one.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    private void initTagLayout() {
        mTagLayoutAdapter = new TagAdapter<String>(mSearchDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                //item子view
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_news_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        flw.setAdapter(mTagLayoutAdapter);
        flw.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag goes through onSaveClick, the same path as typing it and pressing
                // done.
                if (null != mStatuesClickListener)
                    mStatuesClickListener.onSaveClick(mSearchDataList.get(position));
                return true;
            }
        });
    }

    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // The clear icon hides when the text is empty, such as after onClearText, and shows once
        // anything is typed.
        String nickName = et.getText().toString();
        iv_clear.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
    }

    protected void initStatuesBar(View rootView) {
        View view = rootView.findViewById(R.id.view_status_bar_place_holder);
        if (view != null)
            ViewUtils.intStatueBar(view, getContext());
    }

    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        Editable editable1 = et.getText();
        String str = editable1.toString();
        // Emoji are removed first and the method returns; setText fires this watcher again, and on
        // that pass, with no emoji left, the length cap applies.
        if (StringUtils.hasEmoji(str)) {
            String badText = StringUtils.filterEmoji(str);
            et.setText(badText);
            Editable editable2 = et.getText();
            Selection.setSelection(editable2, editable2.length());
            return;
        }
        // Text over 12 UTF-16 chars is cut to its first 12. Example: typing a 13th char leaves the
        // cursor at 13, which is clamped to 12; pasting 3 chars at position 2 of a 10-char text
        // leaves the cursor at 5, which stays.
        if (str.length() > 12) {
            // Read before setText, since the position refers to the old text.
            int selection = Selection.getSelectionEnd(editable1);
            String str2 = str.substring(0, 12);
            et.setText(str2);
            Editable editable2 = et.getText();

            //新字符串的长度
            int selectEnd = editable2.length();
            if (selection > selectEnd) {
                selection = editable2.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable2, selection);

        }
    }

    @OnClick(R.id.iv_clear)
    void onClearText(View view) {
        if (et != null) {
            et.setText("");
        }
    }

    @OnClick(R.id.tv_right)
    void onSaveClick(View view) {
        // Without a listener the button does nothing, not even the empty-input toast.
        if (null != mStatuesClickListener) {
            // Trimmed, so input of only spaces counts as empty, and "  news " is passed on as
            // "news".
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                toast("请输入标签！");
            } else {
                mStatuesClickListener.onSaveClick(et.getText().toString().trim());
            }
        }
    }

    @OnClick(R.id.back)
    void onBackClick(View view) {
        // Listener first, then dismiss; the state-loss variant still works after the fragment's
        // state has been saved.
        if (null != mStatuesClickListener)
            mStatuesClickListener.onBackClick();
        dismissAllowingStateLoss();
    }

    public StatuesClickListener getmStatuesClickListener() {
        return mStatuesClickListener;
    }

    public void setmStatuesClickListener(StatuesClickListener mStatuesClickListener) {
        this.mStatuesClickListener = mStatuesClickListener;
    }

    /**
     * 说明：监听
     */
    public interface StatuesClickListener {
        void onSaveClick(String content);

        void onCancelClick();

        void onBackClick();
    }
}
