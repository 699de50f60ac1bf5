/*
 * Stand-in for the WebRTC video renderer (org.webrtc, which no registry here serves): the live
 * class's video is not rendered here, so it is a plain, empty surface.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
  public SurfaceViewRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
