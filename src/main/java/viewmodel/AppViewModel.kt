package viewmodel

import androidx.lifecycle.f0_2

/**
 * Adds nothing to its base class.
 */
class AppViewModel : f0_2() {

}
