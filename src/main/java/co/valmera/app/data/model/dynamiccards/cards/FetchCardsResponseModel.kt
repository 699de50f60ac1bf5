/*
 * Declares a response model class that has no fields or behaviour.
 */
package co.valmera.app.data.model.dynamiccards.cards

class FetchCardsResponseModel
