/*
 * Wraps a single LinearLayoutCompat as a view binding whose getRoot() returns it, keeping no child
 * views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class SingleLinearBinding implements androidx.viewbinding.ViewBinding {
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
