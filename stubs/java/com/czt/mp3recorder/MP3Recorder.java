// Stand-in for MP3Recorder (com.czt.mp3recorder): records the microphone into the given file through
// android.media.MediaRecorder. The platform has no MP3 encoder, so the file holds AAC in an MPEG-4 container
// whatever its name says; players read it by its content. A recorder that can't start sends ERROR_TYPE.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    public static final int ERROR_TYPE = 22;
    private final File file;
    private Handler errorHandler;
    private MediaRecorder recorder;
    private boolean recording, paused;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (recording) return;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            // No microphone or no permission for it.
            release();
            if (errorHandler != null) errorHandler.sendEmptyMessage(ERROR_TYPE);
            return;
        } catch (IOException e) {
            release();
            throw e;
        }
        recording = true;
        paused = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
        if (!recording || pause == paused) return;
        if (pause) recorder.pause();
        else recorder.resume();
        paused = pause;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: there is no recording.
            file.delete();
        }
        release();
    }

    private void release() {
        recorder.release();
        recorder = null;
    }
}
