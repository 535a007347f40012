package com.galleza.moca.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galleza.moca.databinding.ActivityAddHelloRecordBinding

class BindingInflater(val activity: Activity) : () -> ViewBinding {
    // Inflates the binding through its static inflate method and makes its root the content view
    override fun invoke(): ViewBinding {
        // Looked up by reflection, so a missing or renamed inflate(LayoutInflater) fails only at
        // runtime, and a different return type throws ClassCastException.
        val binding = ActivityAddHelloRecordBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater) as ActivityAddHelloRecordBinding
        // Root must be set as content before returning so callers find views attached.
        activity.setContentView(binding.root)
        return binding
    }

}
