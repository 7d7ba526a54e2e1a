/*
 * Plays a sine tone through a new AudioTrack on each call. The call blocks until the tone has
 * played or a time limit passes, then releases the track. One lazily made instance is shared.
 */
package gedi;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * The buzzer that DeviceProvider hands out (as ReaderControl) for the AUDIO module:
 * operateReader(frequency in Hz, duration in ms) plays that tone.
 */
public class Beeper implements ReaderControl {
    /**
     * Sample rate in Hz. One second of tone takes 8000 samples, and frequencies above 4000 Hz
     * cannot be represented.
     */
    private static final int RATE = 8000;
    private static Beeper instance;

    public static Beeper getInstance() {
        if (instance == null) {
            instance = new Beeper();
        }
        return instance;
    }

    @Override
    public int operateReader(int frequency, int duration) {
        // The sample count is RATE times duration over 1000. For example, 100 ms gives 800
        // samples, and the track buffer gets 1600 bytes because each sample is two bytes.
        short[] tone = new short[RATE * duration / 1000];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE);
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_SYSTEM, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, tone.length * 2, AudioTrack.MODE_STREAM);
        // play is called before write; with MODE_STREAM the written samples then play as they
        // arrive.
        track.play();
        int written = track.write(tone, 0, tone.length);
        // wait for the written tone to play out before the track is stopped and released; a tone
        // below the device's start level never starts, so the wait ends after twice its length
        long end = System.currentTimeMillis() + 2L * duration;
        while (written > 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING
                && track.getPlaybackHeadPosition() < written && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        track.stop();
        track.release();
        // A negative write result is an AudioTrack error code and is returned as it is. Any other
        // result reports 0.
        return written < 0 ? written : 0;
    }
}
