/*
 * Opens CCPActivity, polls until its list has an adapter and finds the header for the letter I. It
 * then binds the rows after that header one by one until it reaches India, checks the dialing code
 * and taps the row. The picker must then finish with RESULT_OK and a ccp_country extra that
 * Country.fromPickerResult turns back into code 91 and locale IN.
 */
package com.galleza.moca.ccp

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.country.picker.CountryListAdapter
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.databinding.CcpListItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {

    @Test
    fun thePickerListsCountriesUnderLettersAndHandsBackTheOneTapped() {
        Robolectric.buildActivity(CCPActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.ccpRecyclerView)!!
            // The countries load off the main thread; the adapter comes once they are in.
            val deadline = System.currentTimeMillis() + 10_000
            // A real sleep between idles gives the background load time to finish; the 10-second
            // deadline ends the loop, and a null adapter then fails at the cast below.
            while (list.adapter == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val adapter = list.adapter as CountryListAdapter
            val section = adapter.positionOf("I")
            assertTrue(section >= 0)

            // India sits under the letter I; tapping its row closes the picker with it.
            val row = (section + 1 until adapter.itemCount).first { position ->
                val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
                // Holders are built and bound by hand rather than read from the list, so rows that
                // are off screen can be checked too.
                adapter.bindViewHolder(holder, position)
                val binding = CcpListItemBinding.bind(holder.itemView)
                if (binding.countryName.text == "India") {
                    assertEquals("+91", binding.countryCode.text.toString())
                    holder.itemView.performClick()
                    true
                } else false
            }
            // first throws when no row matches, so reaching here means the India row was found
            // after the header.
            assertTrue(row > section)
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val picked = Country.fromPickerResult(shadowOf(activity).resultIntent.getStringExtra("ccp_country"))!!
            assertEquals(91, picked.code)
            assertEquals("IN", picked.locale)
        }
    }
}
