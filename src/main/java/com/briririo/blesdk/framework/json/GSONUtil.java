package com.briririo.blesdk.framework.json;

import com.google.gson.Gson;

/**
 * The SDK's one JSON parser.
 */
public class GSONUtil {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
