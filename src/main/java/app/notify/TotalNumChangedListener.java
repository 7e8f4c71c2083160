package app.notify;

/**
 * A page whose totals change when the lists under it delete rows.
 */
public interface TotalNumChangedListener extends ItemDeleteListener {
}
