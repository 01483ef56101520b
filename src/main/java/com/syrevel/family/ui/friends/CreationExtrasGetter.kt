/*
 * Gives ViewModelLazy the activity's default CreationExtras, read each time it is invoked.
 */
package com.syrevel.family.ui.friends

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
