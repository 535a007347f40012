/*
 * A dialog button listener that dismisses the dialog it was clicked in; the companion holds one
 * shared instance for reuse.
 */
package com.galleza.moca.link

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {
    companion object {
        val dismissListener = DismissDialogListener()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
