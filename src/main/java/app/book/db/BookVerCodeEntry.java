/*
 * Maps rows of the BookVerCode table through xUtils annotations, holding an id primary key and one
 * text column behind getters, setters and a bracketed toString.
 */
package app.book.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BookVerCode", onCreated = "")
public class BookVerCodeEntry {
    @Column(name = "id",isId = true)
    public long recordId;

    /**
     * The Java field is verCode, but the stored column is named VerCode.
     */
    @Column(name = "VerCode")
    public String verCode;

    public long getId() {
        return recordId;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setId(long id) {
        this.recordId = id;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    @Override
    public String toString() {
        return "BookVerCodeTable [id=" + recordId + ", VerCode=" + verCode + "]";
    }
}
