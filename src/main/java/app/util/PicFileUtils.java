package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * File checks of the picture-cache scan: picture extensions, extension-less names, picture file
 * headers, and the user's own album folders that the scan leaves alone.
 */
public class PicFileUtils {

    private static final String[] PIC_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] WHITE_LIST = {"/dcim/camera", "/pictures/screenshots", "/dcim/screenshots"};

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** True for the user's own camera and screenshot folders, which are never cleaned. */
    public static boolean whiteListFile(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String white : WHITE_LIST) {
            if (lower.contains(white)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPicFile(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : PIC_EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNoExtentFile(String name) {
        return name.lastIndexOf('.') <= 0;
    }

    /** Reads the first bytes: JPEG, PNG, GIF, BMP or WEBP signatures. */
    public static boolean isPicFileByFileHeader(String path) {
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (Exception e) {
            return false;
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) return true;
        if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') return true;
        if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') return true;
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') return true;
        return read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P';
    }

    /** A cached picture worth listing: a non-empty file. */
    public static boolean isCollectPicFile(File file) {
        return file.length() > 0;
    }
}
