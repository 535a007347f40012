/*
 * Shows a list of app languages and applies the chosen one only when the save button is pressed.
 * onCreate reads the current locale's language code and loads two string arrays that must line up
 * by index: locale codes and their display labels. The adapter shows the labels, marks the
 * selected row and reports each newly tapped index, which onCreate maps back into the codes array
 * to update a pending choice. Saving an unchanged choice just navigates back; a different one
 * calls markLocaleSetup and setLanguage, then finishes.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityLanguageSettingBinding
import com.galleza.moca.databinding.ItemSettingsLanguageBinding
import lib.app.base.ui.activity.config.StatusBarStyle
import base.view.window.system.bar.StatusBarUtils
import app.voice2.LocaleUtils
import lib.common.core.util.StringResolver
import app.locale.LocaleCompat
import app.autotrack.BindingViewHolder
import app.ui.click.ClickGuard

@StatusBarStyle(darkStatusBar = false, translucentStatus = true, fitSystemWindows = false)
class LanguageSettingsActivity : BaseActivity() {


    /**
     * Lazy, so the first access (the binding.run in onCreate) inflates the layout and installs it
     * with setContentView.
     */
    val binding: ActivityLanguageSettingBinding by lazy {
        ActivityLanguageSettingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private lateinit var appLanguage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty string when no locale is returned, which matches no entry in the
        // codes array.
        this.appLanguage = LocaleCompat.getLocale(this)?.language ?: ""

        val languageLocaleValue = StringResolver.getStringArray(R.array.language_array_locale).toList()
        // The adapter index of a label is used directly into languageLocaleValue, so both arrays
        // need the same length and order.
        val languageLocaleLabel = StringResolver.getStringArray(R.array.language_array_label).toList()

        binding.run {
            // Pending choice; only applied when the save button is pressed.
            var selectedLanguage = appLanguage

            titleBar.setNavListener { view ->
                if (ClickGuard.isClickAllowed(view)) {
                    onBackPressed()
                }
            }

            titleBar.setRightButton(getString(R.string.save_btn_title)) {
                // Compares against the language read at startup, so tapping another row and then
                // the original one again counts as no change.
                if (selectedLanguage == appLanguage) {
                    onBackPressed()
                } else {
                    LocaleUtils.markLocaleSetup()
                    setLanguage(selectedLanguage)
                    finish()
                }
            }

            statusBarSpace.layoutParams = statusBarSpace.layoutParams.apply {
                height = StatusBarUtils.getStatusBarHeight(this@LanguageSettingsActivity)
            }

            // indexOf gives -1 when the current code is missing from the array; then no row shows
            // the check mark.
            val selectedPosition = languageLocaleValue.indexOf(selectedLanguage)

            recyclerView.layoutManager = LinearLayoutManager(this@LanguageSettingsActivity)
            recyclerView.adapter = LanguageAdapter(languageLocaleLabel,
                selectedPosition) {
                selectedLanguage = languageLocaleValue[it]
            }
        }
    }

    inner class LanguageAdapter(
        private val languages: List<String>,
        private var selectedPosition: Int,
        private val onLanguageSelected: ((Int) -> Unit)?
    ) : RecyclerView.Adapter<BindingViewHolder<ItemSettingsLanguageBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemSettingsLanguageBinding> {
            return BindingViewHolder(ItemSettingsLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemSettingsLanguageBinding>, position: Int) {
            holder.binding.run {
                labelText.text = languages[position]

                checkImage.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

                // The listener captures the position at bind time, which stays correct because
                // every selection change rebinds all rows.
                root.setOnClickListener { view ->
                    if (ClickGuard.isClickAllowed(view)) {
                        if (position != selectedPosition) {
                            onLanguageSelected?.invoke(position)
                            selectedPosition = position
                            // Rebinding every row hides the old check mark and shows the new one.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int = languages.size
    }

    companion object {
        /**
         * Launches this screen from any activity with a plain explicit intent carrying no extras.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LanguageSettingsActivity::class.java))
        }
    }
}
