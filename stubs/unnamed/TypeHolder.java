// Replacement for the app's type token: an anonymous subclass keeps its full generic type, which
// JsonMapper hands to Gson.
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeHolder<T> {

    public final Type type;

    protected TypeHolder() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private TypeHolder(Type type) {
        this.type = type;
    }

    public static TypeHolder<?> of(Class<?> type) {
        return new TypeHolder<Object>(type);
    }
}
