/*
 * Gives ViewModelLazy the activity's ViewModelStore, so the view model lives as long as that
 * store.
 */
package com.syrevel.family.ui.friends

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
