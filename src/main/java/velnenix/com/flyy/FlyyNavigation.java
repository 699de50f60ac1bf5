/*
 * Static launchers for the SDK's rewards, offers and wallet screens; each one builds an explicit
 * Intent for its activity class and starts it from the given context.
 */
package velnenix.com.flyy;

import android.content.Context;
import android.content.Intent;

import velnenix.com.flyy.views.FlyyOffersActivity;
import velnenix.com.flyy.views.FlyyRewardsActivity;
import velnenix.com.flyy.views.FlyyWalletActivity;

/**
 * Opens the SDK's screens.
 */
public class FlyyNavigation {

    /**
     * Log tag that FlyyUIEvent also uses for its reports.
     */
    public static final String TAG = "Flyy";

    public static void openRewards(Context context) {
        context.startActivity(new Intent(context, FlyyRewardsActivity.class));
    }

    public static void openOffers(Context context) {
        context.startActivity(new Intent(context, FlyyOffersActivity.class));
    }

    public static void openWallet(Context context) {
        context.startActivity(new Intent(context, FlyyWalletActivity.class));
    }
}
