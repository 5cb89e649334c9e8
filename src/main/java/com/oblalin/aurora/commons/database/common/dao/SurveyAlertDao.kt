package com.oblalin.aurora.commons.database.common.dao

// Survey alerts kept until the survey is done.
interface SurveyAlertDao {
    /** Drops the alert of the survey with this id. */
    suspend fun deleteSurveyStatus(surveyId: String?)
}
