/*
 * Dagger singleton component built on AppModule. It exposes the app-wide Context, Application,
 * DataManager and ContextUtils to dependent components and injects the application class.
 */
package app.di

import android.app.Application
import android.content.Context
import co.valmera.app.ValmeraApplication
import dagger.Component
import data.DataManager
import module.AppModule
import util.ContextUtils
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent2 {

    fun getContext(): Context

    fun getDataManager(): DataManager

    fun getApplication(): Application

    fun getContextUtils(): ContextUtils

    fun inject(app: ValmeraApplication)
}
