package flows

/** The company-values load maps a failure to an error resource like the other repository loads. */
typealias CompanyValuesFlowFallback = deeplink2.ErrorMapper
