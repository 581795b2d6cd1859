package com.elrevan.daily.ui.fragment.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Base of the app's tab and page fragments: lazy visibility callbacks from BaseLazyFragment, the
 * host context, toasts, and the refresh asked for by tapping the current tab again.
 */
public class BaseFragment extends BaseLazyFragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * The host context, set in onAttach.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Called when the user taps the tab of the fragment already shown. Subclasses reload or
     * scroll back to the top; the default does nothing.
     */
    public void clickToRefresh() {
    }

    public void toast(String msg) {
        Context context = getContext() != null ? getContext() : mContext;
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
