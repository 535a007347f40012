/*
 * Adds a suspending shortcut on EventService that passes the parameter straight to reportEvent.
 */
package com.galleza.moca.networkretrofit

import i.j.d.network.EventService

suspend fun EventService.reportEventRequest(param: ReportEventParam) = reportEvent(param)
