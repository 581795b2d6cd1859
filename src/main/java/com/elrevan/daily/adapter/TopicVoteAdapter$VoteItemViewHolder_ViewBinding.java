/*
 * Looks up the five row views of a vote item inside the inflated row and stores them on the
 * holder's fields, then clears them again in unbind. The constructor must run before any field is
 * read, and unbind may run only once.
 */
package com.elrevan.daily.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevan.daily.R;

public class TopicVoteAdapter$VoteItemViewHolder_ViewBinding implements Unbinder {
    private TopicVoteAdapter.VoteItemViewHolder target;

    @UiThread
    public TopicVoteAdapter$VoteItemViewHolder_ViewBinding(TopicVoteAdapter.VoteItemViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout without this id makes the lookup fail with the
        // quoted field description rather than leaving the field null.
        target.ll_progress_container = Utils.findRequiredViewAsType(source, R.id.ll_progress_container, "field 'll_progress_container'", LinearLayout.class);
        target.view_progress = Utils.findRequiredView(source, R.id.view_progress, "field 'view_progress'");
        target.view_border = Utils.findRequiredView(source, R.id.view_border, "field 'view_border'");
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_vote_num = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'tv_vote_num'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicVoteAdapter.VoteItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, because the first call nulled
        // this.target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_progress_container = null;
        target.view_progress = null;
        target.view_border = null;
        target.tv_content = null;
        target.tv_vote_num = null;
    }
}
