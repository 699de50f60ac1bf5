package app.lifecycle

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The chat panel's layout variable; the chat's state is the live class's (LiveSessionViewModel).
 */
class ChatViewModel @Inject constructor() : ViewModel()
