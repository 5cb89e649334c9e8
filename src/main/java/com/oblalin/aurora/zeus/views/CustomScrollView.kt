package com.oblalin.aurora.zeus.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The type-2 forms' scroll container. */
class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)
