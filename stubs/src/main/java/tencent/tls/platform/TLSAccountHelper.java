// Stand-in for Tencent TLS account SDK (not served by any registry), written for this project: only the members the app calls.
package tencent.tls.platform;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * TLS account registration, standing in for the account service in this process. TLSStrAccReg
 * returns REQUEST_PENDING (-1001, the SDK's "request sent, the result comes through the
 * listener"), then reports on the main thread OnStrAccRegSuccess for a new account, or
 * OnStrAccRegFail(ErrCode 2, "account exists") for one registered before.
 */
public class TLSAccountHelper {
    private static final String TAG = "TLSAccountHelper";
    private static final int REQUEST_PENDING = -1001;
    private static final int ERR_ACCOUNT_EXISTS = 2;

    private static final TLSAccountHelper INSTANCE = new TLSAccountHelper();

    private final Set<String> accounts = new HashSet<>();

    private TLSAccountHelper() {
    }

    public static TLSAccountHelper getInstance() {
        return INSTANCE;
    }

    public int TLSStrAccReg(String account, String password, final TLSStrAccRegListener listener) {
        final boolean added;
        synchronized (accounts) {
            added = accounts.add(account);
        }
        Log.i(TAG, "TLSStrAccReg " + account + (added ? ": registered" : ": account exists"));
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (added) {
                        listener.OnStrAccRegSuccess(new TLSUserInfo());
                    } else {
                        listener.OnStrAccRegFail(new TLSErrInfo(ERR_ACCOUNT_EXISTS, "account exists"));
                    }
                }
            });
        }
        return REQUEST_PENDING;
    }
}
