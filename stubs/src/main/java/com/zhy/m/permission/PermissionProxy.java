/*
 * Stand-in for MPermissions (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.zhy.m.permission;

/**
 * Implemented by the generated {@code <Host>$$PermissionProxy} classes: maps a request code to the
 * host's grant, denied and rationale handlers.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
