package app.pelrinia

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem

/** What a scheduled direct award carries: its company values, expertise and recipients. */
class AwardDetails(
    val valueList: ArrayList<CompanyValueItem>?,
    val peopleList: ArrayList<ExpertiseItem>?,
    val recipientsList: ArrayList<PeopleItem?>?
)
