// Stand-in for the stats server's edge, which is not here: the events that would be posted to it are
// kept, as JSON, in the order they were sent.
package unnamed;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class StatsEventSender {
    public static final List<String> SENT = new ArrayList<>();

    public static void send(AdEvent event) throws JSONException {
        SENT.add(event.toJson().toString());
    }
}
