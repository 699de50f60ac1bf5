package co.valmera.app.data.model.base

/**
 * The logged-in user, by the kind of user (AppConstants.UserType).
 */
class UserBaseModel(val type: Int)
