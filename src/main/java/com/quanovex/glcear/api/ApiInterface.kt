/*
 * One Retrofit GET to notifications under the base URL, read as NotiResponce.
 */
package com.quanovex.glcear.api

import com.quanovex.glcear.model.NotiResponce
import retrofit2.Call
import retrofit2.http.GET

interface ApiInterface {
    @GET("notifications")
    fun fetchNotifications(): Call<NotiResponce>
}
