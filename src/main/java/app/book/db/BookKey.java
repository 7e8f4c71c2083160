/*
 * Maps rows of the BookKey table through xUtils annotations: an id column marked as the primary
 * key, plus keyType and keyName text columns, each reachable through getters and setters.
 */
package app.book.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BookKey", onCreated = "")
public class BookKey {
    @Column(name = "id",isId = true)
    public long recordId;

    @Column(name = "keyType")
    public String keyType;

    @Column(name = "keyName")
    public String keyName;

    public long getId() {
        return recordId;
    }

    public String getkeyName() {
        return keyName;
    }

    public String getkeyType() {
        return keyType;
    }

    public void setId(long id) {
        this.recordId = id;
    }

    public void setkeyName(String KeyName) {
        this.keyName = KeyName;
    }

    public void setkeyType(String KeyType) {
        this.keyType = KeyType;
    }

    @Override
    public String toString() {
        // The text is labelled BookKeyTable rather than with the class name, and it quotes both
        // text fields, so a null field prints as 'null'.
        return "BookKeyTable{" +
                "id=" + recordId +
                ", keyType='" + keyType + '\'' +
                ", keyName='" + keyName + '\'' +
                '}';
    }
}
