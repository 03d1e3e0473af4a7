package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type type) {
        return gson.toJson(src, type);
    }

    public String serialize(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
