/*
 * Stand-in for Luban (not served by any registry), written for this project: only the members the
 * app calls.
 */
package top.zibin.luban;

import java.io.File;

/** Progress of a compression, called on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
