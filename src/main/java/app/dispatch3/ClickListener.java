/*
 * Dialog click listener that dispatches by kind. 0 forwards to a static handler taking a JsResult,
 * and any other value forwards to NativeAdPresenter.a.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub_2$j;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class ClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ub_2$j.a((JsResult) this.target, dialogInterface, i);
                return;
            default:
                NativeAdPresenter.a((NativeAdPresenter) this.target, dialogInterface, i);
                return;
        }
    }

    /**
     * target must be of the type that kind selects, or the cast fails with ClassCastException on
     * click.
     */
    public ClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
