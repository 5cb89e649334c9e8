/*
 * Abstract class without members, usable only as a supertype.
 */
package app.image;

public abstract class EmptyBase {
}
