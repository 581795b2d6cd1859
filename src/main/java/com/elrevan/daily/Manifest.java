/*
 * Holds custom permission names as string constants in a nested permission class, so other code
 * can refer to each permission without repeating its literal name.
 */
package com.elrevan.daily;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.elrevan.daily.permission.JPUSH_MESSAGE";
    public static final String PROCESS_PUSH_MSG="com.elrevan.daily.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="com.elrevan.daily.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.elrevan.daily.permission.PUSH_WRITE_PROVIDER";
    public static final String daily="getui.permission.GetuiService.com.pla.daily";
  }
}
