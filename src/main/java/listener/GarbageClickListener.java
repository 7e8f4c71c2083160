package listener;

/**
 * Callbacks of the garbage adapters (click) and of the garbage scanner (the others, which only
 * the scanning screens take).
 */
public interface GarbageClickListener {
    void click(int position);

    default void scanFile(String path) {
    }

    default void scanOver() {
    }

    default void totalScanNum(int totalNumber) {
    }

    default void reduceSize(long size) {
    }

    default void increaseSelectSize(long increase) {
    }

    default void increaseTotalSize(long increase) {
    }

    default void currentNumber() {
    }
}
