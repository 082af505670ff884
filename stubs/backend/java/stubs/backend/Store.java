/*
 * State of the backend stand-in: the seed data (data/seed-*.json, one file per area) loaded into
 * mutable JSON lists, plus the tokens it has issued.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    static final String[] SEEDS = {"auth", "home", "find", "records", "consult"};

    /** Every seeded and stored list and setting, by name. */
    public final JsonObject data = new JsonObject();
    private final Map<String, String> tokens = new HashMap<>();

    Store() {
        reset();
    }

    /** Back to the seed data, with no token issued. */
    public void reset() {
        data.entrySet().clear();
        tokens.clear();
        for (String seed : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/seed-" + seed + ".json");
            if (in == null) {
                throw new IllegalStateException("seed-" + seed + ".json is missing");
            }
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            part.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
    }

    /** The list of that name, created empty when there is none yet. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first entry of the list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Every entry of the list whose field has the value. */
    public JsonArray filter(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public String issueToken(String mobileNumber) {
        String token = newId();
        tokens.put(token, mobileNumber);
        return token;
    }

    JsonObject userForToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : find("users", "mobileNumber", tokens.get(token));
    }
}
