/*
 * Stand-in for the media player view (androidx.media3.ui, which no registry here serves): the live
 * class's video is not played here, so it is a plain, empty view.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
