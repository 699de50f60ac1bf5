package co.valmera.app.data.model.login_signup_otp

/** The login details of each type of user, as [UserLoginDetails.parseUserDetailsV2] makes them. */
class TutorLoginDetails : UserLoginDetails()

class StudentLoginDetails : UserLoginDetails()

class ParentLoginDetails : UserLoginDetails()

/**
 * These subclasses are empty, so only their class tells the user types apart.
 */
class GuestLoginDetails : UserLoginDetails()
