/*
 * Starts a Spring Boot app with one GET /hello endpoint. It wraps the given name in a Response
 * tagged HELLO, or throws a BaseException tagged EMPTY_NAME when the name is blank or absent.
 * MsgType supplies both tags' codes and message keys.
 */
package com.briretix.response.example

import com.briretix.response.exception.BaseException
import com.briretix.response.model.BaseMsgType
import com.briretix.response.model.Response
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

/**
 * A host app: scanning com.briretix.response brings in the library's advices and MessageConfig.
 */
@SpringBootApplication(scanBasePackages = ["com.briretix.response"])
class ExampleApplication

fun main(args: Array<String>) {
    runApplication<ExampleApplication>(*args)
}

/**
 * Each constant pairs the code returned in the response body with the key used to look up its
 * message.
 */
enum class MsgType(override val code: String, override val key: String) : BaseMsgType {
    HELLO("0000", "hello"),
    EMPTY_NAME("E001", "error.empty-name")
}

@RestController
class HelloController {
    /**
     * Greets name. A blank name becomes HTTP 400 through the library's ErrorHandler.
     */
    @GetMapping("/hello")
    fun hello(@RequestParam(defaultValue = "") name: String): Response<String> {
        // Because the parameter defaults to an empty string, a missing name parameter lands here,
        // as does whitespace.
        if (name.isBlank()) {
            throw BaseException(MsgType.EMPTY_NAME, IllegalArgumentException("name is blank"), params = arrayOf(name))
        }
        return Response.create(MsgType.HELLO, name, arrayOf(name))
    }
}
