/*
 * Base for settings screens: onCreate inflates the subclass's layout, then initBar binds
 * settingBar's left click to finishActivity, which back presses also reach.
 */
package com.galleza.moca

import android.os.Bundle
import android.view.View
import com.galleza.moca.base.BaseActivity

abstract class BaseSettingActivity : BaseActivity() {

    var settingBar: UserSettingBar? = null

    protected abstract fun getLayoutId(): Int

    protected open fun initBar() {
        // This is null when the layout lacks this id, and the click wiring is then skipped.
        settingBar = findViewById(R.id.settingBar) as UserSettingBar?
        settingBar?.setLeftClick(object : Function1<View, Unit> {
            override fun invoke(it: View) {
                finishActivity()
            }
        })
    }

    protected open fun finishActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // This must follow setContentView, since findViewById searches the inflated layout.
        initBar()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishActivity()
    }

}
