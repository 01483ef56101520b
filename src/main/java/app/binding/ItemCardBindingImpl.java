/*
 * Binds a card item layout to a card model and four optional visibility flags. Each setter stores
 * its value, ORs one dirty bit and requests a rebind. executeBindings snapshots and clears the
 * bits under the lock and updates only the views whose inputs changed. A model change rebinds
 * seven click targets, each through a reused handler that forwards to one CardActions callback.
 * Each Boolean flag shows or hides one view. invalidateAll sets bit 0x20, which every branch also
 * tests, forcing a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.location.ViewExtensionsKt;

import app.card.CardActions;
import app.common.CardViewModel;

import kotlin.jvm.functions.Function0;

public final class ItemCardBindingImpl extends ItemCardBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    @NonNull
    public final AppCompatImageView bottomImage;

    /**
     * Handlers are created on the first bind with a non-null model and then kept; later binds only
     * repoint their target.
     */
    public ActionAHandler handlerA;
    public ActionBHandler handlerB;
    public ActionCHandler handlerC;
    public ActionDHandler handlerD;
    public ActionEHandler handlerE;
    public ActionFHandler handlerF;
    public ActionGHandler handlerG;
    /**
     * Bits 0x1 to 0x10 track the five setters and 0x20 a full rebind.
     */
    public long dirtyFlags;

    public ItemCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ItemCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 4, 6 and 3 become the left root, right root and title text held by the base class.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[4], (LinearLayoutCompat) bindings[6], (AppCompatTextView) bindings[3]);
        // Replaced at the end of the constructor by invalidateAll, which leaves only bit 0x20.
        this.dirtyFlags = -1L;
        CardView cvLeft = (CardView) bindings[9];
        LinearLayoutCompat llRight = (LinearLayoutCompat) bindings[10];
        this.leftRoot.setTag(null);
        this.rightRoot.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.leftImage = (AppCompatImageView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (AppCompatImageView) bindings[2];
        this.rightImage.setTag(null);
        this.leftPanel = (LinearLayoutCompat) bindings[5];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayoutCompat) bindings[7];
        this.rightPanel.setTag(null);
        this.bottomImage = (AppCompatImageView) bindings[8];
        this.bottomImage.setTag(null);
        this.titleText.setTag(null);
        root.setTag(com.locationshare.family.phone.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setFourthVisible(@Nullable Boolean fourthVisible) {
        this.fourthVisible = fourthVisible;
        synchronized (this) {
            // Bit 0x10 selects only the bottom image's visibility branch in executeBindings.
            this.dirtyFlags |= 0x10L;
        }

        // The ids passed to notifyPropertyChanged match those setVariable accepts: 11 fourth, 12
        // second, 17 third, 10 first, 5 model.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setSecondVisible(@Nullable Boolean secondVisible) {
        this.secondVisible = secondVisible;
        synchronized (this) {
            // Bit 0x4 drives only the title text's visibility.
            this.dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setThirdVisible(@Nullable Boolean thirdVisible) {
        this.thirdVisible = thirdVisible;
        synchronized (this) {
            // Bit 0x8 drives only the right panel's visibility.
            this.dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so a setter racing with this pass marks its bit again
        // for the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CardActions viewModel = this.viewModel;
        Boolean firstVisible = this.firstVisible;
        Boolean secondVisible = this.secondVisible;
        Boolean thirdVisible = this.thirdVisible;
        Boolean fourthVisible = this.fourthVisible;
        // These stay null unless the model is non-null, so a null model binds null click actions
        // to all seven views.
        ActionAHandler actionA = null;
        ActionBHandler actionB = null;
        ActionCHandler actionC = null;
        ActionDHandler actionD = null;
        ActionEHandler actionE = null;
        ActionFHandler actionF = null;
        ActionGHandler actionG = null;
        // Bit 0x1 marks a new view model, 0x2..0x10 the visibility inputs, 0x20 a full rebind.
        if ((flags & 0x21L) != 0L && viewModel != null) {
            actionA = this.handlerA;
            if (actionA == null) {
                actionA = new ActionAHandler();
                this.handlerA = actionA;
            }

            // A handler's target is set right after the handler is created, before any view can
            // receive it.
            actionA.target = viewModel;
            actionB = this.handlerB;
            if (actionB == null) {
                actionB = new ActionBHandler();
                this.handlerB = actionB;
            }

            actionB.target = viewModel;
            actionC = this.handlerC;
            if (actionC == null) {
                actionC = new ActionCHandler();
                this.handlerC = actionC;
            }

            actionC.target = viewModel;
            actionD = this.handlerD;
            if (actionD == null) {
                actionD = new ActionDHandler();
                this.handlerD = actionD;
            }

            actionD.target = viewModel;
            actionE = this.handlerE;
            if (actionE == null) {
                actionE = new ActionEHandler();
                this.handlerE = actionE;
            }

            actionE.target = viewModel;
            actionF = this.handlerF;
            if (actionF == null) {
                actionF = new ActionFHandler();
                this.handlerF = actionF;
            }

            actionF.target = viewModel;
            actionG = this.handlerG;
            if (actionG == null) {
                actionG = new ActionGHandler();
                this.handlerG = actionG;
            }

            actionG.target = viewModel;
        }

        // Zero is View.VISIBLE; when a branch is skipped the value is never applied, because the
        // matching setVisibility call is skipped too.
        int firstVisibility = 0;
        if ((flags & 0x22L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the view: null or
            // false gives 8 (View.GONE), true gives 0.
            boolean visible = safeUnbox(firstVisible);
            flags |= visible ? 512L : 256L;
            firstVisibility = !visible ? 8 : 0;
        }

        int secondVisibility = 0;
        // Mask 0x24 fires for setSecondVisible (0x4) or invalidateAll (0x20); the other flags
        // follow the same pattern with their own bits.
        if ((flags & 0x24L) != 0L) {
            boolean visible = safeUnbox(secondVisible);
            flags |= visible ? 8192L : 4096L;
            secondVisibility = !visible ? 8 : 0;
        }

        int thirdVisibility = 0;
        if ((flags & 0x28L) != 0L) {
            boolean visible = safeUnbox(thirdVisible);
            flags |= visible ? 128L : 64L;
            thirdVisibility = !visible ? 8 : 0;
        }

        int fourthVisibility = 0;
        if ((flags & 0x30L) != 0L) {
            boolean visible = safeUnbox(fourthVisible);
            flags |= visible ? 2048L : 1024L;
            fourthVisibility = !visible ? 8 : 0;
        }

        // Same mask as the handler block, so listeners change exactly when the handlers were
        // refreshed.
        if ((flags & 0x21L) != 0L) {
            // Each view is paired with the handler whose invoke calls the callback of the same
            // name, e.g. leftRoot with B and onLeftRootClick.
            ViewExtensionsKt.setOnSafeClick(this.leftRoot, actionB);
            ViewExtensionsKt.setOnSafeClick(this.rightRoot, actionD);
            ViewExtensionsKt.setOnSafeClick(this.leftImage, actionA);
            ViewExtensionsKt.setOnSafeClick(this.rightImage, actionF);
            ViewExtensionsKt.setOnSafeClick(this.leftPanel, actionG);
            ViewExtensionsKt.setOnSafeClick(this.rightPanel, actionE);
            ViewExtensionsKt.setOnSafeClick(this.bottomImage, actionC);
        }

        // First flag controls leftRoot, third rightPanel, fourth bottomImage and second titleText;
        // rightRoot, leftPanel and the two side images have no flag.
        if ((flags & 0x22L) != 0L) {
            this.leftRoot.setVisibility(firstVisibility);
        }

        if ((flags & 0x28L) != 0L) {
            this.rightPanel.setVisibility(thirdVisibility);
        }

        if ((flags & 0x30L) != 0L) {
            this.bottomImage.setVisibility(fourthVisibility);
        }

        if ((flags & 0x24L) != 0L) {
            this.titleText.setVisibility(secondVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // False only once executeBindings has consumed every bit.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 32 (0x20) drops pending setter bits, but 0x20 is in every mask, so all
            // branches run anyway.
            this.dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingField) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at its
        // cast.
        if (11 == variableId) {
            setFourthVisible((Boolean) variable);
        } else if (12 == variableId) {
            setSecondVisible((Boolean) variable);
        } else if (17 == variableId) {
            setThirdVisible((Boolean) variable);
        } else if (5 == variableId) {
            setViewModel((CardViewModel) variable);
        } else if (10 == variableId) {
            setFirstVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setViewModel(@Nullable CardViewModel viewModel) {
        // The CardViewModel goes into a CardActions field, and the handlers call it through that
        // type.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setFirstVisible(@Nullable Boolean firstVisible) {
        this.firstVisible = firstVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Each handler forwards invoke to one CardActions callback on its target and returns null.
     */
    public static final class ActionAHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onLeftImageClick();
            return null;
        }
    }

    public static final class ActionBHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onLeftRootClick();
            return null;
        }
    }

    public static final class ActionCHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onBottomImageClick();
            return null;
        }
    }

    public static final class ActionDHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onRightRootClick();
            return null;
        }
    }

    public static final class ActionEHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onRightPanelClick();
            return null;
        }
    }

    public static final class ActionFHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onRightImageClick();
            return null;
        }
    }

    public static final class ActionGHandler implements Function0 {
        public CardActions target;

        @Override
        public final Object invoke() {
            this.target.onLeftPanelClick();
            return null;
        }
    }

    static {
        // Views without binding tags that still need a slot: the left card view and the right
        // linear layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.locationshare.family.phone.R.id.cv_left, 9);
        viewIdMap.put(com.locationshare.family.phone.R.id.ll_right, 10);
    }
}
