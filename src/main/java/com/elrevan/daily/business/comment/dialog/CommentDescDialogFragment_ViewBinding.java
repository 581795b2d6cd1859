/*
 * Connects a CommentDescDialogFragment to its inflated layout. The constructor looks up each view
 * by id in source, stores it in the fragment's fields, and attaches debouncing click listeners
 * that call the fragment's handlers. Each view that gets a listener is also kept in a private
 * field, so unbind can detach it and drop the reference. unbind may run only once per binding. It
 * nulls the fragment's view fields, so the fragment must not touch them afterwards.
 */
package com.elrevan.daily.business.comment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

/**
 * 评论详情视图绑定器
 */
public class CommentDescDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CommentDescDialogFragment target;

    /**
     * Views with attached listeners, kept only so unbind can detach them.
     */
    private View view7f090291;
    private View view7f090531;
    private View view7f090500;
    private View view7f09054e;
    private View view7f090597;
    private View view7f09023d;

    public CommentDescDialogFragment_ViewBinding(final CommentDescDialogFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time when the id is missing from source or the view has
        // another type; the string names the field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.iv_user_logo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_user_logo'", ImageView.class);
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_time_container = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'll_time_container'", LinearLayout.class);
        // This view is both stored in a field and clicked, so it is found once and then cast, and
        // its click likes or unlikes the header comment.
        view = Utils.findRequiredView(source, R.id.ll_approve_container, "field 'll_approve_container' and method 'onLlApproveClick'");
        target.ll_approve_container = Utils.castView(view, R.id.ll_approve_container, "field 'll_approve_container'", LinearLayout.class);
        view7f090291 = view;
        // The debouncing listener drops clicks that come too close together, so rapid taps do not
        // send duplicate like requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlApproveClick();
            }
        });
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // tv_replay and tv_to_comment both call onTvReplayClick, so both open the same reply input
        // for the header comment.
        view = Utils.findRequiredView(source, R.id.tv_replay, "field 'tv_replay' and method 'onTvReplayClick'");
        target.tv_replay = Utils.castView(view, R.id.tv_replay, "field 'tv_replay'", TextView.class);
        view7f090531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvReplayClick();
            }
        });
        target.tv_approve_num = Utils.findRequiredViewAsType(source, R.id.tv_approve_num, "field 'tv_approve_num'", TextView.class);
        target.iv_approve = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'iv_approve'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onTvDeleteClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view7f090500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvDeleteClick();
            }
        });
        // tv_to_comment has a click handler but no field in the fragment, so only its listener is
        // kept.
        view = Utils.findRequiredView(source, R.id.tv_to_comment, "method 'onTvReplayClick'");
        view7f09054e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvReplayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blank, "method 'onBlankClick'");
        view7f090597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlankClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvClose'");
        view7f09023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only onIvClose takes the clicked view as an argument.
                target.onIvClose(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentDescDialogFragment target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so any later unbind call is caught by the check above.
        this.target = null;

        target.rv = null;
        target.iv_user_logo = null;
        target.tv_userName = null;
        target.tv_content = null;
        target.ll_time_container = null;
        target.ll_approve_container = null;
        target.tv_time = null;
        target.tv_replay = null;
        target.tv_approve_num = null;
        target.iv_approve = null;
        target.tv_delete = null;

        // Each listener is detached so the views no longer hold a reference to the fragment.
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f090531.setOnClickListener(null);
        view7f090531 = null;
        view7f090500.setOnClickListener(null);
        view7f090500 = null;
        view7f09054e.setOnClickListener(null);
        view7f09054e = null;
        view7f090597.setOnClickListener(null);
        view7f090597 = null;
        view7f09023d.setOnClickListener(null);
        view7f09023d = null;
    }
}
