/*
 * Abstract, empty subclass of r0_2 that others extend; it adds no members.
 */
package app.recycler;

import androidx.recyclerview.widget.r0_2;

abstract public class BaseItemDecoration extends r0_2 {}
