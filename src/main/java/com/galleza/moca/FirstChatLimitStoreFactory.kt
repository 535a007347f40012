/*
 * Each invoke builds a new PreferenceStore named "FirstChatLimit".
 */
package com.galleza.moca

import app.date.PreferenceStore

internal object FirstChatLimitStoreFactory : () -> PreferenceStore {
    override fun invoke() = PreferenceStore("FirstChatLimit")
}
