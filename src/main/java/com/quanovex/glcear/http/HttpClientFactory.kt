/*
 * Each call builds a new OkHttpClient with default settings.
 */
package com.quanovex.glcear.http

import okhttp3.OkHttpClient

object HttpClientFactory {
    fun create() = OkHttpClient()
}
