// Stand-in for the mobile ads SDK, which is not served here: no reward is ever given.
package com.google.android.gms.ads.reward;

public final class RewardItem {

    private RewardItem() {
    }
}
