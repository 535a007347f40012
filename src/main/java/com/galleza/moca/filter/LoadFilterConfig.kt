/*
 * Suspend extension that loads filter configs by calling fetchFilterConfig on the API.
 */
package com.galleza.moca.filter

import app.home.filter.RecFilterApi

internal suspend fun RecFilterApi.loadFilterConfig() = fetchFilterConfig()
