/*
 * Contract for one call that adds or removes a collection entry, with a boolean choosing the
 * direction.
 */
package com.elrevan.daily.mvp.presenter;

import java.util.HashMap;

public interface CollectPresenter {
     void collect(HashMap<String,String>map,boolean isCollect);


}
