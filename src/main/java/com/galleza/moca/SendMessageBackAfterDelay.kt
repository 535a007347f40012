package com.galleza.moca

import kotlinx.coroutines.delay

suspend fun IMMessageListActivity.sendMessageBackAfterDelay() {
    hideKeyboardPanel()
    // Waits 300 ms after hiding the keyboard panel before reporting event "6".
    delay(300)
    reportEvent("6")
}
