/*
 * Stand-in for MobSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.mob.tools.utils;

import com.google.gson.Gson;

import java.util.HashMap;

/** JSON conversion of maps. */
public class Hashon {
    private final Gson gson = new Gson();

    public String fromHashMap(HashMap<String, Object> map) {
        return map == null ? "{}" : gson.toJson(map);
    }
}
