/*
 * Stand-in for bosmagson, a JSON library repackaged under short names, which can't be had here:
 * the members the blesdk calls, handed on to Gson.
 */
package bosmagson.c;

/**
 * The text was not the JSON asked for.
 */
public class p extends RuntimeException {
    public p(Throwable cause) {
        super(cause);
    }
}
