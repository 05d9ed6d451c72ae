/*
 * Response envelope written to clients, where code, message and data are exposed through getters.
 * The create factories leave message empty for CustomResponseBodyAdvice to fill in through copy.
 */
package com.briretix.response.model

data class Response<T>(
    private val code: String,
    val message: String = "",
    private val data: T?,
    private val key: String,
    private val params: Array<Any?>? = emptyArray()
) {
    companion object {
        fun <T> create(msgType: BaseMsgType, data: T, params: Array<Any?>? = emptyArray()) = Response(
            code = msgType.code,
            message = "",
            data = data,
            key = msgType.key,
            params = params
        )

        /**
         * T is given explicitly because data is null, so it cannot be inferred from the arguments.
         */
        fun <T> create(msgType: BaseMsgType, params: Array<Any?>? = emptyArray()) = Response<T>(
            code = msgType.code,
            message = "",
            data = null,
            key = msgType.key,
            params = params
        )
    }

    fun getCode(): String = code

    // key와 params는 getter 형태가 아니어서 응답 JSON에 직렬화되지 않음
    fun key(): String = key

    fun params(): Array<Any?>? = params

    fun getData(): T? = data

    /**
     * Arrays compare by reference in the generated equals, so this override compares params by
     * content. For example, two responses whose params are both arrayOf(1) are equal, and two null
     * params also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Response<*>

        if (code != other.code) return false
        if (message != other.message) return false
        if (data != other.data) return false
        if (key != other.key) return false
        if (!params.contentEquals(other.params)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + key.hashCode()
        result = 31 * result + params.contentHashCode()
        return result
    }
}
