/*
 * Suspend extension that requests wallet status by calling queryStatus on the API.
 */
package com.galleza.moca.financial

import app.api.WalletApi

internal suspend fun WalletApi.walletStatusRequest() = queryStatus()
