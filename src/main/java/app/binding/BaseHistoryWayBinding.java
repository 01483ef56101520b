/*
 * Serves as the abstract data binding base for the travel-history screen. It holds the included
 * toolbar card binding, two list containers and a seek bar. It also carries the map view model and
 * a map control callback as variables, whose setters are abstract. The constructor reserves five
 * observable field slots in ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MapViewModel;

import com.syrevel.family.ui.HistoryWayActivity;
import com.locationshare.family.phone.R;
import androidx.viewbinding.ViewBinding;

public abstract class BaseHistoryWayBinding extends ViewDataBinding {

    @NonNull public final ItemCardBinding toolbarBinding;

    @NonNull public final LinearLayoutCompat leftList;

    @NonNull public final LinearLayoutCompat rightList;

    @NonNull public final AppCompatSeekBar seekBar;

    public MapViewModel viewModel;

    public HistoryWayActivity.MapControlCallback historyWay;

    public BaseHistoryWayBinding(
        Object bindingComponent,
        View root,
        ItemCardBinding toolbarBinding,
        LinearLayoutCompat leftList,
        LinearLayoutCompat rightList,
        AppCompatSeekBar seekBar
    ) {
        super(bindingComponent, root, 5);
        this.toolbarBinding = toolbarBinding;
        this.leftList = leftList;
        this.rightList = rightList;
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable MapViewModel viewModel);

    public abstract void setHistoryWay(@Nullable HistoryWayActivity.MapControlCallback historyWay);

    /** The included include_toolbar (its root is ll_toolbar), as a view binding of its own. */
    public ViewBinding getToolbar() {
        // Looks the toolbar up once per call and captures the result. The returned binding's
        // getRoot is therefore null when ll_toolbar is absent, and it does not follow later
        // changes to the tree.
        View toolbar = getRoot().findViewById(R.id.ll_toolbar);
        return () -> toolbar;
    }
}
