// Stand-in for the phone's camera feeding the GarreTix AR engine, written for this project: there is no camera here.
package cn.garretix;

/**
 * What the camera sees. With no camera on this machine, the printed page held in front of it is
 * the route named by the system property {@value #ROUTE_PROPERTY} (for example
 * {@code pladailyar://page?contentId=rec0003}); with the property unset it sees nothing the engine
 * knows.
 */
public class CameraFeed {
    public static final String ROUTE_PROPERTY = "ar.camera.route";

    /** The route of the page in view, or null. */
    public static String seen() {
        String route = System.getProperty(ROUTE_PROPERTY);
        return route == null || route.isEmpty() ? null : route;
    }
}
