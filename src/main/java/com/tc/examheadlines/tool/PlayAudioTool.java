/*
 * Keeps one shared MediaPlayer for the whole app. playAudio releases whatever is playing, builds a
 * new player for the URL and starts it once asynchronous preparation finishes. Completion, a
 * playback error or a setup exception each release that player. getRecordingUrl first posts the
 * answer id to the server and passes the returned URL to playAudio. The player field names the
 * current player, or null once it is released, and release clears it only when the player being
 * released is still the current one.
 */
package com.tc.examheadlines.tool;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tc.examheadlines.base.BaseActivity;
import com.tc.examheadlines.base.JsonCallback;
import com.tc.examheadlines.bean.mine.MinePutQuestionDetailAnswerRecordingBean;
import com.tc.examheadlines.constant.HttpConstant;

import java.io.IOException;

/**
 * 音频播放：one recording at a time; starting another stops the one playing.
 */
public class PlayAudioTool {
    /**
     * Eager singleton: the one instance owns the player field, so every screen shares, and can
     * stop, the same playback.
     */
    private static final PlayAudioTool INSTANCE = new PlayAudioTool();
    private MediaPlayer player;

    private PlayAudioTool() {
    }

    public static PlayAudioTool getInstance() {
        return INSTANCE;
    }

    /** Streams url; the activity's volume keys then control the music stream. */
    public void playAudio(Activity activity, String url) {
        // Stops first even when url turns out empty, so asking for a recording that has none still
        // silences the previous one.
        stopAudio();
        if (OtherTool.isEmpty(url)) {
            ToastTool.show("暂无音频");
            return;
        }
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Stored before preparation so stopAudio can release the player while it is still
        // preparing.
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(this::release);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with a
        // completion callback; the player is released here instead.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            ToastTool.show("音频播放失败");
            release(mp);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ToastTool.show("音频播放失败");
            release(mediaPlayer);
        }
    }

    /** Asks the server for an answer's recording and plays it; a refusal (e.g. not paid) shows its message. */
    public void getRecordingUrl(BaseActivity activity, String responseId) {
        OkGo.<MinePutQuestionDetailAnswerRecordingBean>post(HttpConstant.MINE_QUESTION_DETAIL_RECORDING)
                .params("profession_class_response_id", responseId)
                .execute(new JsonCallback<MinePutQuestionDetailAnswerRecordingBean>() {
                    @Override
                    public void onSuccess(Response<MinePutQuestionDetailAnswerRecordingBean> response) {
                        if (response.body().isSuccess()) {
                            playAudio(activity, response.body().data);
                        } else {
                            ToastTool.show(response.body().msg);
                        }
                    }
                });
    }

    public void stopAudio() {
        if (player != null) {
            release(player);
        }
    }

    private void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        // An older player's late completion or error callback releases only that player and must
        // not clear the field that now holds a newer one.
        if (mediaPlayer == player) {
            player = null;
        }
    }
}
