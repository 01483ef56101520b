/*
 * Gives ViewModelLazy the activity's default ViewModel factory, read only when the view model is
 * first created.
 */
package com.syrevel.family.ui.friends

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
