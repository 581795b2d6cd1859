/*
 * Adds a message layer and a send row to the standard player. init stacks a FrameLayout just above
 * the video container. addDanmaku puts one TextView per message into it and slides it with an
 * ObjectAnimator, tracking each animator in runningDanmaku until it ends or clearDanmaku cancels
 * it. The send row is visible only in the fullscreen screen state. onEnterFullscreen copies both
 * listeners to the fullscreen copy, so its send button reaches the same listener.
 */
package com.elrevan.daily.widget.jcplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrevan.daily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-stream player: the standard player plus danmaku (messages flying across the picture)
 * and, while fullscreen, an input row whose text goes to the OnSendMsgListener. Going
 * fullscreen hands the fullscreen copy to the OnFullScreenListener, which then feeds it the
 * incoming messages through addDanmaku.
 */
public class BarrageJCPlayer extends JCVideoPlayerStandard {
    /**
     * Milliseconds each message takes to cross; the time is fixed, so longer messages move faster.
     */
    private static final long DANMAKU_DURATION = 7000;
    /**
     * Messages take these rows in turn, so the fifth lands on the first row again.
     */
    private static final int DANMAKU_ROWS = 4;

    public interface OnFullScreenListener {
        void onFullScreen(BarrageJCPlayer player);
    }

    public interface OnSendMsgListener {
        void sendMsg(String message);
    }

    private FrameLayout danmakuLayer;
    private View sendLayout;
    private EditText barrageEdit;
    /**
     * Animators still moving; entries leave in onAnimationEnd and in clearDanmaku.
     */
    private final List<Animator> runningDanmaku = new ArrayList<>();
    /**
     * Counts the messages placed so far; only its remainder by DANMAKU_ROWS is used.
     */
    private int nextRow = 0;
    private OnFullScreenListener onFullScreenListener;
    private OnSendMsgListener onSendMsgListener;

    public BarrageJCPlayer(Context context) {
        super(context);
    }

    public BarrageJCPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard_barrage;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        danmakuLayer = new FrameLayout(context);
        // The layer is inserted right after the video container in its parent, so messages draw
        // over the picture but under the views that follow it; without such a parent the layer
        // goes on top of the whole player.
        if (textureViewContainer != null && textureViewContainer.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) textureViewContainer.getParent();
            parent.addView(danmakuLayer, parent.indexOfChild(textureViewContainer) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(danmakuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        sendLayout = findViewById(R.id.rl_send);
        barrageEdit = findViewById(R.id.et_barrage);
        View send = findViewById(R.id.iv_send);
        if (send != null) {
            send.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBarrage();
                }
            });
        }
    }

    public void setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    public void setOnSendMsgListener(OnSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    /**
     * Whether this is the fullscreen copy and it is shown now.
     */
    public boolean isFullScreen() {
        return currentScreen == SCREEN_WINDOW_FULLSCREEN && JCVideoPlayer.isFullscreenShown()
                && JCVideoPlayer.getCurrentJcvd() == this;
    }

    private void sendBarrage() {
        if (barrageEdit == null) {
            return;
        }
        // The trimmed text is what gets sent; blank input leaves the field and the keyboard as
        // they are.
        String text = barrageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        barrageEdit.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(barrageEdit.getWindowToken(), 0);
        }
        if (onSendMsgListener != null) {
            onSendMsgListener.sendMsg(text);
        }
    }

    /**
     * Lets one message fly across the picture from right to left; the user's own messages are
     * framed.
     */
    public void addDanmaku(Context context, String text, boolean isSelf) {
        if (danmakuLayer == null || TextUtils.isEmpty(text)) {
            return;
        }
        danmakuLayer.setVisibility(View.VISIBLE);
        final TextView item = new TextView(context);
        item.setText(text);
        item.setSingleLine(true);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        if (isSelf) {
            android.graphics.drawable.GradientDrawable frame = new android.graphics.drawable.GradientDrawable();
            frame.setStroke(2, Color.WHITE);
            frame.setCornerRadius(8f);
            item.setBackground(frame);
            item.setPadding(8, 2, 8, 2);
        }
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Row top plus half a row: at 28 dp and density 3 a row is 84 px, so the sixth message
        // (nextRow 5, row 1) sits at 84 + 42 = 126 px.
        lp.topMargin = rowHeight * (nextRow % DANMAKU_ROWS) + rowHeight / 2;
        nextRow++;
        danmakuLayer.addView(item, lp);

        // Starts past the right edge; the screen width covers a layer not yet laid out, whose
        // width is still 0.
        float start = Math.max(danmakuLayer.getWidth(), getResources().getDisplayMetrics().widthPixels);
        float textWidth = item.getPaint().measureText(text) + item.getPaddingLeft() + item.getPaddingRight();
        // Ends at minus the text width plus padding, so the whole message has left on the left
        // side before it is removed.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, start, -textWidth);
        animator.setDuration(DANMAKU_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs after a cancel, since Animator calls onAnimationEnd then; the parent
                // check skips a view that removeAllViews already took out.
                runningDanmaku.remove(animation);
                if (item.getParent() == danmakuLayer) {
                    danmakuLayer.removeView(item);
                }
            }
        });
        runningDanmaku.add(animator);
        animator.start();
    }

    /**
     * Clears the messages on screen and hides the layer until the next one arrives.
     */
    public void hideDanmu() {
        clearDanmaku();
        // The layer is hidden, not removed; the next addDanmaku makes it visible again.
        if (danmakuLayer != null) {
            danmakuLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the layer again and lets paused messages move on.
     */
    public void danmakuViewResume() {
        if (danmakuLayer != null) {
            danmakuLayer.setVisibility(View.VISIBLE);
        }
        for (Animator animator : new ArrayList<>(runningDanmaku)) {
            if (animator.isPaused()) {
                animator.resume();
            }
        }
    }

    /**
     * Stops and removes every message; used when the page closes.
     */
    public void danmakuViewDestroy() {
        clearDanmaku();
    }

    private void clearDanmaku() {
        // Iterates a copy because cancel runs onAnimationEnd at once, and that removes the
        // animator from runningDanmaku; the clear after the loop covers anything left.
        for (Animator animator : new ArrayList<>(runningDanmaku)) {
            animator.cancel();
        }
        runningDanmaku.clear();
        if (danmakuLayer != null) {
            danmakuLayer.removeAllViews();
        }
    }

    @Override
    protected void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if (sendLayout != null) {
            // Recomputed each time this method runs, so the input row follows currentScreen: shown
            // in fullscreen and gone in every other state.
            sendLayout.setVisibility(currentScreen == SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onEnterFullscreen(JCVideoPlayer fullscreenPlayer) {
        // Only a BarrageJCPlayer copy is wired: it gets both listeners, so its send button reaches
        // the same code. The app then receives the copy to feed messages into.
        if (fullscreenPlayer instanceof BarrageJCPlayer) {
            BarrageJCPlayer fullscreen = (BarrageJCPlayer) fullscreenPlayer;
            fullscreen.onSendMsgListener = onSendMsgListener;
            fullscreen.onFullScreenListener = onFullScreenListener;
            if (onFullScreenListener != null) {
                onFullScreenListener.onFullScreen(fullscreen);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Animations are cancelled before detaching, so none keeps running on views no longer
        // shown.
        clearDanmaku();
        super.onDetachedFromWindow();
    }
}
