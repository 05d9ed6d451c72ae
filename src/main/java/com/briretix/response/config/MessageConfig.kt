/*
 * Sets up localization: an Accept-Language based resolver that defaults to Korean, and a
 * MessageSource reading the i18n/message bundles. CustomResponseBodyAdvice picks its locale
 * through getLocale, not through this resolver.
 */
package com.briretix.response.config

import org.springframework.context.MessageSource
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.support.ResourceBundleMessageSource
import org.springframework.web.servlet.LocaleResolver
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver
import java.util.Locale

@Configuration
class MessageConfig : WebMvcConfigurer {
    companion object {
        private const val BASENAME = "i18n/message"
        private const val DEFAULT_ENCODING = "UTF-8"
    }

    @Bean
    fun localeResolver(): LocaleResolver {
        val localeResolver = AcceptHeaderLocaleResolver()
        localeResolver.setDefaultLocale(Locale.KOREA)
        return localeResolver
    }

    @Bean
    fun messageSource(): MessageSource {
        return ResourceBundleMessageSource().apply {
            setBasename(BASENAME)
            setDefaultEncoding(DEFAULT_ENCODING)
            // Loaded bundles are cached for 10 seconds and then reloaded.
            setCacheSeconds(10)
            // Every message goes through MessageFormat, so a literal single quote must be doubled
            // even when there are no params.
            setAlwaysUseMessageFormat(true)
            // An unknown key resolves to the key itself instead of throwing.
            setUseCodeAsDefaultMessage(true)
            setFallbackToSystemLocale(true)
        }
    }
}
