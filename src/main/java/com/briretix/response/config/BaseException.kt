/*
 * Unchecked exception that builds a Response body from a message type and optional data, and
 * chains the given throwable as its cause.
 */
package com.briretix.response.config

import com.briretix.response.model.BaseMsgType
import com.briretix.response.model.Response

/**
 * The superclass gets no message, so the exception's own message stays null.
 */
open class BaseException(type: BaseMsgType, e: Throwable, data: Any? = null) :
    RuntimeException() {

    /**
     * Evaluated at construction, before the init block runs, following declaration order.
     */
    val body = Response.create(type, data)

    init {
        initCause(e) // 設置触發本次異常的"性命源頭"
    }


}
