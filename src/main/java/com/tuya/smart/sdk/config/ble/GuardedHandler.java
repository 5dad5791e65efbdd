/*
 * Handler that stops both sending and dispatching when disabled. It skips dispatch once a held
 * context has been garbage-collected, may swallow exceptions from handling depending on
 * propagateErrors, and clears every message after dispatch.
 */
package com.tuya.smart.sdk.config.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class GuardedHandler  extends Handler {
    static boolean propagateErrors;
    private WeakReference<Context> contextRef;
    private boolean enabled = true;

    public GuardedHandler(Looper looper, Handler.Callback callback) {
        super(looper,callback);
    }

    /**
     * Resets the message's fields and target so it no longer holds references to its payload or
     * this handler.
     */
    public void recycleMessage(Message msg) {
        msg.what = 0;
        msg.arg1= 0;
        msg.arg2= 0;
        msg.obj= null;
        msg.replyTo = null;
        msg.setTarget(null);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if(this.enabled) {
            // Only when propagateErrors is false are exceptions from handling swallowed. When it is
            // true, they propagate.
            if(propagateErrors) {
                // Dispatch goes ahead when no context reference is held or its referent is still
                // alive.
                if(this.contextRef == null || this.contextRef.get() != null) {
                    super.dispatchMessage(msg);
                }
            } else {
                try {
                    if(this.contextRef == null || this.contextRef.get() != null) {
                        super.dispatchMessage(msg);
                    }
                } catch (Exception ignored) {
                }
            }

            this.recycleMessage(msg);
        }

    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // When disabled it returns false without queuing. Handler's send and post methods pass
        // through sendMessageAtTime, so they are blocked as well.
        return !this.enabled?false:super.sendMessageAtTime(msg, uptimeMillis);
    }
}
