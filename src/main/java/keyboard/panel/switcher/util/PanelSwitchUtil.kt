package keyboard.panel.switcher.util

import android.view.View
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil

/**
 * Shows and hides the input panels that stand in for the soft keyboard (kpswitch panels).
 */
object PanelSwitchUtil {

    /** Shows the panel and takes the soft keyboard down, as kpswitch does for a panel switch. */
    fun showPanel(panel: View) = KPSwitchConflictUtil.showPanel(panel)

    fun hidePanel(panel: View) {
        panel.visibility = View.GONE
    }
}
