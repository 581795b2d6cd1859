/*
 * Delivers to each observer only the values set after it subscribed. Every setValue raises a
 * shared version counter. observe and observeForever register a wrapper that records the version
 * at subscription time and drops any dispatch whose version it has already seen, including the
 * replay of the current value that LiveData sends on registration. removeObserver uses mObservers
 * to map the caller's observer back to its wrapper, so the wrapper that was actually registered is
 * the one removed.
 */
package com.elrevan.daily.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 非粘性 LiveData：观察者只收到注册之后设置的值，注册前已有的值不会再发给它。
 */
public class NoStickyLiveData<T> extends MutableLiveData<T> {

    /* 每次 setValue 加一（postValue 最终也走 setValue，在主线程） */
    private int mVersion = 0;
    /* 调用方传入的观察者 -> 实际注册的包装 */
    private final Map<Observer<? super T>, NoStickyObserver> mObservers = new HashMap<>();

    public NoStickyLiveData() {
        super();
    }

    public NoStickyLiveData(T value) {
        super(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Wrappers arrive here too, for example from removeObservers or from the automatic removal
        // when an owner is destroyed, because LiveData only knows the wrappers; the map entry is
        // found through the caller's observer the wrapper holds.
        if (observer instanceof NoStickyLiveData.NoStickyObserver) {
            NoStickyObserver wrapper = (NoStickyObserver) observer;
            mObservers.remove(wrapper.mObserver);
            super.removeObserver(observer);
            return;
        }
        NoStickyObserver wrapper = mObservers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else {
            // Neither a known caller observer nor a wrapper, so it is passed to the superclass
            // unchanged.
            super.removeObserver(observer);
        }
    }

    @Override
    public void setValue(T value) {
        // The increment comes before dispatch, so every wrapper sees a version above the one it
        // stored and forwards the value.
        mVersion++;
        super.setValue(value);
    }

    /**
     * 同一个观察者重复注册时沿用原包装（与 LiveData 本身的重复注册规则一致）。
     */
    private NoStickyObserver wrap(Observer<? super T> observer) {
        if (observer == null) {
            // Checked here so that null never becomes a key in mObservers.
            throw new IllegalArgumentException("observer == null");
        }
        NoStickyObserver existing = mObservers.get(observer);
        if (existing != null) {
            return existing;
        }
        // Example: after three setValue calls mVersion is 3, so the wrapper starts at 3 and
        // ignores the replay; the fourth setValue raises it to 4, and that value is delivered.
        NoStickyObserver wrapper = new NoStickyObserver(observer, mVersion);
        mObservers.put(observer, wrapper);
        return wrapper;
    }

    private class NoStickyObserver implements Observer<T> {
        private final Observer<? super T> mObserver;
        private int mLastVersion;

        NoStickyObserver(Observer<? super T> observer, int version) {
            mObserver = observer;
            mLastVersion = version;
        }

        @Override
        public void onChanged(T t) {
            // 注册时已有的值不下发，只下发之后设置的值
            if (mLastVersion >= mVersion) {
                return;
            }
            // Marks this version as delivered so it is never forwarded twice; if several values
            // were set while the owner was inactive, only the latest arrives, as with plain
            // LiveData.
            mLastVersion = mVersion;
            mObserver.onChanged(t);
        }
    }
}
