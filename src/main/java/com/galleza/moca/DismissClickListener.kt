package com.galleza.moca

import android.content.DialogInterface

/**
 * Stateless, so one shared instance can serve every dialog button that only closes the dialog,
 * whichever button was pressed.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
