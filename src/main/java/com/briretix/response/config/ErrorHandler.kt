/*
 * Maps every BaseException to a 400 Bad Request whose body is the Response the exception built.
 * Its message is still empty here and is filled in later by CustomResponseBodyAdvice, because this
 * method is declared to return Response.
 */
package com.briretix.response.config

import com.briretix.response.exception.BaseException
import com.briretix.response.model.Response
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.bind.annotation.ResponseStatus
import org.springframework.web.bind.annotation.RestControllerAdvice
import org.springframework.web.context.request.WebRequest

@RestControllerAdvice
class ErrorHandler {

    @ExceptionHandler(BaseException::class)
    @ResponseStatus(value = HttpStatus.BAD_REQUEST)
    fun handleCustomException(e: BaseException, request: WebRequest): Response<Any?> {
        return e.body
    }
}
