package app.ui.model;

/**
 * A word-count option picked in ScreenListAdapter: its row, its index in the row and its text.
 */
public class ClickEvent {
    private int position;
    private int finalX;
    private String content;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFinalX() {
        return finalX;
    }

    public void setFinalX(int finalX) {
        this.finalX = finalX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
