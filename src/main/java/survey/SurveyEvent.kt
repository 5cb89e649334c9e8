package survey

/** A survey alert event, as the type-2 page screen names it (a cancelled survey shows its bar again). */
typealias SurveyEvent = events.AlertEvent
