// Replacement for the app's value adapter: Gson's TypeAdapter, writing with the writer's settings.
package unnamed;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class ValueAdapter {

    private final TypeAdapter<Object> adapter;

    ValueAdapter(TypeAdapter<Object> adapter) {
        this.adapter = adapter;
    }

    public void write(JsonStreamWriter writer, Object value) throws IOException {
        adapter.write(writer.flagged(), value);
    }
}
