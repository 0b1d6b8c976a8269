/*
 * An immutable record of one ad event, turned into JSON for the stats reporter.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad event for the stats server.
 */
public class AdEvent {
    public final String positionId;
    public final String type;
    public final int code;
    public final String message;

    public AdEvent(String positionId, String type, int code, String message) {
        this.positionId = positionId;
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public JSONObject toJson() throws JSONException {
        // Each put returns the same object, so the chain builds one four-key object. A null
        // positionId, type or message leaves its key out, because put with null removes the
        // mapping.
        return new JSONObject().put("position_id", positionId).put("type", type).put("code", code)
                .put("message", message);
    }
}
