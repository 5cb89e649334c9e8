package okhttp3;

/**
 * A request body the app builds for a repository call (okhttp's RequestBody); the repositories
 * take it as their optional third argument.
 */
public abstract class z_2 extends RequestBody {
}
