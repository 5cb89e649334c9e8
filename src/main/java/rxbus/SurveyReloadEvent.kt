package rxbus

/** Asks the survey listeners to load the active surveys again ([fullReload] also the finished ones). */
class SurveyReloadEvent {
    var reload = false
    var fullReload = false
}
