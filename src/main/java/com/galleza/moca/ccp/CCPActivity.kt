/*
 * Shows a list of countries for the user to pick from and returns the choice to the caller as
 * JSON. The companion loader fills the Country data on the IO dispatcher, in a language chosen
 * from the locale. onCreate wires up the title bar, the status bar spacer, the side letter bar and
 * the list. After loading, it copies Country.list() into both lists and sets the adapter. Picking
 * a row sets RESULT_OK with the country under "ccp_country" and finishes. LetterListener shows the
 * letter being pressed and scrolls to that letter's position.
 */
package com.galleza.moca.ccp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.country.picker.CountryListAdapter as CountryAdapter
import app.country.picker.SectionIndexer
import com.galleza.moca.binding
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.databinding.ActivityCcpBinding
import androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
import app.locale.LocaleCompat
import androidx.core.content.ContextCompat
import lib.app.base.ui.activity.config.StatusBarStyle
import app.ui.StatusBarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

@StatusBarStyle(translucentStatus = true, fitSystemWindows = false, darkStatusBar = false)
class CCPActivity : IngKeeBaseActivity() {
    companion object {
        // Loads the country data in Simplified Chinese for a "zh" locale, otherwise in English
        suspend fun loadCCPConfig(context: Context) {
            // A null locale gives a null language, which falls to the else branch, so English is
            // used.
            val language = when (LocaleCompat.getLocale(context)?.language?.lowercase(Locale.getDefault())) {
                "zh" -> Language.SIMPLIFIED_CHINESE
                else -> Language.ENGLISH
            }

            withContext(Dispatchers.IO) {
                try {
                    Country.load(context, language)
                } catch (failure: Exception) {
                    Logger.error("加载国家/地区资源失败, ${failure.message}")
                }
            }
        }
    }
    private val binding: ActivityCcpBinding by binding<ActivityCcpBinding>()
    /**
     * Holds a copy of displayedCountries taken after loading; only displayedCountries is given to
     * the adapter.
     */
    private val countries = ArrayList<Country>()
    private val displayedCountries = ArrayList<Country>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.titleBar.setNavListener {
            // Back runs only when ClickGuard.allowClick accepts the tap.
            if (ClickGuard.allowClick(it)) {
                onBackPressed()
            }
        }
        // The status bar is translucent and the window does not fit system windows, so this spacer
        // takes the status bar height to keep the content below it.
        binding.statusBarSpace.updateLayoutParams<ViewGroup.LayoutParams> {
            height = StatusBarUtil.getStatusBarHeight(this@CCPActivity)
        }

        binding.sideBar.setOnLetterChangeListener(LetterListener(binding))

        binding.ccpRecyclerView.layoutManager = LinearLayoutManager(this)

        val itemDecoration = DividerItemDecoration(this@CCPActivity, VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ccp_list_divider)!!)
        binding.ccpRecyclerView.addItemDecoration(itemDecoration)
        // Runs in the lifecycle scope, so it is cancelled with the activity. Until loading ends no
        // adapter is set, so the list is empty and letter presses return early.
        lifecycleScope.launch {
            loadCCPConfig(this@CCPActivity)
            displayedCountries.clear()
            displayedCountries.addAll(Country.list())
            countries.clear()
            countries.addAll(displayedCountries)

            binding.ccpRecyclerView.adapter = CountryAdapter(displayedCountries, { country ->
                val data = Intent().apply {
                    putExtra("ccp_country", country.toJson())
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            })
        }
    }

    class LetterListener(private val binding: ActivityCcpBinding) : SideBar.OnLetterChangeListener {
        override fun onLetterReleased() {
            binding.letterView.visibility = View.GONE
        }

        override fun onLetterChanged(letter: String) {
            binding.letterView.visibility = View.VISIBLE
            binding.letterView.text = letter

            // With no adapter set yet, the letter is still shown but the list does not scroll.
            val indexer: SectionIndexer = binding.ccpRecyclerView.adapter as CountryAdapter? ?: return
            val position = indexer.positionOf(letter)
            // -1 means no entry starts with this letter, so the list stays where it is.
            if (position != -1) {
                val manager = binding.ccpRecyclerView.layoutManager as? LinearLayoutManager
                // An offset of 0 puts the matching row at the top of the visible list.
                manager?.scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
