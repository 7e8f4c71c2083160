package config;

/**
 * Thread counts for the file scans.
 */
public class AppConfig {

    public static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    public static int threadCount = CORE_POOL_SIZE * 2;
}
