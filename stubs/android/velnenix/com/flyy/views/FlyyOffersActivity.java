package velnenix.com.flyy.views;

/** Stand-in for the rewards SDK's offers screen (see FlyyStandInScreen). */
public class FlyyOffersActivity extends FlyyStandInScreen {
}
