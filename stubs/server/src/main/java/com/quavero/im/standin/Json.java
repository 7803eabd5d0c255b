// Stand-in server: JSON through gson (objects -> maps, arrays -> lists, numbers -> Long or Double,
// nulls kept in output).
package com.quavero.im.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .serializeNulls().disableHtmlEscaping().create();

    public static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    /** Builds an object from key/value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    public static String write(Object v) {
        return GSON.toJson(v);
    }
}
