package app.di

import javax.inject.Scope

/** The scope of AppComponent, which depends on the @Singleton AppComponent2. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity

/** The scope of ServiceComponent, which depends on the @Singleton AppComponent2. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
