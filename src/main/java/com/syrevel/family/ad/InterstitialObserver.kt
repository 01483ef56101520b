/*
 * Dismisses an optional dialog on lifecycle events, reading a shared BooleanRef so that whoever
 * else holds the flag decides whether resuming closes it; destruction dismisses it regardless.
 */
package com.syrevel.family.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import strings.StringDecoder
import app.base.BaseDialogFragment
import kotlin.jvm.internal.Ref

/**
 * 生命周期观察者：在回调中关闭广告相关的对话框。
 */
class InterstitialObserver(
    private val shownFlag: Ref.BooleanRef,
    private val callback: BaseDialogFragment<*>?,
    unused: String  // 未使用
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Read on each resume, not captured, so any later change to the shared flag takes effect.
        if (shownFlag.element) {
            callback?.dismissSafely()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        callback?.dismissSafely()
    }
}
