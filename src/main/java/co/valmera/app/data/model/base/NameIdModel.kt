package co.valmera.app.data.model.base

/** The server's answer with a list of names and ids (the sub-categories it created). */
typealias NameIdModel = NameIdListModel
