package com.oblalin.aurora.commons.database.common.dao

import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData

// Rows of newsletter read-tracking kept until they are sent.
interface NewsLetterDao {
    suspend fun insertNewsletterPollingData(newsletterPollingData: NewsletterPollingData?)

    fun getNewsletterDataRows(): List<NewsletterPollingData>

    fun deleteNewsletterPollingTable()
}
