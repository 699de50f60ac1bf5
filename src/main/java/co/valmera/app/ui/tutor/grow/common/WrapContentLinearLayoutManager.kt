package co.valmera.app.ui.tutor.grow.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list's layout manager. */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context)
