package com.galleza.moca

import android.content.DialogInterface

/**
 * Stateless singleton that only dismisses the dialog, whichever button was pressed.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
