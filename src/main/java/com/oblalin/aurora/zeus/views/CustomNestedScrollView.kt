package com.oblalin.aurora.zeus.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

// Scroll container of the content detail screens.
open class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
