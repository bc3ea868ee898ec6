// Replacement for the app's JSON writer: Gson's JsonWriter, with its settings as fields.
package unnamed;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public class JsonStreamWriter {

    public boolean lenient;
    public boolean htmlSafe;
    public boolean serializeNulls;

    private final JsonWriter out;

    JsonStreamWriter(Writer writer) {
        out = new JsonWriter(writer);
    }

    // Gson's writer with the fields' settings, for the next write.
    JsonWriter flagged() {
        out.setStrictness(lenient ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        out.setHtmlSafe(htmlSafe);
        out.setSerializeNulls(serializeNulls);
        return out;
    }
}
