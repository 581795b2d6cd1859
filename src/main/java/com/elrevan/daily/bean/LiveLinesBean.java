package com.elrevan.daily.bean;

import java.io.Serializable;

/**
 * One stream line of a live broadcast (LiveBean.liveLines). The app reads nothing from it, so it
 * keeps no fields; Gson skips the keys the server sends.
 */
public class LiveLinesBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
