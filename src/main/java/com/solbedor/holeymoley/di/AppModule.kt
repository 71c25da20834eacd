/*
 * Provides the application Context and one shared RxBus, built from the Application given when the
 * module is constructed.
 */
package com.solbedor.holeymoley.di

import android.app.Application
import android.content.Context
import com.solbedor.holeymoley.rx.RxBus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {
  @Provides
  @Singleton
  fun provideContext(): Context {
    return application.applicationContext
  }

  @Provides
  @Singleton
  fun provideRxBus(): RxBus {
    return RxBus()
  }
}
