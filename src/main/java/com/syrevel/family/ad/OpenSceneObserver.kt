/*
 * Defers an open ad until the splash activity resumes with the pending flag set, then launches it
 * on a main-thread coroutine and unregisters itself so it fires once; adShownFlag is true from
 * each pause until the next resume.
 */
package com.syrevel.family.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrevel.family.ui.SplashAdCallback
import strings.StringDecoder
import com.syrevel.family.ui.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ad.scene.open.OpenScene.showOpenAd

/**
 * 生命周期观察者：按 pending 标志触发开屏广告，触发后移除自身。
 */
class OpenSceneObserver(
    private val adShownFlag: Ref.BooleanRef,
    private val pendingFlag: Ref.BooleanRef,
    private val unitId: String,
    private val lifecycle: Lifecycle,
    private val activity: SplashActivity,
    private val tokenRef: Ref.ObjectRef<String>,
    private val timeoutMillis: Long,
    private val session: SplashAdCallback
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Reset on every resume, before the pending check, so the flag only marks the gap between
        // a pause and a resume.
        adShownFlag.element = false
        if (pendingFlag.element) {
            // Cleared before launching so a later resume of this observer cannot start the ad a
            // second time.
            pendingFlag.element = false
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // tokenRef.element is read when the coroutine runs, so the token value at that moment
            // is used rather than the one at construction.
            MainScope().launch {
                showOpenAd(unitId, activity, tokenRef.element, timeoutMillis, session)
            }
            lifecycle.removeObserver(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        adShownFlag.element = true
    }
}
