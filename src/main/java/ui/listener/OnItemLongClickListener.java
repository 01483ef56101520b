package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {

  /**
   * Called when a view of a list item is long-clicked.
   *
   * @param adapter The adapter of the item.
   * @param view    The long-clicked view.
   * @param index   The adapter index of the long-clicked item.
   */
  void onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
      int index);

}
