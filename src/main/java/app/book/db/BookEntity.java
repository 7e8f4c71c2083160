/*
 * Maps one row of the xUtils table BookDetail to a plain object: each public field is bound to a
 * column through its @Column name, and the getters and setters pass values straight to and from
 * those fields. A row holds a key pair (keyType, keyName), three descriptive texts (Scene,
 * Structure, Rhetoric), a sequence of text slots First, Middle1 to Middle10 and End, a matching
 * Note column for each slot, and two summary columns AllCount and AllBook. Every column except the
 * long id is a String.
 */
package app.book.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BookDetail", onCreated = "")
public class BookEntity {
    /**
     * Primary key column "id". getId and setId read and write this same field.
     */
    @Column(name = "id",isId = true)
    public long recordId;

    /**
     * keyType and keyName use the same column names as BookKey.
     */
    @Column(name = "keyType")
    public String keyType;

    /**
     * Both key columns are plain text, and this class declares no uniqueness on them, so two rows
     * may carry the same keyType and keyName pair.
     */
    @Column(name = "keyName")
    public String keyName;
    /**
     * Column names start with a capital (Scene) while the fields are lowercase (scene), so a where
     * clause or a column selector must use the capitalised column name.
     */
    @Column(name = "Scene")
    public String  scene;
    @Column(name = "Structure")
    public String structure;
    @Column(name = "Rhetoric")
    public String rhetoric;
    /**
     * First opens the slot sequence, which continues through Middle1 to Middle10 and closes with
     * End. Each slot is its own column, so every row has room for exactly twelve slots, whether or
     * not they are filled.
     */
    @Column(name = "First")
    public String first;

    /**
     * Each MiddleN column has a MiddleNNote partner declared further down. The declarations are
     * not in numeric order, so find a column by its name string, not by its position.
     */
    @Column(name = "Middle1")
    public String middle1;
    @Column(name = "Middle2")
    public String middle2;
    @Column(name = "Middle3")
    public String middle3;

    @Column(name = "Middle4")
    public String middle4;
    @Column(name = "Middle5")
    public String middle5;
    @Column(name = "Middle6")
    public String middle6;

    @Column(name = "Middle7")
    public String middle7;
    @Column(name = "Middle8")
    public String middle8;
    @Column(name = "Middle9")
    public String middle9;

    @Column(name = "End")
    public String end;

    /**
     * Middle10 is declared after End. toString still lists First, Middle1 to Middle10, then End.
     */
    @Column(name = "Middle10")
    public String middle10;

    /**
     * The Note columns match the twelve slots one for one. Adding a slot means adding both the
     * slot column and its Note column by hand, together with their accessors and their toString
     * entries.
     */
    @Column(name = "FirstNote")
    public String firstNote;

    @Column(name = "Middle5Note")
    public String middle5Note;
    @Column(name = "Middle2Note")
    public String middle2Note;
    @Column(name = "Middle1Note")
    public String middle1Note;
    @Column(name = "Middle3Note")
    public String middle3Note;

    @Column(name = "Middle4Note")
    public String middle4Note;
    @Column(name = "Middle7Note")
    public String middle7Note;
    @Column(name = "Middle6Note")
    public String middle6Note;

    @Column(name = "Middle8Note")
    public String middle8Note;
    @Column(name = "Middle10Note")
    public String middle10Note;
    @Column(name = "Middle9Note")
    public String middle9Note;

    /**
     * EndNote closes the Note group. Like every String field here, it stays null in Java until it
     * is set or loaded.
     */
    @Column(name = "EndNote")
    public String endNote;

    /**
     * AllCount is a text column. SQL ordering or comparison on it goes by characters, so "10"
     * sorts before "9" unless the query casts it to a number.
     */
    @Column(name = "AllCount")
    public String allCount;

    /**
     * AllBook is the second summary column. Like AllCount it is stored as text, and nothing in
     * this class ties its value to the slot columns.
     */
    @Column(name = "AllBook")
    public String allBook;

    /**
     * The accessors only read or write the public fields, so writing a field directly has the same
     * effect.
     */
    public String getAllBook() {
        return allBook;
    }

    public String getAllCount() {
        return allCount;
    }

    public String getEnd() {
        return end;
    }

    public String getEndNote() {
        return endNote;
    }

    public String getFirst() {
        return first;
    }

    public String getFirstNote() {
        return firstNote;
    }

    /**
     * Returns 0 until setId runs or a row is loaded, since a long field starts at 0.
     */
    public long getId() {
        return recordId;
    }

    public String getMiddle1() {
        return middle1;
    }

    public String getMiddle10() {
        return middle10;
    }

    public String getMiddle10Note() {
        return middle10Note;
    }

    public String getMiddle1Note() {
        return middle1Note;
    }

    public String getMiddle2() {
        return middle2;
    }

    public String getMiddle2Note() {
        return middle2Note;
    }

    public String getMiddle3() {
        return middle3;
    }

    public String getMiddle3Note() {
        return middle3Note;
    }

    public String getMiddle4() {
        return middle4;
    }

    public String getMiddle4Note() {
        return middle4Note;
    }

    public String getMiddle5() {
        return middle5;
    }

    public String getMiddle5Note() {
        return middle5Note;
    }

    public String getMiddle6() {
        return middle6;
    }

    public String getMiddle6Note() {
        return middle6Note;
    }

    public String getMiddle7() {
        return middle7;
    }

    public String getMiddle7Note() {
        return middle7Note;
    }

    public String getMiddle8() {
        return middle8;
    }

    public String getMiddle8Note() {
        return middle8Note;
    }

    public String getMiddle9() {
        return middle9;
    }

    public String getMiddle9Note() {
        return middle9Note;
    }

    public String getRhetoric() {
        return rhetoric;
    }

    public String getScene() {
        return scene;
    }

    public String getStructure() {
        return structure;
    }

    /**
     * keyName and keyType accessors keep the lowercase "key" spelling, matching BookKey.
     */
    public String getkeyName() {
        return keyName;
    }

    public String getkeyType() {
        return keyType;
    }

    public void setAllBook(String allBook) {
        this.allBook = allBook;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEndNote(String endNote) {
        this.endNote = endNote;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFirstNote(String firstNote) {
        this.firstNote = firstNote;
    }

    /**
     * Writes recordId, the field bound to the primary key column, so the value set here is what
     * the database layer reads as this object's key.
     */
    public void setId(long id) {
        this.recordId = id;
    }

    public void setMiddle1(String middle1) {
        this.middle1 = middle1;
    }

    public void setMiddle10(String middle10) {
        this.middle10 = middle10;
    }

    public void setMiddle10Note(String middle10Note) {
        this.middle10Note = middle10Note;
    }

    public void setMiddle1Note(String middle1Note) {
        this.middle1Note = middle1Note;
    }

    public void setMiddle2(String middle2) {
        this.middle2 = middle2;
    }

    public void setMiddle2Note(String middle2Note) {
        this.middle2Note = middle2Note;
    }

    public void setMiddle3(String middle3) {
        this.middle3 = middle3;
    }

    public void setMiddle3Note(String middle3Note) {
        this.middle3Note = middle3Note;
    }

    public void setMiddle4(String middle4) {
        this.middle4 = middle4;
    }

    public void setMiddle4Note(String middle4Note) {
        this.middle4Note = middle4Note;
    }

    public void setMiddle5(String middle5) {
        this.middle5 = middle5;
    }

    public void setMiddle5Note(String middle5Note) {
        this.middle5Note = middle5Note;
    }

    public void setMiddle6(String middle6) {
        this.middle6 = middle6;
    }

    public void setMiddle6Note(String middle6Note) {
        this.middle6Note = middle6Note;
    }

    public void setMiddle7(String middle7) {
        this.middle7 = middle7;
    }

    public void setMiddle7Note(String middle7Note) {
        this.middle7Note = middle7Note;
    }

    public void setMiddle8(String middle8) {
        this.middle8 = middle8;
    }

    public void setMiddle8Note(String middle8Note) {
        this.middle8Note = middle8Note;
    }

    public void setMiddle9(String middle9) {
        this.middle9 = middle9;
    }

    public void setMiddle9Note(String middle9Note) {
        this.middle9Note = middle9Note;
    }

    public void setRhetoric(String rhetoric) {
        this.rhetoric = rhetoric;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    /**
     * Both key setters store the argument as given, with no trimming or null check, so
     * setkeyName(null) leaves keyName null.
     */
    public void setkeyName(String KeyName) {
        this.keyName = KeyName;
    }

    public void setkeyType(String KeyType) {
        this.keyType = KeyType;
    }
    /**
     * Lists columns in numeric order under their column-name labels, not in declaration order. A
     * new column shows up here only if it is added by hand.
     */
    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, so an unset Scene prints as
        // Scene='null' and looks the same as a stored string "null". The id prints without quotes,
        // for example id=0 for an object not yet saved.
        return "BookDetailTable{" +
                "id=" + recordId +
                ", keyType='" + keyType + '\'' +
                ", keyName='" + keyName + '\'' +
                ", Scene='" + scene + '\'' +
                ", Structure='" + structure + '\'' +
                ", Rhetoric='" + rhetoric + '\'' +
                ", First='" + first + '\'' +
                ", Middle1='" + middle1 + '\'' +
                ", Middle2='" + middle2 + '\'' +
                ", Middle3='" + middle3 + '\'' +
                ", Middle4='" + middle4 + '\'' +
                ", Middle5='" + middle5 + '\'' +
                ", Middle6='" + middle6 + '\'' +
                ", Middle7='" + middle7 + '\'' +
                ", Middle8='" + middle8 + '\'' +
                ", Middle9='" + middle9 + '\'' +
                ", Middle10='" + middle10 + '\'' +
                ", End='" + end + '\'' +
                ", FirstNote='" + firstNote + '\'' +
                ", Middle1Note='" + middle1Note + '\'' +
                ", Middle2Note='" + middle2Note + '\'' +
                ", Middle3Note='" + middle3Note + '\'' +
                ", Middle4Note='" + middle4Note + '\'' +
                ", Middle5Note='" + middle5Note + '\'' +
                ", Middle6Note='" + middle6Note + '\'' +
                ", Middle7Note='" + middle7Note + '\'' +
                ", Middle8Note='" + middle8Note + '\'' +
                ", Middle9Note='" + middle9Note + '\'' +
                ", Middle10Note='" + middle10Note + '\'' +
                ", EndNote='" + endNote + '\'' +
                ", AllCount='" + allCount + '\'' +
                ", AllBook='" + allBook + '\'' +
                '}';
    }
}
