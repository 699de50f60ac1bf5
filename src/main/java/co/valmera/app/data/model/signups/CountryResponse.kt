package co.valmera.app.data.model.signups

/**
 * A country that the backend offers for sign-up.
 */
class CountryResponse
