package com.galleza.moca

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The screen's binding, made on first use from the binding class's static inflate(LayoutInflater)
 * and set as the content view then, so it replaces any layout set before.
 */
inline fun <reified VB : ViewBinding> Activity.binding() = lazy {
    // inflate is static on the generated binding class, so it is invoked with a null receiver; the
    // reified VB supplies the class.
    val binding = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
    setContentView(binding.root)
    binding
}
