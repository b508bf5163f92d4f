/*
 * Defers delivery of one int to one of several receivers so it can be posted and run later: kind
 * picks the receiver and payload supplies it. Kind 0 hands arg to a Listener, kinds 1 and 2 hand
 * it to the Consumer held by a Channel, kind 3 hands it to a SideSheetBehavior together with its
 * view, and any other kind reports a fullscreen change over a MessageChannel.
 */
package app.color;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import he.Listener;

import java.util.Arrays;

import t1.Channel;
import t1.Consumer;

import xb.MessageChannel;

public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int arg;

    /**
     * The parameter order is (arg, kind, payload), which differs from the field order. Swapping
     * arg and kind still compiles but selects the wrong branch in run.
     */
    public PostedRunnable(int arg, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // payload is cast according to kind. A mismatched pair therefore throws ClassCastException
        // here when run, not at construction.
        switch (kind) {
            case 0:
                ((Listener) payload).onValue(arg);
                return;
            case 1:
                Channel channel = (Channel) payload;
                switch (channel.type) {
                    case 0:
                        ((Consumer) channel.target).accept(arg);
                        return;
                    default:
                        ((Consumer) channel.target).accept(arg);
                        return;
                }
            case 2:
                Channel channel2 = (Channel) payload;
                switch (channel2.type) {
                    case 0:
                        ((Consumer) channel2.target).accept(arg);
                        return;
                    default:
                        ((Consumer) channel2.target).accept(arg);
                        return;
                }
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) payload;
                View view = (View) sideSheetBehavior.p.get();
                // When no view is available, the call is skipped and arg is dropped.
                if (view != null) {
                    sideSheetBehavior.t(arg, view, false);
                    return;
                }
                return;
            // Every kind other than 0 through 3 reaches this branch.
            default:
                io.flutter.plugin.platform.f_2 delegate = ((io.flutter.plugin.platform.e_2) payload).b;
                // Sends TRUE over the channel when the fullscreen flag of arg is clear, and FALSE
                // when it is set.
                if ((arg & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    ((MessageChannel) delegate.b.e).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(Boolean.TRUE), null);
                    return;
                } else {
                    ((MessageChannel) delegate.b.e).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(Boolean.FALSE), null);
                    return;
                }
        }
    }
}
