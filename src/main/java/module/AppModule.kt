/*
 * Dagger module for app-wide bindings. The Application also serves as the Context, while the prefs
 * store, the Retrofit ApiService and the DataManager are each created once per component as
 * singletons.
 */
package module

import android.app.Application
import android.content.Context
import api.ApiService
import app.prefs.SharedPrefsStore
import co.valmera.app.ValmeraBuildInfo
import co.valmera.app.data.network.retrofit.RxErrorHandlingCallAdapterFactory
import dagger.Module
import dagger.Provides
import data.AppDataManager
import data.DataManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * The app-wide bindings: the application, its session store and the backend.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideContext(): Context = application

    @Provides
    @Singleton
    fun provideSharedPrefsStore(context: Context) = SharedPrefsStore(context, USER_PREFS, APP_PREFS)

    /**
     * Builds Retrofit on the build's API base URL with an Rx call adapter and a Gson converter,
     * then creates the ApiService from it.
     */
    @Provides
    @Singleton
    fun provideApiService(): ApiService = Retrofit.Builder()
        .baseUrl(ValmeraBuildInfo.apiBaseUrl)
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideDataManager(dataManager: AppDataManager): DataManager = dataManager

    companion object {
        /**
         * These are the file names of the user prefs and the app prefs handed to SharedPrefsStore.
         */
        const val USER_PREFS = "valmera_user_prefs"
        const val APP_PREFS = "valmera_app_prefs"
    }
}
