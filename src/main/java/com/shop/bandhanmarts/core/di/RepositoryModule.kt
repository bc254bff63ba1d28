/*
 * Maps each repository interface to its implementation, so callers depend on the interface alone.
 * Each binding is @Singleton, so all injection points of an interface share one instance within
 * the component that holds this module.
 */
package com.shop.bandhanmarts.core.di

import com.shop.bandhanmarts.data.repository.ApiRepository
import com.shop.bandhanmarts.data.repository.ApiRepositoryImpl
import com.shop.bandhanmarts.data.repository.AuthRepositoryImpl
import com.shop.bandhanmarts.data.repository.ChannelRepositoryImpl
import com.shop.bandhanmarts.data.repository.ProductRepositoryImpl
import com.shop.bandhanmarts.data.repository.UserRepositoryImpl
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.domain.repository.ChannelRepository
import com.shop.bandhanmarts.domain.repository.ProductRepository
import com.shop.bandhanmarts.domain.repository.UserRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface RepositoryModule {

    /**
     * This is the one instance that the client's token interceptor and authenticator reach through
     * Lazy.
     */
    @Binds
    @Singleton
    fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    @Singleton
    fun bindProductRepository(impl: ProductRepositoryImpl): ProductRepository

    @Binds
    @Singleton
    fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    @Binds
    @Singleton
    fun bindChannelRepository(impl: ChannelRepositoryImpl): ChannelRepository

    @Binds
    @Singleton
    fun bindApiRepository(impl: ApiRepositoryImpl): ApiRepository
}
