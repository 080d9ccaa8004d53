// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
    private final RewardedError rewardedError;
    private final String publisherId;
    private final String adSpaceId;

    public RewardedRequestError(RewardedError error, String publisherId, String adSpaceId) {
        this.rewardedError = error;
        this.publisherId = publisherId;
        this.adSpaceId = adSpaceId;
    }

    public RewardedError getRewardedError() { return rewardedError; }

    public String getPublisherId() { return publisherId; }

    public String getAdSpaceId() { return adSpaceId; }
}
