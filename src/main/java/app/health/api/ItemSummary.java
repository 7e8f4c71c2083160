/*
 * Plain holder of a total count plus description and attach strings; each field is public and
 * paired with a plain getter and setter.
 */
package app.health.api;

public class ItemSummary {

    public int total;
    public String description;
    public String attach;

    public String getDescription() {
        return description;
    }

    public String getAttach() {
        return attach;
    }

    public int getTotal() {
        return total;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
