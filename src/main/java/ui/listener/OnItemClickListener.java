package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

  /**
   * Called when a view of a list item is clicked.
   *
   * @param adapter The adapter of the item.
   * @param view    The clicked view.
   * @param index   The adapter index of the clicked item.
   */
  void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
      int index);

}
