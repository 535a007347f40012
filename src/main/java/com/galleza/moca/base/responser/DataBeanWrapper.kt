package com.galleza.moca.base.responser

/**
 * The data field of an answer, read before it is parsed as its own class.
 */
class DataBeanWrapper {
    /**
     * Left untyped, so the field can be read before its class is known.
     */
    var data: Any? = null
}
