package com.galleza.moca

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.startup.AppLifecycleListener
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.login.facebook.FacebookLoginManager
import com.galleza.moca.login.google.GoogleLoginManager
import com.galleza.moca.login.phone.PhoneSignInActivity
import com.galleza.moca.login.visitor.VisitorLoginManager
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.databinding.ActivitySignUpBinding

/**
 * The sign-in screen: [MajorSignInFragment] lists the ways in and calls back here through
 * [AppLifecycleListener]: onStart for Google, onStop for Facebook, onCreate2 for a phone number,
 * onDestroy2 for a visitor account.
 */
class SignUpActivity : BaseActivity(), AppLifecycleListener {

    companion object {
        private const val EXTRA_FROM_SOURCE = "fromSource"

        @JvmStatic
        fun launch(context: Context, fromSource: String?) {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(EXTRA_FROM_SOURCE, fromSource)
            // A context that is not an activity needs NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    val fromSource: String?
        get() = intent.getStringExtra(EXTRA_FROM_SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySignUpBinding.inflate(layoutInflater).root)
        // The Google result launcher can only be registered before the screen starts.
        GoogleLoginManager.setupActivity(this)
        // Only on first creation. After recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, MajorSignInFragment.create())
                .commit()
        }
    }

    @Deprecated("Facebook's sign-in answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FacebookLoginManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A tap arrives while the screen is resumed; the system calls these two while the screen is
     * not, and then they are the activity's own start and stop.
     */
    private fun isTap() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    public override fun onStart() {
        // A resumed activity is never started by the system, so this branch is only a tap. Every
        // other call must reach super, which the platform requires.
        if (isTap()) {
            GoogleLoginManager.startSignIn()
        } else {
            super.onStart()
        }
    }

    public override fun onStop() {
        // Same rule as onStart: while resumed this is the Facebook tap, otherwise the system's
        // stop, which must reach super.
        if (isTap()) {
            FacebookLoginManager.login(this)
        } else {
            super.onStop()
        }
    }

    override fun onCreate2(savedInstanceState: Bundle?) {
        // The bundle the fragment passed is handed on as is to the phone sign-in screen.
        PhoneSignInActivity.startWithBundle(this, savedInstanceState)
    }

    override fun onDestroy2() {
        VisitorLoginManager.startVisitorLogin(this, null)
    }
}
