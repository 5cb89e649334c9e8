package com.oblalin.aurora.zeus.teltavan.handlers

/** Host of the second flavour's site list, which the list's adapter keeps for its clicks. */
interface OnClickListenerSite
