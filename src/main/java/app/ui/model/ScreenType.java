package app.ui.model;

import java.util.List;

/**
 * One row of the template picker (ScreenListAdapter): a title and its options.
 */
public class ScreenType {
    private String typeName;
    private List<ScreenItem> children;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ScreenItem> getChildren() {
        return children;
    }

    public void setChildren(List<ScreenItem> children) {
        this.children = children;
    }

    /**
     * One option of a row: its text and whether it is picked.
     */
    public static class ScreenItem {
        private String value;
        private boolean selected;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
