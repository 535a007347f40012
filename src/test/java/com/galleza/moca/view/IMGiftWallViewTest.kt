/*
 * Builds the gift wall in a plain activity and checks its layout by comparing the views' global
 * visible rects once the main looper has run the layout pass. Vertical order is checked edge
 * against edge, and the foot bar is checked as a chain of neighbours from left to right. The
 * second test binds one gift item holder on its own, with an empty badge list, to check how the
 * item shows.
 */
package com.galleza.moca.view

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.testing.ScreenTest
import com.galleza.moca.R
import com.galleza.moca.adapter.GiftItemViewHolder
import com.galleza.moca.bean.GiftBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat's gift wall as the screen lays it out: the intimacy line, the gift pages and their
 * dots, then the foot bar left to right (balance, charge, count, send), the buttons with their words.
 */
@RunWith(RobolectricTestRunner::class)
class IMGiftWallViewTest : ScreenTest() {

    @Test
    fun giftWallReadsTopDownWithWordsOnItsButtons() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val wall = IMGiftWallView(host)
        host.setContentView(wall)
        // Idles the main looper so the rects below are read after layout, not from unlaid views.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! makes a missing id fail here rather than as a zero rect in a comparison.
        fun box(id: Int) = Rect().also { wall.findViewById<View>(id)!!.getGlobalVisibleRect(it) }

        assertTrue(box(R.id.tvIntimacy).bottom <= box(R.id.viewPager_layout).top)
        assertTrue(box(R.id.viewPager_layout).bottom <= box(R.id.giftWallSend).top)
        val bar = listOf(R.id.giftWallGoldNum, R.id.giftWallCharge, R.id.giftWallSendLayout, R.id.giftWallSend).map { box(it) }
        // zipWithNext gives the pairs (balance, charge), (charge, count) and (count, send);
        // touching edges pass, overlap fails, and the message names both rects.
        bar.zipWithNext().forEach { (left, right) -> assertTrue("$left before $right", left.right <= right.left) }
        // The recharge button must sit exactly on the charge text, rect for rect.
        assertEquals(box(R.id.giftWallCharge), box(R.id.btn_recharge))
        assertEquals(host.getString(R.string.gift_wall_send), wall.findViewById<TextView>(R.id.giftWallSend).text.toString())
        assertEquals(host.getString(R.string.gift_wall_charge), wall.findViewById<TextView>(R.id.giftWallCharge).text.toString())
        // The pager stays GONE while the wall has no gifts.
        assertEquals(View.GONE, wall.findViewById<View>(R.id.giftWallViewPager).visibility)
    }

    @Test
    fun aGiftWithoutABadgeShowsOnTheWallWithNoBadge() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = GiftItemViewHolder.create(FrameLayout(host)) { _, _ -> }
        holder.bind(GiftBean(name = "Rose", gold = 10, giftBadgeId = emptyList()), false)
        assertEquals("Rose", holder.binding.giftItemName.text.toString())
        // INVISIBLE rather than GONE: the badge keeps its space, so the item's layout does not
        // shift.
        assertEquals(View.INVISIBLE, holder.binding.giftItemBadge.visibility)
    }
}
