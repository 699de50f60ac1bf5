package module

import dagger.Module

/**
 * Bindings for services; they need none beyond AppComponent2's yet.
 */
@Module
class ServiceModule
