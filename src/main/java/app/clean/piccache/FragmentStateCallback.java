package app.clean.piccache;

/** Told by the picture preview when it closes, at the position it last showed. */
public interface FragmentStateCallback {
    void dismiss(int position);
}
