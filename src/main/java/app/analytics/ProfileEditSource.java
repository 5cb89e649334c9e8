/*
 * Single-constant enum naming the profile About edit as a source.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum ProfileEditSource {
    User_EditAbout;
}
