/*
 * Reports account synchronization: success takes no data, and failure takes an error text.
 */
package com.elrevan.daily.mvp.view;

public interface SynchronizeAccountView {
    /**
     * 同步账户成功
     */
    void SynchronizeAccountSuccess();

    /**
     *同步账户失败
     * @param error
     */
    void SynchronizeAccountFailure(String error);
}
