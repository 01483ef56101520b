/*
 * Data binding for the AuthorityManageActivity layout with an included toolbar: it maps the views
 * and the toolbar include, and when a presenter is set it attaches one shared click action to the
 * root row and the action text. That action asks the activity's NotificationSettingsLauncher, when
 * one is present, to open notification settings with an AuthorityChecker for the activity.
 * setPresenter marks a dirty bit and requests a rebind. executeBindings reads and clears the bits
 * under the lock, rewires the listeners, then runs the toolbar's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.core.AppContext;
import app.location.ViewExtensionsKt;
import authority.AuthorityChecker;
import com.locationshare.family.phone.R;
import com.syrevel.family.ui.me.AuthorityManageActivity;
import strings.StringDecoder;
import kotlin.jvm.functions.Function0;
import notify.permission.NotificationSettingsLauncher;

public final class AuthorityManageBinding2 extends AuthorityManageBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Eight slots match the count given to mapBindings; slot 0, the root, includes
        // include_toolbar, whose binding lands at index 3.
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(0,
                new String[]{
                        AppContext.get().getResources().getResourceEntryName(R.layout.include_toolbar),
                },
                new int[]{3},
                new int[]{
                        R.layout.include_toolbar
                });
        // These views have no binding tags and are found by id: ll_content, iv_avatar, iv_checked
        // and view_line get indexes 4 to 7, and the base constructor receives 6 and 7.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_content, 4);
        VIEW_IDS.put(R.id.iv_avatar, 5);
        VIEW_IDS.put(R.id.iv_checked, 6);
        VIEW_IDS.put(R.id.view_line, 7);
    }

    @Nullable
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final ConstraintLayout rootLayout;
    /** The action text (the base's titleText). */
    @NonNull
    public final AppCompatTextView tvAction;
    /**
     * Bit 2 means the presenter changed and bit 4 means invalidate all; invalidateAll replaces the
     * initial -1 during construction.
     */
    public long mDirtyFlags = -1L;
    /**
     * The same instance is reused across rebinds, and only its handler is replaced.
     */
    public AuthorityRequestAction requestAction;

    public AuthorityManageBinding2(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent
    ) {
        this(paramView, paramDataBindingComponent,
                mapBindings(paramDataBindingComponent, paramView, 8, INCLUDES,
                        VIEW_IDS));
    }

    private AuthorityManageBinding2(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent,
            @NonNull Object[] paramArrayOfObject
    ) {
        // Array entries by index: 6 is iv_checked and 7 is view_line from VIEW_IDS, while 2 is a
        // tagged text view.
        super(paramDataBindingComponent, paramView,
                (AppCompatImageView) paramArrayOfObject[6],
                (AppCompatTextView) paramArrayOfObject[2],
                (View) paramArrayOfObject[7]);
        toolbarBinding = (ToolbarBinding) paramArrayOfObject[3];
        if (toolbarBinding != null) {
            // Registered as a contained binding so that a rebind the toolbar requests goes through
            // this binding.
            setContainedBinding(toolbarBinding);
        }
        ((LinearLayoutCompat) paramArrayOfObject[0]).setTag(null);
        rootLayout = (ConstraintLayout) paramArrayOfObject[1];
        rootLayout.setTag(null);
        tvAction = titleText;
        tvAction.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        paramView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l7;
        AuthorityRequestAction action1;
        synchronized (this) {
            l7 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AuthorityManageActivity.Observer myHandler = presenter;
        // Example: setPresenter leaves 2, and 2 & 6 is 2; the first pass after construction has 4,
        // and 4 & 6 is 4; either way both views are rewired.
        long l2 = l7 & 6L;
        if (l2 != 0L && myHandler != null) {
            action1 = requestAction;
            if (action1 == null) {
                action1 = new AuthorityRequestAction();
                requestAction = action1;
            }
            action1.handler = myHandler;
        } else {
            // With no presenter, a null action is passed, so both views get a null click callback.
            action1 = null;
        }
        if (l2 != 0L) {
            ViewExtensionsKt.setOnSafeClick(rootLayout, action1);
            ViewExtensionsKt.setOnSafeClick(tvAction, action1);
        }
        // Runs after this binding's own work so the toolbar's pending changes apply in the same
        // pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // s always returns false, so no observed field change ever marks this binding dirty.
        return s(localFieldId, fieldId, object);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setPresenter((AuthorityManageActivity.Observer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean s(
            int paramInt1,
            int paramInt2,
            Object paramObject
    ) {
        return false;
    }

    @Override
    public final void setPresenter(@Nullable AuthorityManageActivity.Observer paramObserver) {
        presenter = paramObserver;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 2 is the same variable id that setVariable routes to setPresenter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void refreshViews() {

    }

    public static final class AuthorityRequestAction implements Function0 {
        public AuthorityManageActivity.Observer handler;

        @Override public final Object invoke() {
            // Needs handler to be set, which executeBindings does before passing this action to
            // any view.
            AuthorityManageActivity activity = handler.activity;
            NotificationSettingsLauncher launcher = activity.permissionHelper;
            // No settings request is made when the activity has no launcher.
            if (launcher != null) {
                launcher.requestNotificationSettings(new AuthorityChecker(activity));
            }
            return null;
        }
    }
}
