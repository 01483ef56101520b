/*
 * Data binding for the MyActivity layout: it maps a root frame with four included sections (my
 * info, weather, app setting and push), a title text and an icon, then forwards the presenter and
 * profile model variables into every include. Each setter marks its own dirty bit, notifies its
 * variable id and requests a rebind. executeBindings clears the bits under the lock, pushes down
 * only the changed variables, wires the title to a share action and the icon to a finish action,
 * and then runs each include's own bindings. Change notices from three of the includes only mark
 * bits here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.Analytics;
import app.core.AppContext;
import app.location.ViewExtensionsKt;
import app.model.ShareInfo;
import app.prefs.AppSettings;
import app.viewmodel.MyViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.locationshare.family.phone.R;
import com.syrevel.family.ad.scene.banner.BannerView;
import com.syrevel.family.ui.me.MyActivity;

import strings.StringDecoder;
import kotlin.jvm.functions.Function0;
import share.ShareUtil;

public final class MeFragmentBinding extends MyActivityBinding3 {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public final IncludePushBinding pushBinding;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * Bits 1, 2 and 4 mark changes reported by the app-setting, weather and my-info includes; 8
     * marks the profile model, 16 the presenter and 32 invalidate all.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created on the first rebind that has a presenter and reused afterwards; only the handler is
     * reassigned.
     */
    public FinishAction finishAction;
    public ConfirmAction confirmAction;

    static {
        // Twelve slots match the count given to mapBindings. Slot 1, a ConstraintLayout, includes
        // include_my_info at index 5, and slot 2, a LinearLayoutCompat, includes weather, app
        // setting and push at indexes 6, 7 and 8.
        INCLUDES = new IncludedLayouts(12);
        setIncludes(INCLUDES, 1,
                new int[]{5},
                new int[]{
                        R.layout.include_my_info
                },
                new String[]{
                        StringDecoder.decode("", "")
                });
        setIncludes(INCLUDES, 2,
                new int[]{6, 7, 8},
                new int[]{
                        R.layout.include_weather,
                        R.layout.include_app_setting,
                        R.layout.include_push
                },
                new String[]{
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                });
        // Untagged views found by id: sv_content at 9, ll_share at 10 and view_banner at 11; 9 and
        // 11 go to the base constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sv_content, 9);
        VIEW_IDS.put(R.id.ll_share, 10);
        VIEW_IDS.put(R.id.view_banner, 11);
    }

    public MeFragmentBinding(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent
    ) {
        this(paramView, paramDataBindingComponent,
                mapBindings(paramDataBindingComponent, paramView, 12, INCLUDES,
                        VIEW_IDS));
    }

    private MeFragmentBinding(
            @NonNull View paramView,
            @Nullable DataBindingComponent paramDataBindingComponent,
            @NonNull Object[] paramArrayOfObject
    ) {
        // Following the INCLUDES indexes, 7 is the app-setting include, 5 my info and 6 weather;
        // the checks below read the include fields the base sets from these.
        super(
                paramDataBindingComponent,
                paramView,
                (BaseMyBinding) paramArrayOfObject[7],
                (IncludeMyInfoBinding) paramArrayOfObject[5],
                (ImageToolbarBinding) paramArrayOfObject[6],
                (NestedScrollView) paramArrayOfObject[9],
                (BannerView) paramArrayOfObject[11]);
        // Each include is registered as a contained binding so that a rebind it requests goes
        // through this binding.
        if (includeAppSetting != null) {
            setContainedBinding(includeAppSetting);
        }
        if (includeMyInfo != null) {
            setContainedBinding(includeMyInfo);
        }
        if (includeWeather != null) {
            setContainedBinding(includeWeather);
        }
        rootLayout = (FrameLayout) paramArrayOfObject[0];
        rootLayout.setTag(null);
        ((ConstraintLayout) paramArrayOfObject[1]).setTag(null);
        ((LinearLayoutCompat) paramArrayOfObject[2]).setTag(null);
        // The push include is kept in a field of this class rather than in the base.
        pushBinding = (IncludePushBinding) paramArrayOfObject[8];
        if (pushBinding != null) {
            setContainedBinding(pushBinding);
        }
        tvTitle = (AppCompatTextView) paramArrayOfObject[3];
        tvTitle.setTag(null);
        ivIcon = (AppCompatImageView) paramArrayOfObject[4];
        ivIcon.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        paramView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l8;
        FinishAction finishAction;
        ConfirmAction confirmAction;
        synchronized (this) {
            l8 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyViewModel myViewModel = profileModel;
        MyActivity.MyHandler myHandler = presenter;
        // Mask 40 covers the profile model or invalidate all, and 48 covers the presenter or
        // invalidate all. Example: setProfileModel leaves 8, so 8 & 40 passes and 8 & 48 is 0, and
        // only the models are pushed; after invalidateAll, 32 passes both masks.
        long l2 = l8 & 40L;
        long l7 = l8 & 48L;
        if (l7 != 0L && myHandler != null) {
            finishAction = this.finishAction;
            if (finishAction == null) {
                finishAction = new FinishAction();
                this.finishAction = finishAction;
            }
            finishAction.handler = myHandler;
            confirmAction = this.confirmAction;
            if (confirmAction == null) {
                confirmAction = new ConfirmAction();
                this.confirmAction = confirmAction;
            }
            confirmAction.handler = myHandler;
        } else {
            // Without a presenter, both actions are null, and each include still receives the null
            // presenter.
            finishAction = null;
            confirmAction = null;
        }
        if (l7 != 0L) {
            includeAppSetting.setPresenter(myHandler);
            includeMyInfo.setPresenter(myHandler);
            includeWeather.setPresenter(myHandler);
            pushBinding.setPresenter(myHandler);
            // The title text shares the code and the icon finishes the activity.
            ViewExtensionsKt.setOnSafeClick(tvTitle, confirmAction);
            ViewExtensionsKt.setOnSafeClick(ivIcon, finishAction);
        }
        if (l2 != 0L) {
            includeAppSetting.setProfileModel(myViewModel);
            includeMyInfo.setProfileModel(myViewModel);
            includeWeather.setProfileModel(myViewModel);
            pushBinding.setProfileModel(myViewModel);
        }
        // These run last so the includes apply the variables just set on them in the same pass.
        executeBindingsOn(includeMyInfo);
        executeBindingsOn(includeWeather);
        executeBindingsOn(includeAppSetting);
        executeBindingsOn(pushBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Any include with work pending also counts as pending here.
        if (includeMyInfo.hasPendingBindings()) {
            return true;
        }
        if (includeWeather.hasPendingBindings()) {
            return true;
        }
        if (includeAppSetting.hasPendingBindings()) {
            return true;
        }
        if (pushBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        // The call cascades so each include rebuilds all of its own bindings too.
        includeMyInfo.invalidateAll();
        includeWeather.invalidateAll();
        includeAppSetting.invalidateAll();
        pushBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int paramInt1,
            Object paramObject,
            int paramInt2
    ) {
        boolean hasChange;
        // Local field ids 0, 1 and 2 are the app-setting, weather and my-info includes; any other
        // id marks nothing.
        switch (paramInt1) {
            default:
                hasChange = false;
                break;
            case 2:
                hasChange = onChangeIncludeMyInfo((IncludeMyInfoBinding) paramObject, paramInt2);
                break;
            case 1:
                hasChange = onChangeIncludeWeather((ImageToolbarBinding) paramObject, paramInt2);
                break;
            case 0:
                hasChange = onChangeIncludeAppSetting((BaseMyBinding) paramObject, paramInt2);
                break;
        }
        return hasChange;
    }

    private boolean onChangeIncludeAppSetting(
            BaseMyBinding paramIncludeAppSettingBinding,
            int paramInt
    ) {
        boolean hasChange;
        // Only property id 0 marks the bit; any other id from the include is ignored and returns
        // false.
        if (paramInt == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            hasChange = true;
        } else {
            hasChange = false;
        }
        return hasChange;
    }

    private boolean onChangeIncludeMyInfo(
            IncludeMyInfoBinding paramIncludeMyInfoBinding,
            int paramInt
    ) {
        boolean hasChange;
        if (paramInt == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            hasChange = true;
        } else {
            hasChange = false;
        }
        return hasChange;
    }

    private boolean onChangeIncludeWeather(
            ImageToolbarBinding paramIncludeWeatherBinding,
            int paramInt
    ) {
        boolean hasChange;
        if (paramInt == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            hasChange = true;
        } else {
            hasChange = false;
        }
        return hasChange;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner) {
        // Forwarded to every include so their observations use the same owner.
        super.setLifecycleOwner(paramLifecycleOwner);
        includeMyInfo.setLifecycleOwner(paramLifecycleOwner);
        includeWeather.setLifecycleOwner(paramLifecycleOwner);
        includeAppSetting.setLifecycleOwner(paramLifecycleOwner);
        pushBinding.setLifecycleOwner(paramLifecycleOwner);
    }

    @Override
    public final void setPresenter(@Nullable MyActivity.MyHandler paramMyHandler) {
        presenter = paramMyHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // 2 is the presenter's variable id, matching setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setProfileModel(@Nullable MyViewModel paramMyViewModel) {
        profileModel = paramMyViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 18 is the profile model's variable id, matching setVariable.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, meaning this binding has no such variable.
        switch (variableId) {
            case 2:
                setPresenter((MyActivity.MyHandler) variable);
                return true;
            case 18:
                setProfileModel((MyViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * IncludedLayouts.setIncludes with the include names read from the layout ids (the names the layouts' root tags
     * carry); the hidden names given are not used.
     */
    private static void setIncludes(IncludedLayouts includes, int index, int[] indexes, int[] layoutIds,
            String[] hiddenNames) {
        String[] names = new String[layoutIds.length];
        for (int i = 0; i < layoutIds.length; i++) {
            // Example: R.layout.include_push yields the entry name include_push.
            names[i] = AppContext.get().getResources().getResourceEntryName(layoutIds[i]);
        }
        // Names, indexes and layout ids are paired by position, so indexes and layoutIds must line
        // up one to one.
        includes.setIncludes(index, names, indexes, layoutIds);
    }

    public static final class FinishAction implements Function0 {
        public MyActivity.MyHandler handler;

        @Override
        public final Object invoke() {
            // Ends the hosting activity; needs handler to be set, which executeBindings does
            // before wiring the icon.
            handler.activity.finish();
            return null;
        }
    }

    public static final class ConfirmAction implements Function0 {
        public MyActivity.MyHandler handler;

        @Override
        public final Object invoke() {
            final MyActivity.MyHandler handler = this.handler;

            // Throws NullPointerException if handler is null, before the event is logged.
            handler.getClass();
            String eventName = StringDecoder.decode("", "");
            // The event is logged on every tap, whether or not sharing goes ahead.
            Analytics.logCustomEvent(eventName);

            String code = null;
            // A null config leaves code null and takes the toast branch.
            ShareInfo config = AppSettings.config;
            if (config != null) {
                code = config.getCode();
            }
            // Nothing to share until the share info has been loaded
            if (code == null || code.length() == 0) {
                ToastUtils.showShort(R.string.pt999_request_fail);
            } else {
                // Both settings are written before shareText is called.
                AppSettings.verbose = true;
                String key = StringDecoder.decode("", "");
                AppSettings.store.put(true, key);

                ShareUtil.INSTANCE.getClass();
                // The code string itself is the shared text, sent from the hosting activity.
                ShareUtil.shareText(handler.activity, code);
            }
            return null;
        }
    }
}
