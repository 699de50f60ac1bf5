package velnenix.com.flyy.views;

/** Stand-in for the rewards SDK's rewards screen (see FlyyStandInScreen). */
public class FlyyRewardsActivity extends FlyyStandInScreen {
}
