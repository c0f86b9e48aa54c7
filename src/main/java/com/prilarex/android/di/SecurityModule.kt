/*
 * Provides the SharedPreferences binding as an encrypted file whose master key lives in the
 * Android Keystore. Every repository and the bearer-token interceptor receive this same instance.
 */
package com.prilarex.android.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object SecurityModule {
    @Provides
    @Singleton
    fun provideEncryptedSharedPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences {

        // Renaming the file points at a new, empty store, so previously saved values would no
        // longer be read.
        val prefsFileName = "secret_jumpstart_prefs"
        // getOrCreate returns the alias of the AES-256-GCM Keystore key, generating the key on
        // first use.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        return EncryptedSharedPreferences.create(
            prefsFileName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
