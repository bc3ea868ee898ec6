// Replacement for the app's JSON null: JsonStreams writes it as Gson's JsonNull.
package unnamed;

public final class JsonNullValue {

    public static final JsonNullValue INSTANCE = new JsonNullValue();

    private JsonNullValue() {
    }
}
