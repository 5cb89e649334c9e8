/*
 * Declares four constants, NONE, BASIC, HEADERS and BODY, in that order.
 */
package app.fetch;

public enum FetchLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
