// Replacement for the app's JSON tree writer: it hands the tree to Gson's writer.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.IOException;

public final class JsonStreams {

    private static final Gson GSON = new Gson();

    public static void write(JsonNullValue value, JsonStreamWriter writer) throws IOException {
        GSON.getAdapter(JsonElement.class).write(writer.flagged(), JsonNull.INSTANCE);
    }
}
