package com.briririo.blesdk.framework.json;

import bosmagson.a.a;

/**
 * The SDK's one JSON parser.
 */
public class GSONUtil {
    private static final a GSON = new a();

    public static a gson() {
        return GSON;
    }
}
