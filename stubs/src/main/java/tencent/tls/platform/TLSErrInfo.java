// Stand-in for Tencent TLS account SDK (not served by any registry), written for this project: only the members the app calls.
package tencent.tls.platform;

/**
 * Error of a TLS request.
 */
public class TLSErrInfo {
    public int ErrCode;
    public String Msg;

    public TLSErrInfo(int errCode, String msg) {
        ErrCode = errCode;
        Msg = msg;
    }
}
