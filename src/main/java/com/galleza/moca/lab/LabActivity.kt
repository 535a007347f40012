package com.galleza.moca.lab

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.galleza.moca.R
import com.galleza.moca.UserSettingBar
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityLabBinding

/**
 * The debug packages' lab page, opened from the settings title bar: its title bar goes back and
 * its WebP entry plays an animation in [WebpPlayerDialog].
 */
class LabActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // requireViewById throws at once when the id is missing from the layout.
        ActivityCompat.requireViewById<UserSettingBar>(this, R.id.titleBar).setLeftClick { finish() }
        ActivityCompat.requireViewById<View>(this, R.id.goto_webp_btn).setOnClickListener {
            WebpPlayerDialog(this).showDialog()
        }
    }
}
