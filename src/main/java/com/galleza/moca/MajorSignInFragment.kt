/*
 * Sign-in screen that forwards each sign-up choice to the host context as a call on
 * AppLifecycleListener. onAttach must run before any click, since it sets mLoginClickListener by
 * casting the context. A host that does not implement AppLifecycleListener fails there with a
 * ClassCastException. The visitor option is wired only when InkeConfig.sGoogleMarket is true.
 */
package com.galleza.moca

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.startup.AppLifecycleListener
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.databinding.FragmentSignInMajorBinding

class MajorSignInFragment : Fragment(R.layout.fragment_sign_in_major) {

    private val binding: FragmentSignInMajorBinding by ViewBindingProperty(FragmentSignInMajorBinding::class.java)
    private lateinit var mLoginClickListener: AppLifecycleListener

    companion object {

        fun create(): MajorSignInFragment {
            return MajorSignInFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLoginClickListener = context as AppLifecycleListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button checks ClickGuard.isClickAllowed first: Facebook calls onStop, Google calls
        // onStart, and phone calls onCreate2(null).
        binding.signUpWithFacebook.setOnClickListener {
            if (!ClickGuard.isClickAllowed(it)) return@setOnClickListener
            mLoginClickListener.onStop()
        }
        binding.signUpWithGoogle.setOnClickListener {
            if (!ClickGuard.isClickAllowed(it)) return@setOnClickListener
            mLoginClickListener.onStart()
        }
        binding.signUpWithPhone.setOnClickListener {
            if (!ClickGuard.isClickAllowed(it)) return@setOnClickListener
            mLoginClickListener.onCreate2(null)
        }

        if (InkeConfig.sGoogleMarket) {
            try {
                binding.signUpWithVisitor.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                // Hidden only when the host is a SignUpActivity whose fromSource equals
                // TO_SIGN_IN; any other host makes the cast fail, and the catch shows the option.
                if ((activity as SignUpActivity).fromSource != "TO_SIGN_IN") {
                    binding.signUpWithVisitor.visibility = View.VISIBLE
                } else {
                    binding.signUpWithVisitor.visibility = View.GONE
                }
            } catch (e: ClassCastException) {
                binding.signUpWithVisitor.visibility = View.VISIBLE
            }
            // Visitor sign-up calls onDestroy2, behind the same click guard.
            binding.signUpWithVisitor.setOnClickListener {
                if (!ClickGuard.isClickAllowed(it)) return@setOnClickListener
                mLoginClickListener.onDestroy2()
            }
        }
    }
}
