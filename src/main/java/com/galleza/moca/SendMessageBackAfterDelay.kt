package com.galleza.moca

import kotlinx.coroutines.delay

suspend fun IMMessageListActivity.sendMessageBackAfterDelay() {
    hideKeyboardPanel()
    // Waits 300 ms after hiding the keyboard panel before opening the charge dialog with source "6".
    delay(300)
    openChargeDialog("6")
}
