/*
 * Runnable that carries five untyped arguments and a kind, so one class can post either of two
 * static calls. Kind 0 invokes m2_2$b_2$a.a with a k2_2, a Handler, an m2_2.b_2 and a WebView. Any
 * other kind invokes VungleInitializer.d with a Context, a String, the initializer, an
 * InitializationListener and a DisplayListener.
 */
package app.dispatch3;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import adinit.DisplayListener;

import com.inmobi.media.k2_2;
import com.inmobi.media.m2_2;
import com.inmobi.media.m2_2$b_2$a;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.internal.VungleInitializer;

public final class TaskRunner implements Runnable {

    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: 
                {
                    m2_2$b_2$a.a(
                            (m2_2$b_2$a) this.first,
                            (k2_2) this.second, (Handler) this.third, (m2_2.b_2) this.fourth,
                            (WebView) this.fifth
                    );
                    return;
                }

            default:
                VungleInitializer.d(
                        (Context) this.first, (String) this.second,
                        (VungleInitializer) this.third, (InitializationListener) this.fourth,
                        (DisplayListener) this.fifth
                );
                return;
        }
    }

    public final Object second;
    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final Object third;

    /**
     * Arguments are stored as first to fifth in order, and must match the types the chosen kind
     * casts, or run fails with ClassCastException.
     */
    public TaskRunner(Object obj, Object obj2, Object obj3, Object obj4, Object obj5,
            int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }
}
