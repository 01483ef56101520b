/*
 * Dialog click listener that dispatches by kind. 0 forwards to a static handler taking a JsResult,
 * and any other value calls finish() on the target's a field.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub_2$j;
import com.journeyapps.barcodescanner.b_2;

public final class DismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: 
                ub_2$j.b((JsResult) this.target, dialogInterface, which);
                return;

            default:
                {
                    // Any non-zero kind casts target to b_2, so the caller must pass that type.
                    b_2 captureActivity = (b_2) this.target;
                    int i = b_2.n;
                    captureActivity.a.finish();
                    return;
                }
        }
    }

    public DismissListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final Object target;
}
