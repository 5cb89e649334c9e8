package com.oblalin.aurora.zeus.application

/** App type 2: the same screen as type 1. */
class PassCodeDisabledActivity : com.oblalin.aurora.sfcore.Application.PassCodeDisabledActivity()
