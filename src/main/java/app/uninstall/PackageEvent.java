package app.uninstall;

/**
 * A package was installed or removed (posted on EventBus for the uninstall list).
 */
public class PackageEvent {

    public enum Type {installed, removed}

    public final Type type;
    private final String packageName;

    public PackageEvent(Type type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
