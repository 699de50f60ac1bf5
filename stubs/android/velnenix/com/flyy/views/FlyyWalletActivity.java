package velnenix.com.flyy.views;

/** Stand-in for the rewards SDK's wallet screen (see FlyyStandInScreen). */
public class FlyyWalletActivity extends FlyyStandInScreen {
}
