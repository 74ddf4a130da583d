package app.util;

/**
 * Device facts the app sends or shows. Only the member the network layer calls so far.
 */
public class DisplayUtils {

    /** The platform's HTTP user agent, sent with every API call. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
