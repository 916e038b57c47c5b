/*
 * Type aliases for Retrofit's call types, plus a builder preset with a Gson converter and with
 * callbacks posted to the main looper. baseUrl must be given before build, and Retrofit rejects a
 * base URL that does not end in a slash.
 */
package com.quanovex.glcear.network

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

typealias RetrofitCall<T> = retrofit2.Call<T>
typealias RetrofitCallback<T> = retrofit2.Callback<T>
typealias RetrofitResponse<T> = retrofit2.Response<T>

class RetrofitBuilder {
    /** Retrofit with Gson, delivering callbacks on the main looper as on a device. */
    class Builder {
        private val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }

        fun baseUrl(url: String) = apply { builder.baseUrl(url) }

        fun client(client: OkHttpClient) = apply { builder.client(client) }

        fun build(): Retrofit = builder.build()
    }
}
