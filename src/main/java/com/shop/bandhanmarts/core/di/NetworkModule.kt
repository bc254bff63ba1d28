/*
 * Builds the single HTTP stack that every API interface in the app shares. Each request passes
 * through the token interceptor, then the content-type interceptor, then the logging interceptor,
 * in the order they are added. A 401 reply goes to TokenAuthenticator. The one Retrofit instance
 * joins that client to the base address and Gson. Each service provider turns an interface into a
 * Retrofit proxy, so every service uses the same client, headers and 30-second connect and read
 * timeouts.
 */
package com.shop.bandhanmarts.core.di

import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.api.ApiInterceptor
import com.shop.bandhanmarts.data.api.ApiLoggingInterceptor
import com.shop.bandhanmarts.data.api.AuthApiService
import com.shop.bandhanmarts.data.api.ChannelApiService
import com.shop.bandhanmarts.data.api.DynamicContentTypeInterceptor
import com.shop.bandhanmarts.data.api.PaymentApiService
import com.shop.bandhanmarts.data.api.ProductApiService
import com.shop.bandhanmarts.data.api.SalaryApiService
import com.shop.bandhanmarts.data.api.TeamApiService
import com.shop.bandhanmarts.data.api.TokenAuthenticator
import com.shop.bandhanmarts.data.api.UserApiService
import dagger.Lazy
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.shop.bandhanmarts.data.api.ApiService as TransactionApiService

@Module
object NetworkModule {

    /**
     * The shop API's address. The system property "bandhanmart.api.base" points the app at another server
     * (a local one in tests and runs); it must end with a slash.
     */
    val BASE_URL: String
        get() = System.getProperty("bandhanmart.api.base") ?: "https://shop.example/api/"

    /**
     * The interceptor and authenticator read the token through AuthRepository, whose implementation is itself
     * built on this client, so both are taken lazily, on the first request.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        apiInterceptor: Lazy<ApiInterceptor>,
        tokenAuthenticator: Lazy<TokenAuthenticator>,
        dynamicContentTypeInterceptor: DynamicContentTypeInterceptor,
        apiLoggingInterceptor: ApiLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain -> apiInterceptor.get().intercept(chain) })
        .addInterceptor(dynamicContentTypeInterceptor)
        .addInterceptor(apiLoggingInterceptor)
        .authenticator(Authenticator { route, response -> tokenAuthenticator.get().authenticate(route, response) })
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * One converter, shared by the Retrofit instance, that maps JSON bodies to and from the model
     * classes with Gson.
     */
    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /**
     * BASE_URL is read once here, when the singleton is first built, so setting the system
     * property later has no effect. Retrofit's builder rejects a base URL whose path does not end
     * in a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()

    /**
     * The ApiService from core.network, distinct from the aliased one below.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    /**
     * Two different interfaces are named ApiService. This one, from data.api, is imported under
     * the alias TransactionApiService so both can be provided side by side.
     */
    @Provides
    @Singleton
    fun provideTransactionApiService(retrofit: Retrofit): TransactionApiService =
        retrofit.create(TransactionApiService::class.java)

    @Provides
    @Singleton
    fun provideAuthApiService(retrofit: Retrofit): AuthApiService = retrofit.create(AuthApiService::class.java)

    @Provides
    @Singleton
    fun provideChannelApiService(retrofit: Retrofit): ChannelApiService =
        retrofit.create(ChannelApiService::class.java)

    @Provides
    @Singleton
    fun providePaymentApiService(retrofit: Retrofit): PaymentApiService =
        retrofit.create(PaymentApiService::class.java)

    @Provides
    @Singleton
    fun provideProductApiService(retrofit: Retrofit): ProductApiService =
        retrofit.create(ProductApiService::class.java)

    @Provides
    @Singleton
    fun provideTeamApiService(retrofit: Retrofit): TeamApiService = retrofit.create(TeamApiService::class.java)

    @Provides
    @Singleton
    fun provideUserApiService(retrofit: Retrofit): UserApiService = retrofit.create(UserApiService::class.java)

    @Provides
    @Singleton
    fun provideSalaryApiService(retrofit: Retrofit): SalaryApiService =
        retrofit.create(SalaryApiService::class.java)
}
