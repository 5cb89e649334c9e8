package com.oblalin.aurora.commons.model.awareness_check

/** The answer to submitting an awareness check; the screen keeps one as it submits. */
class AwarenessCheckSubmitResponse
