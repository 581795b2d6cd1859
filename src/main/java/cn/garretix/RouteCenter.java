/*
 * Routes messages between Java MessageClient objects and native code bound to a PlayerView.
 * Outgoing messages are appended to _msgs by queueMessage and handed to native one by one when
 * dispatchMessages drains the queue. Incoming messages arrive through
 * postMessageOnbehalfRouteCenter, which looks up the client whose uid equals the destination id
 * and posts its onReceived call to the view's UI thread. A single lock, _mutex, guards both the
 * client list and the outgoing queue. initialize registers the native callback, and clear removes
 * it and releases any uids that clients still hold.
 */
package cn.garretix;

import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Vector;

public class RouteCenter {
    /**
     * The view is held weakly, so _view.get() returns null once it is collected;
     * postMessageOnbehalfRouteCenter checks for null and returns early.
     */
    private WeakReference<PlayerView> _view;
    private Vector<MessageClient> _clients = new Vector<MessageClient>();
    private String TAG = "GarreTix";

    //helper class for MessageClient send Message to native;
    protected class MessageNative {
        int version = 1;
        int srcId = 0;
        int dstId = 0;
        int Id = 0;
        GarreTixDictionary body = null;
        protected MessageNative() { }
        /**
         * Copies the id and the body reference from msgin; the dictionary object itself is shared,
         * not duplicated.
         */
        protected MessageNative(int src, int dst, Message msgin) {
            srcId = src;
            dstId = dst;

            Id = msgin.Id;
            body = msgin.body;

        }
    }

    /**
     * Outgoing queue, filled by queueMessage and emptied by dispatchMessages; access it only while
     * holding _mutex.
     */
    private Vector<MessageNative> _msgs = new Vector<MessageNative>();
    private Object _mutex = new Object();

    RouteCenter(PlayerView pv) {
        _view = new WeakReference<PlayerView>(pv);
    }

    protected void initialize() {
        nativeSetCallback(_view.get());
    }

    //JAVA WRAPPER
    protected int obtainUid(String name) {
        return nativeObtainUid(_view.get(),name);
    }
    protected String queryNameFromUid(int uid) {
        return nativeQueryNameFromUid(_view.get(),uid);
    }
    protected int queryUidFromName(String name) {
        return nativeQueryUidFromName(_view.get(),name);
    }
    public void addClient(MessageClient cli) {
        synchronized (_mutex) {
            for(Iterator<MessageClient> iter = _clients.iterator(); iter.hasNext();){
                MessageClient tt = iter.next();
                // Duplicates are detected by reference identity, not equals; a repeated add logs
                // an error and leaves the list unchanged.
                if (tt == cli) {
                    Log.e(TAG, "duplicated MessageClient");
                    return;
                }
            }
            _clients.add(cli);
        }
    }

    public void removeClient(MessageClient cli) {
        synchronized (_mutex) {
            // Vector.remove compares with equals and does nothing if the client is absent.
            _clients.remove(cli);
        }
    }

    public void dispatchMessages() {
        // The queue is copied and cleared under the lock so the native calls run without holding
        // it. Messages queued during dispatch wait for the next call.
        Vector<MessageNative> curmsgs = new Vector<MessageNative>();
        synchronized (_mutex) {
            curmsgs.addAll(_msgs);
            _msgs.clear();
        }
        for (MessageNative m : curmsgs) {
            nativeDispatchMessage(_view.get(), m);
        }
    }

    //NATIVE RELATED
    private native void nativeSetCallback(PlayerView thiz);
    private native void nativeRemoveCallback(PlayerView thiz);
    private native int nativeObtainUid(PlayerView view, String name);
    private native int nativeQueryUidFromName(PlayerView view, String name);
    private native String nativeQueryNameFromUid(PlayerView view, int uid);
    private native void nativeDispatchMessage(PlayerView view, MessageNative m);
    private native void nativeReleaseUid(PlayerView view, int uid);

    // Finds the destination client and delivers the message to it on the UI thread.
    protected void postToUIThread(View bView, MessageNative msgin) {
        MessageClient rest = null;
        String destName = "";

        synchronized(_mutex) {
            for (Iterator<MessageClient> iter = _clients.iterator(); iter.hasNext();) {
                MessageClient cl = iter.next();
                // The first client whose uid matches dstId is chosen. destName actually receives
                // the name of srcId, the sender.
                if (cl.getUid() == msgin.dstId) {
                    destName = nativeQueryNameFromUid(_view.get(), msgin.srcId);
                    rest = cl;
                    break;
                }
            }
        }

        // Delivery requires both a matching client and a non-empty sender name; otherwise the
        // message is logged and dropped.
        if (rest!= null && destName.length() != 0) {
            final Message newnsg = new Message(msgin.Id, msgin.body);
            final MessageClient passMess = rest;
            final String passName = destName;
            // onReceived runs later on the view's UI thread, not on the thread that called this
            // method.
            bView.post(new Runnable() {
                public void run() {
                    passMess.onReceived(passName, newnsg);
                }
            });
        } else {
            Log.i(TAG,"CenterMayDropMessage");
        }
        return;
    }

    public void queueMessage(MessageNative msgin) {
        // Null messages are ignored; the queue has no size limit.
        if (msgin == null) {
            return;
        }
        synchronized (_mutex) {
            _msgs.addElement(msgin);
        }
        return;
    }

    // called from native code
    private void postMessageOnbehalfRouteCenter(MessageNative msgin) {
        PlayerView thiz = _view.get();
        if (thiz == null) {
            return;
        }

        postToUIThread(thiz, msgin);
    }

    protected void releaseUid(int id) {
        nativeReleaseUid(_view.get(),id);
    }

    protected void clear() {
        // The native callback is removed first. The client list is then snapshotted and emptied
        // under the lock, and any uid that still has a native name is released outside it.
        nativeRemoveCallback(_view.get());
        Vector<MessageClient> rest = new Vector<MessageClient>();;
        synchronized (_mutex) {
            if (_clients.size() != 0) {
                Log.i(TAG, "Android MessageClient Not Removed");
            }
            rest.addAll(_clients);
            _clients.clear();
        }
        for (Iterator<MessageClient> iter = rest.iterator(); iter.hasNext();) {
            MessageClient cl = iter.next();
            String tmp = nativeQueryNameFromUid(_view.get(), cl.getUid());
            if (tmp.length() != 0) {
                Log.i(TAG, "Android MessageClient Not Released before Removed");
                nativeReleaseUid(_view.get(), cl.getUid());
            }
        }
        rest.clear();
    }

}
