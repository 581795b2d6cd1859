/*
 * Shows an OtherGridView filled by an adapter passed in from outside, then hands the grid to the
 * host ColumnActivity to attach its click handling. setOtherAdapter has to be called before the
 * view is created, because onCreateView reads the adapter field only once.
 */
package com.elrevan.daily.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.adapter.OtherAdapter;
import com.elrevan.daily.ui.activity.ColumnActivity;
import com.elrevan.daily.ui.fragment.base.BaseFragment;
import com.elrevan.daily.widget.OtherGridView;

public class TagsFragment extends BaseFragment
{


    private OtherAdapter _otherAdapter;

    @BindView(R.id.otherGridView)
    OtherGridView otherGridView;


    public TagsFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tags, container, false);

        ButterKnife.bind(this, view);

        // If no adapter was set beforehand, this sets a null adapter. The cast on the next line
        // fails unless the host is a ColumnActivity.
        otherGridView.setAdapter(_otherAdapter);

        ((ColumnActivity) getActivity()).setClick(otherGridView);

        return view;
    }

    public void setOtherAdapter(OtherAdapter otherAdapter)
    {
        this._otherAdapter = otherAdapter;
    }
}
