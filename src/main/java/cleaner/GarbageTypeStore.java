package cleaner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scan results kept per garbage type ("type_apk", "type_memory", ...) until a clean drops them.
 */
public class GarbageTypeStore {

    private static final GarbageTypeStore instance = new GarbageTypeStore();

    private final Map<String, Object> typeInfos = new ConcurrentHashMap<>();

    public static GarbageTypeStore getInstance() {
        return instance;
    }

    public void cleanOneTypeInfo(String type) {
        typeInfos.remove(type);
    }
}
