package com.elrevan.daily.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.R;
import com.elrevan.daily.adapter.ShareAdapter;

/**
 * Bottom share sheet listing the share targets of ShareAdapter (WeChat, Moments, QQ, Qzone, then
 * poster and copy link). getInstance("type_no_poster") leaves out the poster entry,
 * getInstance("type_mail") (a message) both. A tap hands
 * the target's type key (ShareType) and position to the listener, which closes the sheet.
 */
public class CommonShareDialogFragment extends BaseDialogFragment {

    public static final String TYPE_NO_POSTER = "type_no_poster";
    public static final String TYPE_MAIL = "type_mail";

    private String mType;
    private SelectClickListener mSelectClickListener;

    public static CommonShareDialogFragment getInstance(String type) {
        CommonShareDialogFragment fragment = new CommonShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    @Override
    protected int getPopUpLayoutId() {
        return R.layout.layout_common_share_dialog_fragment;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        int adapterType = TYPE_NO_POSTER.equals(mType) ? ShareAdapter.TYPE_NO_POSTER
                : TYPE_MAIL.equals(mType) ? ShareAdapter.TYPE_MAIL : ShareAdapter.TYPE_NORMAL;
        ShareAdapter adapter = new ShareAdapter(getContext(), adapterType);
        adapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(View v, String type, int position) {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onItemClick(type, position);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        rv.setAdapter(adapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectClickListener != null) {
                    mSelectClickListener.onCancelClick();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected int getLayoutPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float setWidthSize() {
        return 1f;
    }

    public void setSelectClickListener(SelectClickListener listener) {
        this.mSelectClickListener = listener;
    }

    /**
     * onItemClick gets the share type key (for example "wechat") and its position in the sheet.
     */
    public interface SelectClickListener {
        void onCancelClick();

        void onItemClick(String type, int position);
    }
}
