// Stand-in for dkplayer's player-ijk (xyz.doikki.android.dkplayer:player-ijk), not served here: only the members this app calls.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * Makes the players of a VideoView. IjkPlayer's native decoder is not here, so each player is
 * dkplayer-java's own AndroidMediaPlayer, on the system MediaPlayer.
 */
public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
