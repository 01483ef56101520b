/*
 * Binds an update prompt layout to a title, a message, a force-update flag and an
 * UpdateActivity.UpdateCallback listener. Each setter stores its value in the superclass field,
 * sets one bit in dirtyFlags and requests a rebind; executeBindings takes the bits and updates
 * only the affected views. The update button runs UpdateCheckAction, which either opens a link for
 * the update or starts a Play Core in-app update check through UpdateController and then finishes
 * the activity. The cancel button runs FinishAction. Both action objects are created on first need
 * and reused with a fresh listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.locationshare.family.phone.R;
import com.syrevel.family.ui.me.UpdateActivity;

import app.location.ViewExtensionsKt;
import app.model.AppUpdate;
import app.context.IntentUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import share.UpdateController;

import kotlin.jvm.functions.Function0;

public final class UpdateDialogBinding extends UpdateBinding {
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x10.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView messageView;

    @NonNull
    public final AppCompatTextView updateButton;

    @NonNull
    public final AppCompatTextView cancelButton;

    /**
     * Reused once built; each rebind that has bit 4 or 0x10 set only replaces its listener.
     */
    @Nullable
    public UpdateDialogBinding.UpdateCheckAction updateAction;

    @Nullable
    public UpdateDialogBinding.FinishAction finishAction;

    public UpdateDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are used with no id map: the five text and frame views at 0 to 4, and an image
        // view at 5.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // Views are mapped before the superclass is set up.
    private UpdateDialogBinding(View root, DataBindingComponent bindingComponent, Object[] viewBindings) {
        super(root, bindingComponent);
        if (viewBindings[5] != null) {
            AppCompatImageView imageView = (AppCompatImageView) viewBindings[5];
        }
        // Each view is kept in a final field, and its tag is cleared after mapping.
        this.buttonContainer = (FrameLayout) viewBindings[0];
        this.buttonContainer.setTag(null);
        this.titleView = (AppCompatTextView) viewBindings[1];
        this.titleView.setTag(null);
        this.messageView = (AppCompatTextView) viewBindings[2];
        this.messageView.setTag(null);
        this.updateButton = (AppCompatTextView) viewBindings[3];
        this.updateButton.setTag(null);
        this.cancelButton = (AppCompatTextView) viewBindings[4];
        this.cancelButton.setTag(null);

        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long datarFlags;
        synchronized (this) {
            // Read and reset under the lock, so a setter running in the meantime sets its bit
            // again for the next pass.
            datarFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean updateBinderForceUpdate = this.forceUpdate;
        String updateBinderTitle = this.title;
        UpdateActivity.UpdateCallback updateBinderListener = this.listener;
        String updateBinderMessage = this.message;

        // Bits: 1 force update, 2 title, 4 listener, 8 message, 16 full rebind.
        UpdateDialogBinding.FinishAction updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClickUpdateActivityUpdateCallback = null;
        UpdateDialogBinding.UpdateCheckAction updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClick = null;
        UpdateDialogBinding.FinishAction updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClick1 = null;
        // 0x14 means the listener bit 4 or the full-rebind bit 0x10. With a null listener both
        // actions stay null, and setOnSafeClick receives null for both buttons.
        if ((datarFlags & 0x14) != 0) {
            if (updateBinderListener != null) {
                if (this.updateAction == null) {
                    this.updateAction = new UpdateDialogBinding.UpdateCheckAction();
                }
                this.updateAction.listener = updateBinderListener;
                updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClick = this.updateAction;

                if (this.finishAction == null) {
                    this.finishAction = new UpdateDialogBinding.FinishAction();
                }
                this.finishAction.listener = updateBinderListener;
                updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClick1 = this.finishAction;
            }
            updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClickUpdateActivityUpdateCallback = updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClick1;
        }
        boolean updateBinderForceUpdateBooleanValue = false;
        if ((datarFlags & 0x11) != 0) {
            // safeUnbox turns a null forceUpdate into false, so a missing flag counts as not
            // forced.
            updateBinderForceUpdateBooleanValue = ViewDataBinding.safeUnbox(updateBinderForceUpdate);
            if ((datarFlags & 0x11) != 0) {
                if (updateBinderForceUpdateBooleanValue) {
                    datarFlags |= 0x40;
                } else {
                    datarFlags |= 0x20;
                }
            }
            // Inverted so that the value now means the cancel button should show. Example:
            // setForceUpdate(true) gives flags 1, and 1 & 0x11 is nonzero, so true becomes false
            // and the cancel button is set to GONE; false or null leaves it VISIBLE.
            updateBinderForceUpdateBooleanValue = !updateBinderForceUpdateBooleanValue;
        }
        // 0x12 means the title bit 2 or a full rebind; 0x18 below means the message bit 8 or a
        // full rebind.
        if ((datarFlags & 0x12) != 0) {
            TextViewBindingAdapter.setText(this.titleView, updateBinderTitle);
        }
        if ((datarFlags & 0x14) != 0) {
            // The update button gets the UpdateCheckAction and the cancel button gets the
            // FinishAction.
            ViewExtensionsKt.setOnSafeClick(this.updateButton, (Function0) updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClick);
            ViewExtensionsKt.setOnSafeClick(this.cancelButton, updateBinderListenerOnClickUpdateBinderNullUpdateActivityUpdateCallbackOnClickUpdateActivityUpdateCallback);
        }
        if ((datarFlags & 0x18) != 0) {
            TextViewBindingAdapter.setText(this.messageView, updateBinderMessage);
        }
        // The cancel button is hidden when the update is forced.
        if ((datarFlags & 0x11) != 0) {
            this.cancelButton.setVisibility(updateBinderForceUpdateBooleanValue ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every mask in executeBindings, because each mask includes it.
            this.dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        // The property ids passed to notifyPropertyChanged (13 title, 2 listener, 14 message, 7
        // force update) match setVariable, not the dirty bits.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setListener(@Nullable UpdateActivity.UpdateCallback listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setMessage(@Nullable String message) {
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setForceUpdate(@Nullable Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and leave every variable unchanged.
        if (13 == variableId) {
            setTitle((String) variable);
        } else if (2 == variableId) {
            setListener((UpdateActivity.UpdateCallback) variable);
        } else if (14 == variableId) {
            setMessage((String) variable);
        } else if (7 == variableId) {
            setForceUpdate((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public static final class UpdateCheckAction implements Function0 {
        public UpdateActivity.UpdateCallback listener;

        @Override
        public final Object invoke() {
            // Precondition: listener is set here, because executeBindings attaches this action
            // only after giving it one.
            UpdateActivity mActivity = this.listener.activity;
            if (mActivity.hasValidInfo) {
                AppUpdate updateInfo = mActivity.updateInfo;
                // With valid info, the new package and the URL from updateInfo go to
                // IntentUtils.openLink; each is null when updateInfo is null.
                String newPkg = updateInfo != null ? updateInfo.getNewPkg() : null;
                AppUpdate currentInfo = mActivity.updateInfo;
                IntentUtils.openLink(mActivity, newPkg, currentInfo != null ? currentInfo.getUrl() : null);
            } else {
                UpdateController controller = new UpdateController(mActivity);
                // Example: a forced update gives type 1 and request code 10001; otherwise the type
                // is 0 and the code is 10000.
                controller.updateType = mActivity.isForced ? 1 : 0;
                // The request code depends on the update type.
                controller.requestCode = controller.updateType != 0 ? 10001 : 10000;
                // The manager is built from the controller's context and gets the controller's
                // install-state listener before update info is requested.
                AppUpdateManager manager = AppUpdateManagerFactory.create(controller.context);
                manager.registerListener((InstallStateUpdatedListener) controller.installStateListener.getValue());
                Task<AppUpdateInfo> appUpdateInfo = manager.getAppUpdateInfo();
                // getAppUpdateInfo returns a Task, so these complete, failure and success
                // listeners run later with the result, not inside this call.
                appUpdateInfo.addOnCompleteListener((OnCompleteListener) controller.completeListener.getValue());
                appUpdateInfo.addOnFailureListener((OnFailureListener) controller.failureListener.getValue());
                appUpdateInfo.addOnSuccessListener((OnSuccessListener) controller.successListener.getValue());
                controller.updateManager = manager;
                // The activity finishes right after the request is started; the outcome reaches
                // the controller's listeners afterwards.
                mActivity.finish();
            }
            return null;
        }
    }

    public static final class FinishAction implements Function0 {
        public UpdateActivity.UpdateCallback listener;

        @Override
        public final Object invoke() {
            // Finishes the listener's activity; executeBindings attaches this action to the cancel
            // button.
            this.listener.activity.finish();
            return null;
        }
    }
}
