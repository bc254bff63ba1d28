/*
 * Supplies the notice API, built on the shared Retrofit, and exposes NoticeRepositoryImpl as
 * NoticeRepository.
 */
package com.shop.bandhanmarts.core.di

import com.shop.bandhanmarts.data.api.NoticeApiService
import com.shop.bandhanmarts.data.repository.NoticeRepositoryImpl
import com.shop.bandhanmarts.domain.repository.NoticeRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object NoticeModule {

    @Provides
    @Singleton
    fun provideNoticeApiService(retrofit: Retrofit): NoticeApiService = retrofit.create(NoticeApiService::class.java)

    /**
     * Unscoped, so how many instances exist depends on how NoticeRepositoryImpl itself is scoped.
     */
    @Provides
    fun provideNoticeRepository(impl: NoticeRepositoryImpl): NoticeRepository = impl
}
