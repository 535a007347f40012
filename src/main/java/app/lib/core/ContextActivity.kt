package app.lib.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.home.fragmentActivity

/**
 * The FragmentActivity this context belongs to, or null for an application or service context.
 */
val Context.ctx: FragmentActivity?
    get() = fragmentActivity()
