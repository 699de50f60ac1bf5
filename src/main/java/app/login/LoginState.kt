package app.login

import co.valmera.app.ui.common.loginV2.RegistrationData
import com.google.gson.JsonObject

/**
 * Where a login attempt ended.
 */
sealed class LoginState {

    /** The backend does not know the user yet: they register from [registrationData]. */
    class RegistrationRequired(val registrationData: RegistrationData) : LoginState()

    /**
     * The token may be null, so callers must check it before using it.
     */
    class LoginSuccess(val token: String?) : LoginState()

    /** The sign-in clashes with another account, which [conflictData] describes. */
    class AccountConflict(val conflictData: JsonObject?) : LoginState()
}
