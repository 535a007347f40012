/*
 * Launches CCPActivity for a result and maps its reply to a country string. A cancelled or empty
 * reply gives null.
 */
package app.country.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.galleza.moca.ccp.CCPActivity

class CountryPickerContract:ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, CCPActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // The "ccp_country" extra is read only for RESULT_OK with a non-null intent; the extra
        // itself may still be absent.
        return if(resultCode == Activity.RESULT_OK && intent!=null) intent.getStringExtra("ccp_country") else null
    }
}
