/*
 * Keeps the user's channels in userList and the remaining channels in three lists split by type.
 * All four lists are loaded once from TagSpUtils in onCreate, before any adapter is built. The
 * user grid reads userList directly through the inner adapter. The other-channel grids sit in
 * three TagsFragments that share one frame and are shown one at a time. Each change edits these
 * lists, notifies the adapters concerned, refreshes which typed tabs are visible and calls
 * saveChannels, which rewrites both stored lists from memory.
 */
package com.elrevan.daily.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.OtherAdapter;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.sp.TagSpUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.fragment.TagsFragment;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.DragGrid;
import com.elrevan.daily.widget.OtherGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel manager opened from the home tab strip. The top grid holds the user's channels
 * (TagSpUtils "user_tag"): a tap opens that channel, a long press drags it to a new place, and in
 * edit mode a tap moves it down to the other channels. The first five channels are fixed. Below,
 * tabs show the channels not yet added (TagSpUtils "other_tag"); a tap adds one to the user's
 * grid. Every change is saved at once. Opening a channel returns its position as the
 * "checkPosition" result extra, which MainTabFragment selects after reloading its tabs.
 */
public class ColumnActivity extends BaseActivity {

    /**
     * The leading user channels that cannot be moved or removed (see WelcomeActivity.getTagsFromNet).
     */
    private static final int FIXED_COUNT = 5;
    /**
     * Other channels of these types get their own tab; the rest share the first.
     */
    private static final int TYPE_TAB_6 = 6;
    private static final int TYPE_TAB_7 = 7;
    /**
     * Opaque ARGB colours for the selected tab and for the other tabs.
     */
    private static final int COLOR_TAB_CHECKED = 0xFFDE2910;
    private static final int COLOR_TAB_NORMAL = 0xFF333333;

    @BindView(R.id.tags_2)
    TextView tags_2;
    @BindView(R.id.tags_6)
    TextView tags_6;
    @BindView(R.id.tags_7)
    TextView tags_7;
    @BindView(R.id.topBar_background3)
    SimpleDraweeView topBar_background;
    @BindView(R.id.userGridView)
    DragGrid userGridView;
    @BindView(R.id.tvDragDone)
    TextView tvDragDone;

    /**
     * Looked up by id rather than bound, and null-checked in refreshEditViews, so a layout without
     * it still works.
     */
    private TextView tipText;

    /**
     * Both display order and saved order; the first FIXED_COUNT entries are the fixed channels.
     */
    private final List<TagBean> userList = new ArrayList<>();
    /**
     * Channels whose type is neither 6 nor 7, including a null type; shown under the tags_2 tab.
     */
    private final List<TagBean> otherList2 = new ArrayList<>();
    private final List<TagBean> otherList6 = new ArrayList<>();
    private final List<TagBean> otherList7 = new ArrayList<>();

    private UserChannelAdapter userAdapter;
    private OtherAdapter otherAdapter2;
    private OtherAdapter otherAdapter6;
    private OtherAdapter otherAdapter7;
    private TagsFragment tagsFragment2;
    private TagsFragment tagsFragment6;
    private TagsFragment tagsFragment7;

    /**
     * False means a tap opens a channel; true means a tap moves a deletable channel to the other
     * lists. dragDone toggles it.
     */
    private boolean isEditing = false;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments get their adapters from here, so none is restored from saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_column);
        ButterKnife.bind(this);
        initStatuesBar();
        tipText = findViewById(R.id.my_category_tip_text);

        setTopBarBackground();
        // Must run before the adapters are created, because they read these lists.
        loadChannels();

        userAdapter = new UserChannelAdapter();
        userGridView.setAdapter(userAdapter);
        userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onUserChannelClick(position);
            }
        });

        initTagsFragments();
        // Sets the button and tip texts for the initial browsing state.
        refreshEditViews();
    }

    private void setTopBarBackground() {
        // An empty default leaves the layout's own background when no URL is stored.
        String imageUrl = PreferenceUtils.getStringPreference("topbar_background_url", "", this);
        if (!TextUtils.isEmpty(imageUrl)) {
            topBar_background.setImageURI(Uri.parse(imageUrl));
        }
    }

    private void loadChannels() {
        List<TagBean> user = TagSpUtils.getTagList(TagSpUtils.USER_TAG);
        // A null stored list leaves the grid empty instead of failing.
        if (user != null) {
            userList.addAll(user);
        }
        List<TagBean> other = TagSpUtils.getTagList(TagSpUtils.OTHER_TAG);
        if (other != null) {
            for (TagBean bean : other) {
                // Channels already in userList are skipped, with contains using TagBean's equals,
                // so a channel stored in both lists shows only once.
                if (bean != null && !userList.contains(bean)) {
                    otherListFor(bean).add(bean);
                }
            }
        }
    }

    private List<TagBean> otherListFor(TagBean bean) {
        Integer type = bean.getType();
        // type is an Integer, so it is null-checked before unboxing; a null type falls through to
        // otherList2.
        if (type != null && type == TYPE_TAB_6) {
            return otherList6;
        }
        if (type != null && type == TYPE_TAB_7) {
            return otherList7;
        }
        return otherList2;
    }

    private void initTagsFragments() {
        otherAdapter2 = new OtherAdapter(this, otherList2);
        otherAdapter6 = new OtherAdapter(this, otherList6);
        otherAdapter7 = new OtherAdapter(this, otherList7);
        tagsFragment2 = new TagsFragment();
        tagsFragment2.setOtherAdapter(otherAdapter2);
        tagsFragment6 = new TagsFragment();
        tagsFragment6.setOtherAdapter(otherAdapter6);
        tagsFragment7 = new TagsFragment();
        tagsFragment7.setOtherAdapter(otherAdapter7);
        // All three fragments go into one container and two are hidden, so switching tabs only
        // toggles visibility and each fragment keeps its state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.tagsFrame, tagsFragment2)
                .add(R.id.tagsFrame, tagsFragment6)
                .add(R.id.tagsFrame, tagsFragment7)
                .hide(tagsFragment6)
                .hide(tagsFragment7)
                .commitAllowingStateLoss();
        // Hides the typed tabs that have no channels; tab 2 starts selected to match the fragment
        // left visible.
        refreshTabs();
        setTabChecked(tags_2);
    }

    /**
     * The typed tabs show only while they have channels.
     */
    private void refreshTabs() {
        tags_6.setVisibility(otherList6.isEmpty() ? View.GONE : View.VISIBLE);
        tags_7.setVisibility(otherList7.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setTabChecked(TextView checked) {
        tags_2.setTextColor(checked == tags_2 ? COLOR_TAB_CHECKED : COLOR_TAB_NORMAL);
        tags_6.setTextColor(checked == tags_6 ? COLOR_TAB_CHECKED : COLOR_TAB_NORMAL);
        tags_7.setTextColor(checked == tags_7 ? COLOR_TAB_CHECKED : COLOR_TAB_NORMAL);
    }

    private void showTagsFragment(TagsFragment shown) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding all three and then showing one leaves exactly one visible, whichever was shown
        // before.
        transaction.hide(tagsFragment2).hide(tagsFragment6).hide(tagsFragment7).show(shown);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tags_2)
    public void check2() {
        setTabChecked(tags_2);
        showTagsFragment(tagsFragment2);
    }

    @OnClick(R.id.tags_6)
    public void check6() {
        setTabChecked(tags_6);
        showTagsFragment(tagsFragment6);
    }

    @OnClick(R.id.tags_7)
    public void check7() {
        setTabChecked(tags_7);
        showTagsFragment(tagsFragment7);
    }

    /**
     * Called by each TagsFragment with its grid: a tap adds that channel to the user's channels.
     */
    public void setClick(OtherGridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter type is checked because this listener goes on whatever grid a
                // fragment passes in.
                if (!(parent.getAdapter() instanceof OtherAdapter)) {
                    return;
                }
                OtherAdapter adapter = (OtherAdapter) parent.getAdapter();
                TagBean bean = adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                adapter.setRemove(position);
                adapter.remove();
                // The channel goes to the end of userList, after all fixed channels; the contains
                // check keeps out a duplicate if an equal TagBean is already there.
                if (!userList.contains(bean)) {
                    userList.add(bean);
                }
                userAdapter.notifyDataSetChanged();
                // The tab the channel came from may now be empty and therefore hidden.
                refreshTabs();
                saveChannels();
            }
        });
    }

    private void onUserChannelClick(int position) {
        // Ignores a position outside the current list.
        if (position < 0 || position >= userList.size()) {
            return;
        }
        if (isEditing) {
            // Fixed channels stay in place, and a toast explains why.
            if (!userAdapter.isDeletable(position)) {
                toast("该频道不能删除");
                return;
            }
            TagBean bean = userList.remove(position);
            // A channel returns to the list for its type, at the front, so it appears first in
            // that tab.
            List<TagBean> target = otherListFor(bean);
            if (!target.contains(bean)) {
                target.add(0, bean);
            }
            userAdapter.notifyDataSetChanged();
            // All three adapters are notified because the channel's type decides which list grew.
            otherAdapter2.notifyDataSetChanged();
            otherAdapter6.notifyDataSetChanged();
            otherAdapter7.notifyDataSetChanged();
            refreshTabs();
            saveChannels();
        } else {
            // Saved before returning so that the position sent back indexes the same userList the
            // caller reloads.
            saveChannels();
            Intent data = new Intent();
            data.putExtra("checkPosition", position);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Switches between browsing and editing the user's channels.
     */
    @OnClick(R.id.tvDragDone)
    public void dragDone() {
        isEditing = !isEditing;
        refreshEditViews();
        userAdapter.notifyDataSetChanged();
        if (!isEditing) {
            saveChannels();
        }
    }

    private void refreshEditViews() {
        tvDragDone.setText(isEditing ? "完成" : "编辑");
        if (tipText != null) {
            tipText.setText(isEditing ? "拖动可以排序，点击删除频道" : "点击进入频道，长按拖动排序");
        }
    }

    @OnClick(R.id.columnClose)
    public void close() {
        saveChannels();
        // RESULT_CANCELED tells the caller no channel was picked, even though the saved lists may
        // have changed.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so it saves and sets the same result.
        close();
    }

    private void saveChannels() {
        TagSpUtils.saveTagList(TagSpUtils.USER_TAG, new ArrayList<>(userList));
        // The three typed lists are joined into one stored list in the order 2, 6, 7; loadChannels
        // splits it by type again on the next open.
        List<TagBean> other = new ArrayList<>(otherList2);
        other.addAll(otherList6);
        other.addAll(otherList7);
        TagSpUtils.saveTagList(TagSpUtils.OTHER_TAG, other);
    }

    /**
     * The user's channels for the drag grid. Fixed channels (the first five, or any the server
     * marks as not draggable / not deletable) neither move nor take another channel's place.
     */
    private class UserChannelAdapter extends BaseAdapter implements DragGrid.DragAdapter {

        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public TagBean getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        boolean isDeletable(int position) {
            // Positions 0 to 4 are always fixed. Past them, a null flag counts as deletable and
            // only 1 counts as an explicit yes; for example, deleteable 0 at position 6 gives
            // false.
            if (position < FIXED_COUNT || position >= userList.size()) {
                return false;
            }
            Integer deleteable = userList.get(position).getDeleteable();
            return deleteable == null || deleteable == 1;
        }

        @Override
        public boolean isDragable(int position) {
            // Same rule as isDeletable but read from the dragable flag, so a channel can be
            // deletable yet not draggable, or the reverse.
            if (position < FIXED_COUNT || position >= userList.size()) {
                return false;
            }
            Integer dragable = userList.get(position).getDragable();
            return dragable == null || dragable == 1;
        }

        @Override
        public void exchange(int dragPosition, int dropPosition) {
            // Out-of-range or equal positions do nothing. Otherwise remove-then-insert shifts the
            // channels in between: dragging 7 to 5 on A..H gives A B C D E H F G.
            if (dragPosition == dropPosition || dragPosition < 0 || dropPosition < 0
                    || dragPosition >= userList.size() || dropPosition >= userList.size()) {
                return;
            }
            TagBean bean = userList.remove(dragPosition);
            userList.add(dropPosition, bean);
            notifyDataSetChanged();
            // Saving on every swap keeps the stored order in step while dragging.
            saveChannels();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell each time, as in OtherAdapter, so no size or colour carries over.
            View view = LayoutInflater.from(ColumnActivity.this).inflate(R.layout.drag_textview_item, parent, false);
            TextView text = view.findViewById(R.id.drag_textview_item);
            View add = view.findViewById(R.id.iv_add);
            View delete = view.findViewById(R.id.iv_delete);
            String name = getItem(position).getName();
            name = name == null ? "" : name;
            text.setText(name);
            // Same sizing as the other channels' grid: names longer than three characters shrink.
            if (name.length() > 3) {
                // Integer division in sp: a 4-character name gets 14, 5 characters get 11, 7
                // characters get 8.
                text.setTextSize(56 / name.length());
            }
            // Covers every non-deletable channel, including later ones the server flags, not only
            // the first five.
            boolean fixed = !isDeletable(position);
            if (isEditing && fixed) {
                text.setTextColor(Color.GRAY);
            }
            // The add icon belongs to the other channels' grid, so here it is always hidden; both
            // icons are null-checked in case the layout lacks them.
            if (add != null) {
                add.setVisibility(View.GONE);
            }
            if (delete != null) {
                delete.setVisibility(isEditing && !fixed ? View.VISIBLE : View.GONE);
            }
            return view;
        }
    }
}
