package torredor;

/**
 * One picture of the picture-recovery list: its file path, the time shown under it and whether it
 * is selected.
 */
public class BaseAdapter2 {
    public String path;
    public String time;
    public boolean checked;

    public BaseAdapter2(String path, String time) {
        this.path = path;
        this.time = time;
    }
}
