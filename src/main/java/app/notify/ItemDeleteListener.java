package app.notify;

/**
 * Told when rows of a list are deleted; position -1 means "counts changed, refresh".
 */
public interface ItemDeleteListener {
    void delete(int position);
}
