package util

import android.content.Context
import javax.inject.Inject

/**
 * Gives services the application context.
 */
class ContextUtils @Inject constructor(val context: Context)
