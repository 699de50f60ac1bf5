package co.valmera.app.data.model.dynamiccards.courseIn

/** A category (or a subject under one) that the user can choose. */
class CategoryItem(val id: Int, val name: String?)
