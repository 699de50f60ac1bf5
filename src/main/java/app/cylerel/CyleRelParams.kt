package app.cylerel

import android.graphics.drawable.Drawable

// Keeping the references of resources and the drawables of the text view
data class CyleRelParams(
        // For vector drawables
        var drawableStartRes: Int?=null,
        var drawableEndRes: Int?=null,
        var drawableBottomRes: Int?=null,
        var drawableTopRes: Int?=null,
        // Tracking drawables
        var drawableStart: Drawable?= null,
        var drawableEnd: Drawable?=null,
        var drawableBottom: Drawable?= null,
        var drawableTop: Drawable?=null,
        // Helpers
        var isRtlLayout: Boolean=false,

        val compoundDrawablePadding: Int? = null,
        val iconWidth: Int? = null,
        val iconHeight: Int? = null,
        var compoundDrawablePaddingRes: Int?=null,
        var tintColor: Int?=null,
        var widthRes: Int?=null,
        var heightRes: Int?=null,
        var squareSizeRes: Int?=null
)
