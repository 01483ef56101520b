/*
 * Holds a FrameLayout root with two text views as a view binding; the three references are set
 * once at construction, and getRoot() returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    public TwoTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond) {
        this.root = root;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
