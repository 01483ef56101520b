/*
 * Writes a Bitmap to a File as PNG inside a suspendable block that never suspends. invoke builds a
 * new instance through create, carrying the same file and bitmap, and runs invokeSuspend.
 * invokeSuspend opens a FileOutputStream, compresses the bitmap into it and returns Unit.INSTANCE.
 * Any Throwable, checked or not, leaves through sneakyThrow unchanged.
 */
package share;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.syrevel.family.common.ShareUtil$createQRCode$2", f = "ShareUtil.kt", l = {}, m = "invokeSuspend")
public final class SaveQRCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final Bitmap bitmap;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveQRCodeCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        try {
            Object t = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(result);
            FileOutputStream stream = new FileOutputStream(file);
            Bitmap it = bitmap;
            try {
                // Android's Bitmap.compress ignores the quality value for PNG, which is lossless,
                // so 90 does not change the file.
                it.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.close();
                Unit done = Unit.INSTANCE;
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(stream, error);
                }
            }
            CloseableKt.closeFinally(stream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // The exception is passed on as it is, so a FileNotFoundException from opening the
            // file reaches the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public SaveQRCodeCoroutine(File file, Bitmap bitmap, Continuation<? super SaveQRCodeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveQRCodeCoroutine(file, bitmap, (Continuation) completion);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown with its own
        // type. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
