/*
 * Fills in the localized message of each Response returned by a controller just before it is
 * written. supports() accepts only methods whose declared return type is exactly Response.
 * beforeBodyWrite() then turns the first Accept-Language header into a Locale with getLocale,
 * resolves the body's key and params through the MessageSource, and returns a copy carrying that
 * message.
 */
package com.briretix.response.config

import com.briretix.response.model.Response
import com.briretix.response.util.getLocale
import org.springframework.context.MessageSource
import org.springframework.core.MethodParameter
import org.springframework.http.MediaType
import org.springframework.http.converter.HttpMessageConverter
import org.springframework.http.server.ServerHttpRequest
import org.springframework.http.server.ServerHttpResponse
import org.springframework.web.bind.annotation.ControllerAdvice
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice
import java.util.Locale

@ControllerAdvice
class CustomResponseBodyAdvice(private val messageSource: MessageSource) :
    ResponseBodyAdvice<Response<Any>> {

    override fun supports(
        returnType: MethodParameter,
        converterType: Class<out HttpMessageConverter<*>>
    ): Boolean {
        // This is an exact class match, so a method declared to return a wrapper such as
        // ResponseEntity is passed through untouched.
        return returnType.parameterType == Response::class.java
    }

    override fun beforeBodyWrite(
        body: Response<Any>?,
        returnType: MethodParameter,
        selectedContentType: MediaType,
        selectedConverterType: Class<out HttpMessageConverter<*>>,
        request: ServerHttpRequest,
        response: ServerHttpResponse
    ): Response<Any>? {
        var newBody: Response<Any>? = null
        val localeHeader = request.headers.getFirst("Accept-Language")
        val locale: Locale = getLocale(localeHeader)
        if (body != null) {
            val message = messageSource.getMessage(body.key(), body.params(), locale)
            // The copy keeps code, data, key and params and changes only message; a null body
            // stays null.
            newBody = body.copy(message = message)
        }
        return newBody
    }
}
