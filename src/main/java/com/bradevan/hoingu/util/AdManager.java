/*
 * Keeps one shared set of AdMob ads: a news-feed interstitial, a game interstitial and a rewarded
 * video, all created and first loaded when the single instance is built. Each interstitial
 * requests its next ad as soon as it is closed. Callers ask for an interstitial by slot and
 * minimum interval, and one timestamp is shared by both slots, so showing either one restarts the
 * wait for both.
 */
package com.bradevan.hoingu.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bradevan.hoingu.HoiNguApp;
import com.bradevan.hoingu.R;

import java.util.Calendar;

public class AdManager {

    private static AdManager instance;

    /**
     * Epoch milliseconds of the last interstitial shown by either slot; 0 means no check or show
     * has happened yet.
     */
    private long lastShownTime = 0;

    private final InterstitialAd newsFeedInterstitial;
    private final InterstitialAd gameInterstitial;
    /**
     * Not final because loadRewardedVideoAd replaces it with the instance for the context it is
     * given.
     */
    private RewardedVideoAd rewardedVideoAd;

    /**
     * HoiNguApp's context must be ready, since every ad and every ad-unit string comes from it.
     * Every request adds the same test device.
     */
    private AdManager() {
        Context context = HoiNguApp.getContext();
        newsFeedInterstitial = new InterstitialAd(context);
        gameInterstitial = new InterstitialAd(context);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        newsFeedInterstitial.setAdUnitId(context.getString(R.string.admob_newsfeed_interstital));
        gameInterstitial.setAdUnitId(context.getString(R.string.admob_game_interstial));
        rewardedVideoAd.loadAd(context.getString(R.string.admob_rewarded_video), new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB").build());

        newsFeedInterstitial.loadAd(new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB").build());
        gameInterstitial.loadAd(new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB").build());

        // The listeners are attached after the first load, and closing an ad is the only event
        // that triggers a new request.
        newsFeedInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                newsFeedInterstitial.loadAd(new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB").build());
                Logger.debug("Ad closed");
            }
        });

        gameInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                gameInterstitial.loadAd(new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB").build());
            }
        });
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static AdManager getInstance () {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The first call only starts the clock: it stores the current time and returns false. Later
     * calls return true once strictly more than interval ms have passed. For example, with a last
     * show at 10,000 and an interval of 60,000, this is true from 70,001.
     */
    private boolean isIntervalElapsed(int interval) {
        if (lastShownTime == 0) {
            lastShownTime = Calendar.getInstance().getTimeInMillis();
            return false;
        } else {
            return  Calendar.getInstance().getTimeInMillis() - lastShownTime > interval;
        }
    }

    public void loadRewardedVideoAd(Context context) {
        Logger.debug("loadRewardedVideoAd");
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd = null;
        }

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        rewardedVideoAd.loadAd(context.getString(R.string.admob_rewarded_video), new AdRequest.Builder().addTestDevice("8086B79459899705F872201913547EFB").build());

    }

    /**
     * The listener is set before the loaded check, so it is attached even when nothing is shown.
     * When no video is loaded, the call only logs.
     */
    public void showRewardedVideo(RewardedVideoAdListener rewardedVideoAdListener) {
        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);

        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            Logger.debug("Show video successful");
        } else {
            Logger.debug("Video not loaded.");
        }
    }

    /**
     *
     * @param placement enum 0: news feed, 1: game
     * @param interval milliseconds
     */
    public void showInterstitial(AdSlot placement, int interval) {

        // Shows the slot's ad only when it is loaded and the interval has passed, then stamps
        // lastShownTime so that the next show of either slot waits again.
        switch (placement) {
            case NEWS_FEED:
                Logger.debug("IsAtTime = " + isIntervalElapsed(interval));
                if (newsFeedInterstitial.isLoaded() &&  isIntervalElapsed(interval)) {
                    newsFeedInterstitial.show();
                    lastShownTime = Calendar.getInstance().getTimeInMillis();
                } else {
                    Logger.debug("newsFeedInterstial is not loaded");
                }
                break;

            case GAME:
                Logger.debug("IsAtTime = " + isIntervalElapsed(interval));
                if (gameInterstitial.isLoaded() && isIntervalElapsed(interval)) {
                    gameInterstitial.show();
                    lastShownTime = Calendar.getInstance().getTimeInMillis();
                } else {
                    Logger.debug("gameInterstial is not loaded");
                }
                break;
        }

    }

    public enum AdSlot {
        NEWS_FEED,
        GAME
    }


}
