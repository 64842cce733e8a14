// Stand-in for the Xiaomi ad mediation SDK, which can't be had here: the reward a watched video gives.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final String name;
    public final int value;

    MMAdReward(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
