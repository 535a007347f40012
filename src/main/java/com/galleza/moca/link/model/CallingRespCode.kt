/*
 * Enum with exactly two constants, ACCEPT and REFUSE, carrying no data.
 */
package com.galleza.moca.link.model

enum class CallingRespCode {
    ACCEPT, REFUSE
}
