package modules

import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

/**
 * Per-screen bindings: each presenter gets its own disposables.
 */
@Module
class AppModule {

    @Provides
    fun provideSchedulerProvider() = SchedulerProvider()

    @Provides
    fun provideCompositeDisposable() = CompositeDisposable()
}
