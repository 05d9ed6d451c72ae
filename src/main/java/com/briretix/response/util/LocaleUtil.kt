package com.briretix.response.util

import java.util.Locale

/**
 * The locale of the first language tag in an Accept-Language header, or the system default when
 * the header is missing or blank. A malformed tag never throws.
 */
fun getLocale(acceptLanguage: String?): Locale {
    val tag = acceptLanguage?.substringBefore(',')?.substringBefore(';')?.trim()
    return if (tag.isNullOrEmpty()) Locale.getDefault() else Locale.forLanguageTag(tag)
}
