package app.location

import adapter.ItemAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils

fun View.setOnSafeClick(onClick: () -> Unit) {
    // 利用已有的节流点击
    ViewUtils.setViewThrottledClick(this) { onClick() }
}

fun RecyclerView.bindAdapter(adapter: ItemAdapter<*, *>) {
    this.adapter = adapter
}

fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration) {
    addItemDecoration(decoration)
}

fun RecyclerView.bindLayoutManager(manager: LinearLayoutManager) {
    layoutManager = manager
}
