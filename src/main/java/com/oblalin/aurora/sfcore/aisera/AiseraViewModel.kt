package com.oblalin.aurora.sfcore.aisera

import androidx.lifecycle.ViewModel

/** The chat assistant screen's view model; the screen keeps its state in the web view. */
class AiseraViewModel : ViewModel()
