// Stand-in for Tencent IM SDK (not served by any registry), written for this project: only the members the app calls.
package com.tencent;

/**
 * Kind of message element.
 */
public enum TIMElemType {
    Text,
    Image
}
