/*
 * Message type contract: code is sent to clients, and key selects the localized text.
 */
package com.briretix.response.model

interface BaseMsgType {
    val code: String
    val key: String
}
