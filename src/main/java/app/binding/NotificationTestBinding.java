package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base of dialog_notification_test (Impl: DialogNotificationTestBinding): the close button and the ten
 * buttons that each send one kind of test notification (NotificationTestDialog sets their clicks).
 */
public abstract class NotificationTestBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView dismissButton;
    @NonNull
    public final AppCompatTextView popupButton;
    @NonNull
    public final AppCompatTextView customButton;
    @NonNull
    public final AppCompatTextView ledButton;
    @NonNull
    public final AppCompatTextView titleButton;
    @NonNull
    public final AppCompatTextView bodyButton;
    @NonNull
    public final AppCompatTextView allButton;
    @NonNull
    public final AppCompatTextView alertButton;
    @NonNull
    public final AppCompatTextView soundButton;
    @NonNull
    public final AppCompatTextView bannerButton;
    @NonNull
    public final AppCompatTextView vibrateButton;

    public NotificationTestBinding(Object bindingComponent, View root,
            AppCompatTextView dismissButton,
            AppCompatTextView popupButton,
            AppCompatTextView customButton,
            AppCompatTextView ledButton,
            AppCompatTextView titleButton,
            AppCompatTextView bodyButton,
            AppCompatTextView allButton,
            AppCompatTextView alertButton,
            AppCompatTextView soundButton,
            AppCompatTextView bannerButton,
            AppCompatTextView vibrateButton) {
        super(bindingComponent, root, 0);
        this.dismissButton = dismissButton;
        this.popupButton = popupButton;
        this.customButton = customButton;
        this.ledButton = ledButton;
        this.titleButton = titleButton;
        this.bodyButton = bodyButton;
        this.allButton = allButton;
        this.alertButton = alertButton;
        this.soundButton = soundButton;
        this.bannerButton = bannerButton;
        this.vibrateButton = vibrateButton;
    }
}
