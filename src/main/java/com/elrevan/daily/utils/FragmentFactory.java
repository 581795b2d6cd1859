/*
 * Returns one fragment per tab code from a static cache, creating it on first use from the fixed
 * codes "-1", "0", "1", "2" and "3". An unknown code stores null. A later call with that code
 * finds the key, gets null, skips creation and returns null.
 */
package com.elrevan.daily.utils;

import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.business.mail.ContactUsFragment;
import com.elrevan.daily.ui.fragment.EmptyFragment;
import com.elrevan.daily.ui.fragment.MainTabFragment;
import com.elrevan.daily.ui.fragment.MineFragment;
import com.elrevan.daily.ui.fragment.VideoFragment;
import com.elrevan.daily.ui.fragment.base.BaseFragment;

import java.util.HashMap;

public class FragmentFactory {

    /**
     * Static, so each fragment instance lives for the process and every caller gets the same one.
     */
    private static HashMap<String,BaseFragment> hashMap = new HashMap<>();

    public static BaseFragment getFragment(MainTabInfo mainTabInfo){
        BaseFragment fragment =null;

        if (hashMap.containsKey(mainTabInfo.getCode())){
            if (hashMap.get(mainTabInfo.getCode()) !=null){
                return hashMap.get(mainTabInfo.getCode());
            }
        }else {
            // A null code throws NullPointerException here, since switch on a String does not
            // accept null.
            switch (mainTabInfo.getCode()){
                case "-1" :
                    fragment = new MainTabFragment();
                    break;

                case "0" :
                    fragment = VideoFragment.getInstance("be6a9814b0e44278a22e17ab4a4b2000", false, false);
                    break;

                case "2" :
                    fragment = ContactUsFragment.getInstance(false,false);
                    break;

                case "3" :
                    fragment = new MineFragment();
                    break;

                case "1":
                    fragment = new EmptyFragment() ;

                    break;
            }
            hashMap.put(mainTabInfo.getCode(),fragment);
        }

        return fragment;
    }
}
