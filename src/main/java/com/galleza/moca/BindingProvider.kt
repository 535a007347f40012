/*
 * Inflates the message list layout by reflectively calling the binding class's static
 * inflate(LayoutInflater), installs its root as the activity content and returns the binding.
 */
package com.galleza.moca

import android.app.Activity
import android.view.LayoutInflater
import com.galleza.moca.databinding.ActivityMessageListBinding

class BindingProvider(private val activity: Activity) : Function0<ActivityMessageListBinding> {
    override fun invoke(): ActivityMessageListBinding {
        // 通过反射调用生成的 inflate(LayoutInflater) 方法
        val inflate = ActivityMessageListBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )

        // The receiver is null because inflate is static.
        val binding = inflate.invoke(null, activity.layoutInflater) as ActivityMessageListBinding

        activity.setContentView(binding.root)

        return binding
    }
}
