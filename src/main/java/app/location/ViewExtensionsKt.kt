/*
 * Kotlin extensions that give views throttled clicks and let a RecyclerView take an adapter, a
 * decoration or a layout manager, each of which may be null.
 */
@file:JvmName("ViewExtensionsKt")

package app.location

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils

/**
 * A null onClick still installs the throttled handler, which then does nothing when tapped.
 */
fun View.setOnSafeClick(onClick: (() -> Any?)?) {
    // 利用已有的节流点击
    ViewUtils.setViewThrottledClick(this) { onClick?.invoke() }
}

fun RecyclerView.bindAdapter(adapter: ItemAdapter<*, *>?) {
    // A null adapter detaches the current one.
    this.adapter = adapter
}

fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration?) {
    // A null decoration is ignored, while a non-null one is added after any existing ones.
    decoration?.let { addItemDecoration(it) }
}

fun RecyclerView.bindLayoutManager(manager: LinearLayoutManager?) {
    // A null manager clears the current layout manager.
    layoutManager = manager
}
