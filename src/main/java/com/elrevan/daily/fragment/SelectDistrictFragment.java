/*
 * Fragment that accepts bound data through IBindData but ignores every call.
 */
package com.elrevan.daily.fragment;

import com.elrevan.daily.http.IBindData;

public class SelectDistrictFragment extends BaseFragment implements IBindData{

	@Override
	public void bindData(int tag, Object object) {
        
	}

}
