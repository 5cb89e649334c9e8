package com.oblalin.aurora.sfcore.teltavan.handlers

import android.os.Bundle

/** Host of the site list: told when a site category is tapped, with the category in [bundle]. */
interface OnClickListenerSite {
    fun cateogryClick(bundle: Bundle)
}
