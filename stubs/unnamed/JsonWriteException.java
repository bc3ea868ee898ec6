// Replacement for the app's unchecked JSON I/O error: one of Gson's JsonParseExceptions.
package unnamed;

import com.google.gson.JsonParseException;

import java.io.IOException;

public class JsonWriteException extends JsonParseException {

    public JsonWriteException(IOException cause) {
        super(cause);
    }
}
