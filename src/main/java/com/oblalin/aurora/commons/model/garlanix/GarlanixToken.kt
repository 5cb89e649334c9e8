package com.oblalin.aurora.commons.model.garlanix

/** Asks for an enterprise-search token for the user's email. */
class GarlanixToken(val email: String?)
