package app.clean.piccache;

/** Told by the picture preview when the shown picture is deleted. */
public interface CleanStateListener {
    void delete(int position);
}
