package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

/** The carousel half of a home load: the answer of the carousel request. */
public class CarousalData {
}
