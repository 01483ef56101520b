/*
 * Base for binding-backed activities: wraps every context through the locale manager and logs an
 * analytics event on creation.
 */
package app.map2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.analytics.Analytics
import app.locale.LocaleManager
import binding.ViewBinding
import core.base.BindingActivity
import strings.StringDecoder

/** Base activity that applies the app locale and logs its creation. */
abstract class BaseActivity<T : ViewBinding> : BindingActivity<T>() {

    final override fun attachBaseContext(newBase: Context?) {
        // Wrapping the context before attaching it makes resources resolve in the app locale from
        // the first lookup.
        super.attachBaseContext(LocaleManager.applyAppLocale(newBase))
    }

    /**
     * Both overrides are final, so subclasses cannot skip locale handling. The locale is reapplied
     * before the superclass processes the new configuration.
     */
    final override fun onConfigurationChanged(config: Configuration) {
        LocaleManager.applyAppLocale(this)
        super.onConfigurationChanged(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }
}
