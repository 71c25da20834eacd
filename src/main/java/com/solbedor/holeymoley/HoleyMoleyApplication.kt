/*
 * Sets up app-wide libraries once per process, before any activity runs: fonts, the Realm
 * database, crash reporting outside debug builds and the dependency graph. The graph is kept in a
 * static field so other code can reach it.
 */
package com.solbedor.holeymoley

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.solbedor.holeymoley.di.AppComponent
import com.solbedor.holeymoley.di.AppModule
import com.solbedor.holeymoley.di.DaggerAppComponent

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class HoleyMoleyApplication : Application() {

    companion object {
        /**
         * JvmStatic exposes the field as a static accessor for Java callers. Reading it before
         * onCreate assigns it throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var component: AppComponent
    }

    override fun onCreate() {
        super.onCreate()

        setupCalligraphy()
        setupRealm()

        if (BuildConfig.BUILD_TYPE != "debug") {
            Fabric.with(this, Crashlytics())
        }

        component = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
    }

    private fun setupCalligraphy() {
        CalligraphyConfig.initDefault(
                CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.font_dosis_bold))
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        )
    }

    private fun setupRealm() {
        // Realm.init must come before the configuration is built and before any Realm use.
        Realm.init(this)
        val config = RealmConfiguration.Builder()
                .name("default.realm")
                .deleteRealmIfMigrationNeeded()
                .build()
        Realm.setDefaultConfiguration(config)
    }

}
