/*
 * Stand-in for FlycoTabLayout (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.flyco.tablayout.listener;

/** One tab: its title and its icons (0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
