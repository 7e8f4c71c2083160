/*
 * Names one group of a list and tracks whether it is checked and expanded; a new section starts
 * expanded and unchecked.
 */
package app.pellania;

public class WxManagerSection {

    public boolean checked;
    public boolean expanded;
    public String name;

    public WxManagerSection(String name) {
        this.name = name;
        expanded = true;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "WxManagerSection5{" +
                "name='" + name + '\'' +
                ", isExpanded=" + expanded +
                ", isChecked=" + checked +
                '}';
    }

}
