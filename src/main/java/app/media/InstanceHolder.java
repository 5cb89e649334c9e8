/*
 * Adds only a public, non-final static INSTANCE field of its own type to SessionAwareRepository.
 */
package app.media;

import app.kaltura.SessionAwareRepository;

public final class InstanceHolder extends SessionAwareRepository {

  public static InstanceHolder INSTANCE;

}
