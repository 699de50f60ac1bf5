package velnenix.com.flyy.views.raffle;

import velnenix.com.flyy.views.FlyyStandInScreen;

/** Stand-in for the rewards SDK's raffle result screen (see FlyyStandInScreen). */
public class FlyyRaffleHistoryDetailActivity extends FlyyStandInScreen {
}
