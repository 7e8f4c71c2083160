/*
 * Pairs a file path with an integer type code; both can be read and replaced through plain getters
 * and setters.
 */
package app.pellania;

public class FileEntry2 {

    public String filePath;
    public int type;

    public FileEntry2(int type, String filePath) {

        this.type = type;
        this.filePath = filePath;
    }

    public String getFilePath() {

        return filePath;
    }

    public int getType() {

        return type;
    }

    public void setPath(String path) {

        this.filePath = path;
    }

    public void setType(int type) {

        this.type = type;
    }

}
