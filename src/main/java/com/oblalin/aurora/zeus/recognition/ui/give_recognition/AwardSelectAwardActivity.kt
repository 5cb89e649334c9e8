package com.oblalin.aurora.zeus.recognition.ui.give_recognition

/** The host of the type-2 award step. */
typealias AwardSelectAwardActivity = GiveRecognitionActivity
