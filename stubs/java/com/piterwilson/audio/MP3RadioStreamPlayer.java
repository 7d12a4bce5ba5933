// Stand-in for MP3RadioStreamPlayer (com.piterwilson.audio): plays an audio URL through android.media.MediaPlayer.
package com.piterwilson.audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class MP3RadioStreamPlayer {
    private String url;
    private MediaPlayer player;

    public void setUrlString(String url) {
        this.url = url;
    }

    /** useCache is accepted; the stream is played as it arrives. */
    public void setUrlString(Context context, boolean useCache, String url) {
        this.url = url;
    }

    public void play() throws IOException {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setDataSource(url);
        player.prepareAsync();
    }

    public void stop() {
        if (player != null) player.reset();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
