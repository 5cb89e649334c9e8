package com.oblalin.aurora.commons.model.question

/** The token that the questions-and-answers service takes, as the utility data server hands it out. */
data class SimpplrJwtResponse(
    val jwtToken: String? = null,
    val expiresIn: Long? = null
)
