package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.ItemAdapter;

public interface OnItemLongClickListener {

  /**
   * Called when a view of a list item is long-clicked.
   *
   * @param adapter The adapter of the item.
   * @param view    The long-clicked view.
   * @param index   The adapter index of the long-clicked item.
   */
  void onItemLongClick(@NonNull ItemAdapter<?, ?> adapter, @NonNull View view,
      int index);

}
