/*
 * Plain data holder for one file or folder entry: name, path, size, type, two timestamps and
 * several boolean flags. It has no behaviour, and every field is public.
 */
package app.pellania;

public class FileEntry {
    public String name;             // 文件名
    public String path;             // 文件路径
    public long size;               // 文件大小
    public boolean directory;                // 是否为文件夹
    public boolean selected;                 // 是否被选中
    public int type;                          // 文件类型
    public long createdTime;        // 创建时间
    public long modifiedTime;       // 最后修改时间
    public boolean favorite;                 // 是否被标记为收藏
    public boolean deleted;                  // 是否已被标记为删除
    public boolean checked;                  // 是否被选中（用于界面勾选）
    public boolean hidden;                   // 是否为隐藏文件
}
