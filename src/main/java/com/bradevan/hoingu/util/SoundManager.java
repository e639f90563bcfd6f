/*
 * Singleton, created on first use, that plays a looping background track and short effects from
 * app assets, each gated by a boolean preference. The music player is released and nulled when
 * music stops and rebuilt when it starts again. Effects share one player that is reset on every
 * call, so a new effect cuts off the one still playing. setMusicEnabled is the only public way to
 * start or stop music.
 */
package com.bradevan.hoingu.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.bradevan.hoingu.HoiNguApp;

import java.io.IOException;

public class SoundManager {

    private static SoundManager instance;
    private MediaPlayer musicPlayer;
    private final MediaPlayer effectPlayer = new MediaPlayer();

    private SoundManager() {
        this.musicPlayer = new MediaPlayer();
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private String getSoundFileName(Sound sound) {
        String file = "";
        switch (sound) {
            case FX_CORRECT:
                file = "correct.wav";
                break;
            case FX_WRONG:
                file = "uh-oh.wav";
                break;
            case FX_LOOSE:
                file = "sad-trombone.mp3";
                break;
            case FX_PUNCH:
                file = "punch.wav";
                break;
            case FX_POP:
                file = "pop.wav";
                break;
            case BG_SOUNDTRACK:
                file = "bg-soundtrack.mp3";
                break;
        }
        return file;
    }

    private void playBackgroundMusic() {
        if (!Prefs.getBoolean("bgSound")) {
            return;
        }
        try {
            // The asset is opened before the player is touched, so a missing file throws
            // IOException and leaves the player as it was.
            AssetFileDescriptor descriptor = HoiNguApp.getContext().getAssets().openFd(getSoundFileName(Sound.BG_SOUNDTRACK));
            if (musicPlayer == null) {
                musicPlayer = new MediaPlayer();
            }
            // reset returns the player to idle, so setDataSource is allowed even while the track
            // is playing, and a repeat call restarts it from the beginning.
            musicPlayer.reset();
            musicPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The player keeps its own reference after setDataSource, so the asset descriptor can
            // be closed here.
            descriptor.close();
            musicPlayer.setVolume(0.4f, 0.4f);//volume
            musicPlayer.setLooping(true);//looping
            // prepare is synchronous and blocks the calling thread until the track is ready.
            musicPlayer.prepare();
            musicPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopBackgroundMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.stop();
        }
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        // Dropping the released player makes the next playBackgroundMusic build a new one.
        musicPlayer = null;
    }


    public void playEffect(Sound sound) {
        if (!Prefs.getBoolean("fxSound")) {
            return;
        }
        try {
            // Stops any effect still playing so the shared player can take the new source.
            effectPlayer.reset();
            AssetFileDescriptor descriptor = HoiNguApp.getContext().getAssets().openFd(getSoundFileName(sound));
            effectPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            effectPlayer.prepare();
            effectPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setMusicEnabled(boolean musicEnabled) {
        if (musicEnabled) {
            playBackgroundMusic();
        } else {
            stopBackgroundMusic();
        }
    }

    public enum Sound {
        BG_SOUNDTRACK,
        FX_CORRECT,
        FX_WRONG,
        FX_LOOSE,
        FX_PUNCH,
        FX_POP
    }
}
