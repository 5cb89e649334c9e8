// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.views.custom.videoplayer;

/** A guide's video player; keeps the video id it is given. */
public class PendoYoutubePlayer {
    public String videoId;

    public static void a(PendoYoutubePlayer player, String videoId) {
        player.videoId = videoId;
    }
}
