/*
 * Shared button listener that dismisses its dialog whichever button was pressed.
 */
package com.galleza.moca

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
