/*
 * Holds a mutable profile name and an optional, nullable image URL.
 */
package app.navmodel

data class ProfileModel(var name: String, var imageUrl: String?)
