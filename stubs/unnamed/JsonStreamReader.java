// Replacement for the app's JSON reader: Gson's JsonReader, with its strictness as a field.
package unnamed;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class JsonStreamReader {

    public boolean lenient;

    private final JsonReader in;

    public JsonStreamReader(Reader reader) {
        in = new JsonReader(reader);
    }

    // Gson's reader with the field's strictness, for the next read.
    JsonReader flagged() {
        in.setStrictness(lenient ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        return in;
    }
}
