package velnenix.com.flyy.model;

import android.util.Log;

import velnenix.com.flyy.FlyyNavigation;

/**
 * An SDK screen event (such as a screen visit) reported to the host app's log.
 */
public class FlyyUIEvent {

    public String event;

    public FlyyUIEvent(String event) {
        this.event = event;
    }

    /**
     * This only logs at info level; the event goes nowhere else.
     */
    public void sendCallback() {
        Log.i(FlyyNavigation.TAG, "UI event " + event);
    }
}
