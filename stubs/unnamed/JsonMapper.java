// Replacement for the app's JSON mapper: it reads and writes through Gson, with the flags below.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public class JsonMapper {

    // Gson's defaults. They are handed to each writer made by newWriter.
    public boolean lenient = false;
    public boolean htmlSafe = true;
    public boolean serializeNulls = false;

    private final Gson gson = new Gson();

    /**
     * Reads one value of the given type, strictly unless the reader is lenient.
     */
    public Object read(JsonStreamReader reader, Type type) {
        try {
            return gson.getAdapter(TypeToken.get(type)).read(reader.flagged());
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Throws when a value was read but the document goes on after it.
     */
    public static void checkFullyConsumed(Object result, JsonStreamReader reader) {
        try {
            if (result != null && reader.flagged().peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public JsonStreamWriter newWriter(Writer writer) throws IOException {
        JsonStreamWriter jsonWriter = new JsonStreamWriter(writer);
        jsonWriter.lenient = lenient;
        jsonWriter.htmlSafe = htmlSafe;
        jsonWriter.serializeNulls = serializeNulls;
        return jsonWriter;
    }

    @SuppressWarnings("unchecked")
    public ValueAdapter adapterFor(TypeHolder holder) {
        return new ValueAdapter(gson.getAdapter((TypeToken<Object>) TypeToken.get(holder.type)));
    }
}
