package app.ads;

/**
 * The ad manager as screens hold it. Listeners added to it hear of the ad loads it runs.
 */
public interface AdConfigHolder {

    /**
     * Ad events, sent on the main thread to every added listener.
     */
    interface AdListener {
        /**
         * A native ad has loaded.
         */
        void onAdRefreshed();

        /**
         * A rewarded ad has started loading.
         */
        void showRewardLoading();

        /**
         * A rewarded ad has loaded.
         */
        void resetLoadCount();

        /**
         * A rewarded ad failed to load.
         */
        void onLoadCountIncreased();

        /**
         * The user earned the reward of a rewarded ad.
         */
        void onAdClosed();
    }
}
