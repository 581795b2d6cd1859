/*
 * Mirrors each Fragment callback onto the fragment's LifecycleRegistry so its observers track the
 * fragment; ON_CREATE, ON_START and ON_RESUME follow the super call, while ON_PAUSE and ON_STOP
 * precede it.
 */
package com.elrevan.daily.ui.fragment.base;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Fragment 生命周期与 Lifecycle 状态同步。
 */

public class BaseLifecycleFragment extends BaseLazyFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires getLifecycle() to return a LifecycleRegistry, otherwise a
        // ClassCastException is thrown.
        super.onCreate(savedInstanceState);
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        ((LifecycleRegistry)getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        // Observers see ON_PAUSE before the base class pauses.
        super.onPause();
    }

    @Override
    public void onStop() {
        ((LifecycleRegistry)getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    /**
     * ON_DESTROY is sent here, when the view is destroyed, not in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((LifecycleRegistry)getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
