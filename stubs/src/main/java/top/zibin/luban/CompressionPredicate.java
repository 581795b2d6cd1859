/*
 * Stand-in for Luban (not served by any registry), written for this project: only the members the
 * app calls.
 */
package top.zibin.luban;

/** Decides per path whether an image is compressed (true) or passed through as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
