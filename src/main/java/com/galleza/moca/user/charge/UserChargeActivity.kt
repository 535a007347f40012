/*
 * Hosts the charge screen. The Builder launches it with an "arg_from" label, and onCreate sets the
 * container layout. A posted task then places a UserChargeFragment into that container and passes
 * the same label on as the fragment's argument.
 */
package com.galleza.moca.user.charge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import lib.app.base.ui.activity.config.StatusBarStyle

@StatusBarStyle(translucentStatus = true, darkStatusBar = false, fitSystemWindows = false)
class UserChargeActivity : BaseActivity() {
    class Builder(private val context : Context) {

        fun start(from:String){
            val intent = Intent(context,UserChargeActivity::class.java).apply {
                putExtra("arg_from",from)
            }
            context.startActivity(intent)
        }
    }
    /**
     * Replace swaps out whatever fragment already sits in the container, and the new one is tagged
     * with the fragment class's simple name.
     */
    private fun alreadyLoadContentView() {
        val fragment = UserChargeFragment()
        val args = Bundle()
        args.putString("arg_from", getFrom())
        fragment.arguments = args
        val fr = supportFragmentManager.beginTransaction()
        fr.replace(R.id.fr_container, fragment, UserChargeFragment::class.java.simpleName)
        fr.commit()
    }

    /**
     * Returns "" when the intent or the extra is missing, so the fragment always gets a non-null
     * label.
     */
    private fun getFrom() : String {
        val i = intent ?: return ""
        return i.getStringExtra("arg_from") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_charege)
        // Posting defers the fragment transaction until after onCreate returns and the decor view
        // reaches the task in its queue.
        window.decorView.post(::alreadyLoadContentView)
    }
}
