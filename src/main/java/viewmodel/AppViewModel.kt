/*
 * Declares an empty Android ViewModel subclass with no state or behaviour.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class AppViewModel : ViewModel() {

}
