/*
 * Holds the resume state for ShareUtil.createQRCode. On resume, invokeSuspend stores the result
 * and sets the top bit of labelBits. It then calls createQRCode again with this instance, passing
 * null for the first four arguments and 0 for the fifth.
 */
package share;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

@ga.e_2(c = "com.syrevel.family.common.ShareUtil", f = "ShareUtil.kt", l = {282}, m = "createQRCode")
public final class CreateQRCodeCoroutine extends ga.c_2 {
    public final ShareUtil owner;
    public int labelBits;
    public Object result;
    public Bitmap bitmap;

    public CreateQRCodeCoroutine(ShareUtil shareUtil, ea.d_2<? super CreateQRCodeCoroutine> continuation) {
        super((ea.d_2) continuation);
        this.owner = shareUtil;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.createQRCode(null, null, null, null, 0, this);
    }
}
