/*
 * Wraps one raw-typed List reference, null until a caller assigns it.
 */
package app.events3;

import java.util.List;

public final class ListHolder {
    public List items;
}
