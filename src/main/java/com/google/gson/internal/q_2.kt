package com.google.gson.internal

/**
 * The repository that the deep-link and e-mail check view models hold (their requests are made by
 * the flows they start); also what Gson stores when no other instance allocator is available.
 */
class q_2
