/*
 * Runtime exception that carries a ready Response built from the message type, data and params,
 * and keeps the given throwable as its cause.
 */
package com.briretix.response.exception

import com.briretix.response.model.BaseMsgType
import com.briretix.response.model.Response

open class BaseException(
    type: BaseMsgType,
    e: Throwable,
    data: Any? = null,
    params: Array<Any?>? = emptyArray()
) : RuntimeException() {
    val body = Response.create(type, data, params)
    init {
        initCause(e)
    }
}
