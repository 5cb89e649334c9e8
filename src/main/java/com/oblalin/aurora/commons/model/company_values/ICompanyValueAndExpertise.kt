package com.oblalin.aurora.commons.model.company_values

/** Rows that list company values and expertise together: 1 is a company value, 2 an expertise. */
interface ICompanyValueAndExpertise {
    fun getTypeOfObject(): Int
}
