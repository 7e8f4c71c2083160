package app.clean.media;

import java.util.ArrayList;
import java.util.List;

import app.pellania.FileEntry2;

/**
 * The QQ folders the QQ clean page scans, relative to external storage, each with the type code
 * of the group it feeds (QqClearActivity.QQ_*). "ssssss" stands for each numeric QQ-account
 * folder under /Tencent/MobileQQ.
 */
public class ScanPathDb {

    /** A new list on each call: the caller removes and adds entries. */
    public static List<FileEntry2> scanFilePathDb() {
        List<FileEntry2> list = new ArrayList<>();
        list.add(new FileEntry2(101, "/Tencent/MobileQQ/qbiz"));
        list.add(new FileEntry2(101, "/Tencent/MobileQQ/.apollo"));
        list.add(new FileEntry2(102, "/Tencent/MobileQQ/thumb"));
        list.add(new FileEntry2(102, "/Tencent/MobileQQ/ssssss/thumb"));
        list.add(new FileEntry2(103, "/Tencent/MobileQQ/head"));
        list.add(new FileEntry2(104, "/Tencent/MobileQQ/qzone"));
        list.add(new FileEntry2(104, "/Android/data/com.tencent.mobileqq/cache/tencent_sdk_download"));
        list.add(new FileEntry2(105, "/Tencent/MobileQQ/diskcache"));
        list.add(new FileEntry2(105, "/Tencent/MobileQQ/chatpic"));
        list.add(new FileEntry2(106, "/Tencent/QQ_Images"));
        list.add(new FileEntry2(107, "/Tencent/MobileQQ/shortvideo"));
        list.add(new FileEntry2(107, "/Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo"));
        list.add(new FileEntry2(108, "/Tencent/QQfile_recv"));
        list.add(new FileEntry2(108, "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
        list.add(new FileEntry2(109, "/Tencent/QQ_Favorite"));
        list.add(new FileEntry2(110, "/Tencent/MobileQQ/.emotionsm"));
        list.add(new FileEntry2(111, "/Tencent/MobileQQ/ssssss/ptt"));
        list.add(new FileEntry2(107, "/Android/data/com.tencent.mobileqq/cache/superplayer"));
        return list;
    }
}
