/*
 * Subclass of BaseApiRepository that adds no members of its own.
 */
package app.state2;

import app.repository.BaseApiRepository;

public final class StateDefaults extends BaseApiRepository{
}
