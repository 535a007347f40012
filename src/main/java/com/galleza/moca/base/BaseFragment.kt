/*
 * Gives fragments a shared base that saves no instance state and strips saved fragment state
 * before view state is restored. The onViewCreated and onDestroyView overrides only forward to
 * super.
 */
package com.galleza.moca.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

@Suppress("UNUSED")
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    open val isAnimationEnabled = false
    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is intentionally not saved.
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
        } finally {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
        } finally {

        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Removing the support library fragment key keeps nested fragment state from being
        // restored.
        savedInstanceState?.remove("android:support:fragments")
        super.onViewStateRestored(savedInstanceState)
    }
}
