package com.elrevan.daily.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment that tells its subclass when it becomes visible to the user, so data can be loaded
 * lazily. It is visible when its view exists, it is prepared, its user-visible hint is set (a
 * ViewPager adapter clears it on pages that are not current), it is not hidden (show/hide
 * transactions) and its parent fragment, if any, is visible too.
 * onFirstUserVisible runs the first time that holds in the fragment's life, onUserVisible each
 * later time, and onUserInvisible whenever it stops holding.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Set once the view is created and cleared when it is destroyed. A host or subclass may set
     * it through setPrepared; visibility callbacks wait until it is true and the view exists.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isUserVisible;

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
        dispatchUserVisible();
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * True between a visible and an invisible callback.
     */
    public boolean isUserVisible() {
        return isUserVisible;
    }

    /**
     * First time the fragment is shown to the user in its life; its view exists.
     */
    protected void onFirstUserVisible() {
    }

    /**
     * The fragment is shown again after having been hidden or paged away.
     */
    protected void onUserVisible() {
    }

    /**
     * The fragment is no longer shown to the user.
     */
    protected void onUserInvisible() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatchUserVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchUserVisible();
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        dispatchUserVisible();
        super.onDestroyView();
    }

    /**
     * A fragment instance that is added again after being destroyed (a cached page) starts a new
     * life and gets onFirstUserVisible again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstVisible = true;
        isUserVisible = false;
    }

    private boolean computeUserVisible() {
        if (!isAdded() || getView() == null || !isPrepared) {
            return false;
        }
        if (!getUserVisibleHint() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof BaseLazyFragment) {
                return ((BaseLazyFragment) parent).isUserVisible;
            }
            if (!parent.getUserVisibleHint() || parent.isHidden()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return true;
    }

    private void dispatchUserVisible() {
        boolean visible = computeUserVisible();
        if (visible == isUserVisible) {
            return;
        }
        isUserVisible = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
        // Child pages follow their parent's visibility.
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof BaseLazyFragment) {
                    ((BaseLazyFragment) child).dispatchUserVisible();
                }
            }
        }
    }
}
