/*
 * Stand-in for MobSDK (MobTech) (not served by any registry), written for this project: only the
 * members the app calls.
 */
package com.mob;

/** Result of an SDK operation. */
public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
