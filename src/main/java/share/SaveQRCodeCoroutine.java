package share;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ga.e_2(c = "com.syrevel.family.common.ShareUtil$createQRCode$2", f = "ShareUtil.kt", l = {}, m = "invokeSuspend")
public final class SaveQRCodeCoroutine extends ga.j_2 implements Function2 {
    public final File file;
    public final Bitmap bitmap;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveQRCodeCoroutine) (Object) create((hd.f0_2) scope, (ea.d_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        try {
            Object t = fa.a_2.COROUTINE_SUSPENDED;
            aa.q_2.b(result);
            FileOutputStream stream = new FileOutputStream(file);
            Bitmap it = bitmap;
            try {
                it.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.close();
                Unit done = Unit.a;
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    a0.a_2.f(stream, error);
                }
            }
            a0.a_2.f(stream, null);
            return Unit.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SaveQRCodeCoroutine(File file, Bitmap bitmap, ea.d_2<? super SaveQRCodeCoroutine> completion) {
        super(2, (ea.d_2) completion);
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    @NotNull
    public final ea.d_2<Unit> create(Object value, @NotNull ea.d_2<?> completion) {
        return (ea.d_2<Unit>) (ea.d_2) new SaveQRCodeCoroutine(file, bitmap, (ea.d_2) completion);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
