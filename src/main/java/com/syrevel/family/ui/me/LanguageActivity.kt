/*
 * Lets the user pick the app language from a list and applies the choice when the screen is left.
 * The adapter shows the KEYS list, while a selection is read from VALUES at the same position, so
 * the two lists must stay parallel. Both the toolbar back button and the hardware back key go
 * through applyLanguage. If nothing changed, it just finishes the screen. Otherwise it stores the
 * new language, updates the locale, closes every tracked activity and restarts the main screen.
 */
package com.syrevel.family.ui.me

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.LanguageAdapter
import app.analytics2.AnalyticsConfig
import app.base.BaseActivity
import app.binding.LanguageBinding
import compat.ColorResolver
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity
import app.core.AppContext
import decoration.DividerDecoration
import language.AppLanguage
import app.locale.LocaleManager
import util.Prefs
import statusbar.applyStatusBarColor
import strings.StringDecoder
import share.setupToolbar
import util.ActivityStack
import app.viewmodel.StubViewModel

class LanguageActivity : BaseActivity<LanguageBinding>() {

    private val viewModel: StubViewModel by viewModels()

    /**
     * Holds the pending choice, which takes effect only in applyLanguage.
     */
    private var currentLanguage = AppLanguage.resolveAppLanguage()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val grayColor = ColorResolver.getColor(this, R.color.c1_1)
        applyStatusBarColor(grayColor)
        binding.toolbar.setupToolbar(R.string.pt999_mine_lang, rootBack = grayColor) {
            applyLanguage()
        }

        binding.lifecycleOwner = this
        binding.setup()
        // creates the view model before the binding is bound
        viewModel
        binding.bind()

        // indexOf returns -1 if the resolved language is not in VALUES, and that value goes to the
        // adapter unchanged.
        val currentPos = AppLanguage.VALUES.value.indexOf(currentLanguage)

        binding.setLayoutManager(LinearLayoutManager(this))
        // Converts 12 dp with the system display metrics and truncates the result, for example 24
        // px at density 2.0. The transparent color makes the divider pure spacing.
        val dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
        val dividerColor = ColorResolver.getColor(this, R.color.transparent)
        binding.addItemDecoration(DividerDecoration(this, dividerHeight, dividerColor))
        val adapter = LanguageAdapter(AppLanguage.KEYS.value)
        adapter.selectedPosition = currentPos
        adapter.listener = { position: Int ->
            currentLanguage = AppLanguage.VALUES.value[position]
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
        binding.setAdapter(adapter)
    }

    private fun applyLanguage() {
        // Compared with a fresh resolveAppLanguage, so picking the language already in use only
        // closes the screen.
        if (currentLanguage != AppLanguage.resolveAppLanguage()) {
            val language = currentLanguage
            LocaleManager.language = language
            LocaleManager.store.put(language, StringDecoder.decode("", ""))
            AppLanguage.selectedLanguage = language
            AppLanguage.applyAppLocale(AppContext.getAppContext())

            AnalyticsConfig.INSTANCE.mediaSource = currentLanguage
            if (!TextUtils.isEmpty(currentLanguage)) {
                Prefs.putString("", currentLanguage)
            }

            // close every open activity before the app restarts in the new language
            try {
                val activities = ActivityStack.activities!!
                // Loops over an array copy, so finishing activities does not disturb the loop even
                // if the list changes meanwhile.
                for (activity in activities.toTypedArray()) {
                    activity?.finish()
                }
                ActivityStack.activities!!.clear()
                System.gc()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Started after the stack is cleared, so the new main screen is not finished by the
            // loop above.
            MainActivity.IntentFactory.startMain()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Repeats of a held back key are ignored, and every key press returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            applyLanguage()
        }
        return false
    }

    override fun initData() {

    }

    override fun createBinding() = DataBindingUtil.setContentView<LanguageBinding>(this, R.layout.activity_language)
}
