/*
 * Dismisses the dialog, whichever button was pressed.
 */
package com.galleza.moca.link

import android.content.DialogInterface

object DismissDialogListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
