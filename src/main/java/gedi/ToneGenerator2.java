/*
 * Plays a sine tone at a given frequency and duration on a shared static AudioTrack. The samples
 * are generated on the caller's thread and written and started on a new thread. A call with the
 * same parameters as the last one stops and reuses the track. Different parameters release it so a
 * fresh track is built.
 */
package gedi;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class ToneGenerator2 {
    private final static int sampleRate = 16000;
    private static AudioTrack audioTrack;
    private static Thread playThread;
    private static int toneFrequency;
    private static int toneDuration;

    public static void playTone(int frequency, int duration) {
        // The last frequency and duration are remembered, and the track is rebuilt only when
        // either changes.
        if (ToneGenerator2.toneDuration != duration
                || ToneGenerator2.toneFrequency != frequency) {
            releaseTrack();
            ToneGenerator2.toneFrequency = frequency;
            ToneGenerator2.toneDuration = duration;
        } else {
            if (audioTrack != null) {
                audioTrack.stop();
            }
        }
        // Duration is in milliseconds; for example, 200 ms gives 16000 * 200 / 1000 = 3200
        // samples.
        int numSamples = sampleRate * duration / 1000;

        final double sample[] = new double[numSamples];
        final short[] mBuffer = new short[numSamples];
        for (int i = 0; i < numSamples; i++) {
            // The period is integer samples per cycle, so the pitch rounds. For example, 3000 Hz
            // gives 16000 / 3000 = 5 samples, i.e. 3200 Hz. A frequency of 0 throws
            // ArithmeticException.
            sample[i] = Math.sin(2 * Math.PI * i / (sampleRate / frequency));
            mBuffer[i] = (short) (sample[i] * Short.MAX_VALUE);
        }

        if (audioTrack == null) {
            // The track is created with the current buffer length and stays sized to it while the
            // parameters are unchanged.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, mBuffer.length,
                    AudioTrack.MODE_STREAM);
        }

        Runnable playRunable = new Runnable() {
            @Override
            public void run() {
                if (audioTrack != null) {
                    int writeResult = audioTrack.write(mBuffer, 0,
                            mBuffer.length);
                    DebugLog.debug("AudioUtils", "writeResult is "
                            + writeResult);
                    // Playback starts only after a positive write.
                    if (writeResult > 0) {
                        audioTrack.play();
                    }
                }
            }
        };
        playThread = new Thread(playRunable);
        playThread.start();
    }

    /**
     * The finally block nulls both fields even if stop or release throws, so the next playTone
     * builds a new track.
     */
    private static void releaseTrack() {
        try {
            if (null != audioTrack) {
                audioTrack.stop();
                audioTrack.release();
                playThread.interrupt();
                audioTrack = null;
                playThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            playThread = null;
            audioTrack = null;
        }
    }
}
