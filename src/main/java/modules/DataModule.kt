package modules

import dagger.Module

/**
 * Declared by AppComponent; the data bindings come from AppComponent2.
 */
@Module
class DataModule
