package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holder whose only view is the root, and getRoot returns it as is.
 */
public final class SingleLinearBinding implements o3.a_2 {
    @NonNull
    public final LinearLayoutCompat root;

    public SingleLinearBinding(@NonNull LinearLayoutCompat root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
