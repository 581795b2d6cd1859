package com.elrevan.daily.ui.fragment;

import com.elrevan.daily.ui.fragment.base.BaseFragment;

/**
 * 空白的fragment
 */
public class EmptyFragment extends BaseFragment {

}
