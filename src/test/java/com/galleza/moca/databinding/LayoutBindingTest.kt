package com.galleza.moca.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.galleza.moca.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    @Test
    fun bindingInflatesItsLayoutByTheNumbersItHoldsAndFindsItsViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        // The binding names its layout and views by the numbers of the first commit only.
        val binding = ActivityLoginSessionExpireBinding.inflate(LayoutInflater.from(context))

        assertEquals(R.layout.activity_login_session_expire, 2131492914)
        assertSame(binding.root, binding.button.parent)
        assertSame(binding.button, binding.root.findViewById<View>(R.id.btn_confirm))
        assertSame(binding.textView, binding.root.findViewById<View>(R.id.txt_content))
        assertTrue(binding.button.text.isNotEmpty())
    }
}
