/*
 * Stand-in for bosmagson, a JSON library repackaged under short names, which can't be had here:
 * the members the blesdk calls, handed on to Gson.
 */
package bosmagson.a;

import bosmagson.c.p;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The JSON parser.
 */
public class a {
    private final Gson gson = new Gson();

    /** The JSON text as an object of the type; p when it is not such JSON. */
    public <T> T a(String json, Class<T> type) throws p {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new p(e);
        }
    }
}
