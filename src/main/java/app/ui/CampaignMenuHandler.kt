package app.ui

/** The campaign list adapter's menu handler, which the type-2 row's action sheet is given: a DialogHelper (mode 0) or an AppDialogs (mode 1). */
interface CampaignMenuHandler
