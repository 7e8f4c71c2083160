/*
 * Holds one garbage size as a long, readable via field or accessors.
 */
package app.clean;

public class GarbageInfo {

    public long garbageSize;

    public long getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(long size) {
        this.garbageSize = size;
    }
}
