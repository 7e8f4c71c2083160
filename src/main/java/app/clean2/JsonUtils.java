/*
 * Wraps one lazily created, shared Gson instance for converting between JSON and objects. The
 * parse methods return null when Gson throws JsonSyntaxException, so malformed input looks the
 * same as a JSON null.
 */
package app.clean2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {


  public static Gson gson;

  /**
   * Malformed JSON yields null; other runtime exceptions from Gson still propagate.
   */
  public static <T> T json2Object(String json, Class<T> cls) {
    if (JsonUtils.gson == null) {
      JsonUtils.gson = new Gson();
    }
    Object obj = null;
    try {

      obj = JsonUtils.gson.fromJson(json, cls);

    } catch (JsonSyntaxException ex) {

    }
    return (T) obj;
  }

  public static Gson getSingletonGson() {
    if (gson == null) {
      gson = new Gson();
    }
    return gson;
  }

  /**
   * An instance method that reads and fills the same static field as getSingletonGson.
   */
  public Gson getInstance() {
    if (gson == null) {
      gson = new Gson();
    }

    return gson;
  }

  /**
   * Passing type makes Gson serialize by the given generic type instead of obj's runtime class.
   */
  public static String Object2Json(Object obj, Type type) {
    if (JsonUtils.gson == null) {
      JsonUtils.gson = new Gson();
    }
    String json = JsonUtils.gson.toJson(obj, type);
    return json;
  }

  /**
   * Overload for generic targets, such as a list type; the caller must cast the result.
   */
  public static Object json2Object(String json, Type type) {
    if (JsonUtils.gson == null) {
      JsonUtils.gson = new Gson();
    }
    Object obj = null;
    try {

      obj = JsonUtils.gson.fromJson(json, type);

    } catch (JsonSyntaxException ex) {

    }
    return obj;
  }

  public static String Object2Json(Object obj) {
    if (JsonUtils.gson == null) {
      JsonUtils.gson = new Gson();
    }
    String json = JsonUtils.gson.toJson(obj);
    return json;
  }


}
