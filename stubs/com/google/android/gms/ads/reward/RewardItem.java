// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in): RewardItem, the reward handed to
// RewardedVideoAdListener.onRewarded. The stand-in grants one for a filled video watched to its end.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
