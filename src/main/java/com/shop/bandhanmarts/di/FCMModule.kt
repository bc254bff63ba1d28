/*
 * Gives Dagger a single shared FCMApiService built with Retrofit from the injected OkHttpClient
 * and GsonConverterFactory.
 */
package com.shop.bandhanmarts.di

import com.shop.bandhanmarts.core.di.NetworkModule
import com.shop.bandhanmarts.data.api.FCMApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object FCMModule {

    @Provides
    @Singleton
    fun provideFCMApiService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): FCMApiService {
        // Builds its own Retrofit instance on NetworkModule.BASE_URL, so FCM calls use the
        // injected client's settings and Gson conversion.
        return Retrofit.Builder()
            .baseUrl(NetworkModule.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(FCMApiService::class.java)
    }
}
