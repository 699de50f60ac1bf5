/*
 * Supplies, for a given Context, an Observable that emits a ContextRepository.
 */
package factory

import android.content.Context
import io.reactivex.Observable
import repository.ContextRepository

interface ContextRepositoryFactory {
    fun provideRepository(context: Context): Observable<ContextRepository>
}
