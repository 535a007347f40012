/*
 * Keeps filter configs in memory and extracts the chosen option ids, grouped per config.
 */
package app.home.filter

import com.galleza.moca.filter.RecFilterConfigModel

object RecFilterCache {

    private var configs: List<RecFilterConfigModel>? = null

    /**
     * Gives one inner list per config, in order, and an empty outer list until setConfigs receives
     * a non-null list.
     */
    fun getSelectedIds() = mutableListOf<List<String>>().apply {
        configs?.forEach { model ->
            add(
                model.info.filter { it.isChoice }
                    .map { it.id.toString() }
                    .toList()
            )
        }
    }

    fun setConfigs(configs: List<RecFilterConfigModel>?) {
        this.configs = configs
    }
}
