/*
 * Boots a test app with MockMvc and checks what Response.create returns. The body should carry
 * code, localized message and data, but not key or params, and the message language should follow
 * Accept-Language. A thrown BaseException should become a 400 carrying its code, message and data.
 * getLocale is also checked directly.
 */
package com.briretix.response

import com.briretix.response.exception.BaseException
import com.briretix.response.model.BaseMsgType
import com.briretix.response.model.Response
import com.briretix.response.util.getLocale
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.ResponseEntity
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.get
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RestController
import java.util.Locale

/** Plays the calling app: scanning com.briretix.response brings in the library's own beans. */
@SpringBootApplication
class TestApp

enum class TestMsg(override val code: String, override val key: String) : BaseMsgType {
    /**
     * The tests expect MISSING's key to come back unchanged as the message, since no text exists
     * for it.
     */
    HELLO("0000", "hello"), MISSING("0001", "no.such.key"), ERROR("E001", "error")
}

@RestController
class TestController {
    @GetMapping("/hello")
    fun hello() = Response.create(TestMsg.HELLO, "Kim", arrayOf("Kim"))

    @GetMapping("/missing")
    fun missing() = Response.create<Any>(TestMsg.MISSING)

    /**
     * Unlike the bare Response from /hello, this ResponseEntity-wrapped one is expected to arrive
     * with an empty message.
     */
    @GetMapping("/entity")
    fun entity() = ResponseEntity.ok(Response.create(TestMsg.HELLO, "Kim", arrayOf("Kim")))

    @GetMapping("/error")
    fun error(): Response<Any> = throw BaseException(TestMsg.ERROR, IllegalStateException(), 7, arrayOf("input"))

    @GetMapping("/locale")
    fun locale(locale: Locale) = Response.create(TestMsg.HELLO, locale.toString())
}

@SpringBootTest
@AutoConfigureMockMvc
class ResponseTest(@Autowired val mvc: MockMvc) {

    @Test
    fun `body holds code, message and data only`() {
        mvc.get("/hello") { header("Accept-Language", "en") }.andExpect {
            status { isOk() }
            jsonPath("$.code") { value("0000") }
            jsonPath("$.data") { value("Kim") }
            jsonPath("$.key") { doesNotExist() }
            jsonPath("$.params") { doesNotExist() }
        }
    }

    @Test
    fun `message follows Accept-Language with params`() {
        mvc.get("/hello") { header("Accept-Language", "en") }.andExpect { jsonPath("$.message") { value("Hello, Kim!") } }
        // A header listing several tags with a weight still yields the Korean message.
        mvc.get("/hello") { header("Accept-Language", "ko-KR,ko;q=0.9") }
            .andExpect { jsonPath("$.message") { value("안녕, Kim!") } }
        mvc.get("/missing") { header("Accept-Language", "en") }
            .andExpect { jsonPath("$.message") { value("no.such.key") } }
        mvc.get("/entity") { header("Accept-Language", "en") }.andExpect { jsonPath("$.message") { value("") } }
    }

    @Test
    fun `BaseException becomes 400 with the localized body`() {
        mvc.get("/error") { header("Accept-Language", "ko") }.andExpect {
            status { isBadRequest() }
            jsonPath("$.code") { value("E001") }
            jsonPath("$.message") { value("잘못된 input") }
            jsonPath("$.data") { value(7) }
        }
    }

    @Test
    fun `locale comes from the first tag, else the default`() {
        // The first comma-separated tag wins, so "en-US,en;q=0.9" gives Locale.US, while null or a
        // blank header falls back to the default.
        assertEquals(Locale.US, getLocale("en-US,en;q=0.9"))
        assertEquals(Locale.getDefault(), getLocale(null))
        assertEquals(Locale.getDefault(), getLocale(" "))
        // No header is sent, so the expected ko_KR assumes the locale the app falls back to is
        // Korean.
        mvc.get("/locale").andExpect { jsonPath("$.data") { value("ko_KR") } }
    }
}
