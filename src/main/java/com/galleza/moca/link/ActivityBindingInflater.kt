/*
 * Looks up the binding's static inflate(LayoutInflater) method by reflection, calls it with the
 * activity's inflater, sets the result's root as the content view and returns the binding.
 */
package com.galleza.moca.link

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding

class ActivityBindingInflater(private val activity: Activity) : Function0<ViewBinding> {
    override fun invoke(): ActivityVideoLinkOne2oneBinding {
        val method = ActivityVideoLinkOne2oneBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // The receiver is null because inflate is called as a static method.
        val binding = method.invoke(null, activity.layoutInflater) as ActivityVideoLinkOne2oneBinding
        activity.setContentView(binding.root)
        return binding
    }
}
