/*
 * Builds the HTTP stack as singletons: one OkHttpClient with a chain of interceptors, wrapped by
 * one Retrofit that decodes JSON with kotlinx.serialization. The bearer-token interceptor reads
 * the encrypted SharedPreferences from SecurityModule, and this Retrofit feeds ApiServiceModule.
 */
package com.prilarex.android.di

import android.content.SharedPreferences
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import network.BearerTokenInterceptor
import network.CacheInterceptor
import network.ErrorInterceptor
import network.HeadersInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
object NetworkModule {

    @ExperimentalSerializationApi
    @Singleton
    @Provides
    fun provideOkHttpClient(
        bearerTokenInterceptor: BearerTokenInterceptor
    ): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // OkHttp runs application interceptors in the order added for requests and in reverse
        // order for responses. Reordering them changes which headers, cache rules and token each
        // later interceptor sees.
        return OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor())
            .addInterceptor(CacheInterceptor())
            .addInterceptor(ErrorInterceptor())
            .addInterceptor(bearerTokenInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    @ExperimentalSerializationApi
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val contentType = "application/json".toMediaType()
        val json = Json {
            // Response fields without a matching model property are skipped instead of failing
            // decoding.
            ignoreUnknownKeys = true
        }

        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: "https://service.example/api/v1/")
            .addConverterFactory(json.asConverterFactory(contentType))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(okHttpClient)
            .build()
    }

    @Singleton
    @Provides
    fun provideBearerTokenInterceptor(prefs: SharedPreferences): BearerTokenInterceptor =
        BearerTokenInterceptor(prefs)

}
