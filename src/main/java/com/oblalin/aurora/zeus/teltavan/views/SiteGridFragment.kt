package com.oblalin.aurora.zeus.teltavan.views

/** The sites tab of the type-2 home screen: the same tabs of sites as type 1's. */
class SiteGridFragment : com.oblalin.aurora.sfcore.teltavan.views.SiteGridFragment()
