/*
 * Updates the next button from an observed selection count. The button is enabled only for counts
 * above zero, and the count is appended to the label.
 */
package com.galleza.moca

import androidx.lifecycle.Observer
import app.autotrack.context.GlobalContext
import com.galleza.moca.databinding.DialogMediaPickBinding

class NextButtonObserver(
    private val binding: DialogMediaPickBinding
) : Observer<Int> {

    override fun onChanged(value: Int) {
        binding.mediaPickNext.isEnabled = value > 0
        // Reads isEnabled just set above, so a count of 3 gives the complete text followed by
        // "(3)", while 0 gives the plain complete text.
        binding.mediaPickNext.text = "${GlobalContext.getString(R.string.text_complete)}${if (!binding.mediaPickNext.isEnabled) "" else "($value)"}"
    }
}
