// Stand-in for Tencent TLS account SDK (not served by any registry), written for this project: only the members the app calls.
package tencent.tls.platform;

/**
 * Result of a string-account registration.
 */
public interface TLSStrAccRegListener {
    void OnStrAccRegSuccess(TLSUserInfo userInfo);

    void OnStrAccRegFail(TLSErrInfo errInfo);

    void OnStrAccRegTimeout(TLSErrInfo errInfo);
}
