// Stand-in for the GarreTix native AR engine's view (cn.garretix, not served by any registry), written for this project: only what ArActivity calls.
package cn.garretix;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The engine's camera view. While started it looks at the camera (CameraFeed) and, a moment after
 * a known page comes into view, reports that page's route once on the UI thread; it reports it
 * again only after the page has left the view. With nothing in view it reports nothing.
 */
public class PlayerView extends FrameLayout {
    private static final long RECOGNIZE_MS = 1000;

    public interface OnRecognizedListener {
        void onRecognized(String route);
    }

    private OnRecognizedListener listener;
    private boolean running;
    private String reported;

    private final Runnable look = new Runnable() {
        @Override
        public void run() {
            String route = CameraFeed.seen();
            if (route != null && !route.equals(reported)) {
                reported = route;
                listener.onRecognized(route);
            } else if (route == null) {
                reported = null;
            }
            if (running) {
                postDelayed(this, RECOGNIZE_MS);
            }
        }
    };

    public PlayerView(Context context) {
        super(context);
    }

    public void start(OnRecognizedListener listener) {
        this.listener = listener;
        running = true;
        removeCallbacks(look);
        postDelayed(look, RECOGNIZE_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(look);
    }
}
