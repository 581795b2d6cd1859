// Stand-in for Tencent TLS account SDK (not served by any registry), written for this project: only the members the app calls.
package tencent.tls.platform;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * TLS account registration. There is no TLS service here: TLSStrAccReg returns
 * REQUEST_PENDING (-1001, the SDK's "request sent, the result comes through the listener") and
 * then reports OnStrAccRegFail(ErrCode -1, "TLS service not available") on the main thread.
 */
public class TLSAccountHelper {
    private static final String TAG = "TLSAccountHelper";
    private static final int REQUEST_PENDING = -1001;
    private static final int ERR_NOT_AVAILABLE = -1;

    private static final TLSAccountHelper INSTANCE = new TLSAccountHelper();

    private TLSAccountHelper() {
    }

    public static TLSAccountHelper getInstance() {
        return INSTANCE;
    }

    public int TLSStrAccReg(String account, String password, final TLSStrAccRegListener listener) {
        Log.i(TAG, "TLSStrAccReg " + account + ": TLS service not available");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnStrAccRegFail(new TLSErrInfo(ERR_NOT_AVAILABLE, "TLS service not available"));
                }
            });
        }
        return REQUEST_PENDING;
    }
}
