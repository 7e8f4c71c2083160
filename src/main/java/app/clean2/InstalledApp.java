/*
 * A database row that holds an installed app's package name and display name, mapped to table
 * "3_1" through the xUtils annotations.
 */
package app.clean2;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "3_1", onCreated = "")
public class InstalledApp {

  public InstalledApp() {
  }

  /**
   * isId = true makes rowId the table's id column.
   */
  @Column(name = "id", isId = true)
  public long rowId;

  /**
   * The stored column names are the annotation values, not the field names, so renaming a field
   * does not change the column it maps to.
   */
  @Column(name = "OO00O")
  public String packageName;

  @Column(name = "OO00O0")
  public String appName;


  public String getAppName() {
    return appName;
  }

  public long getId() {
    return rowId;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setId(long rowId) {
    this.rowId = rowId;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public String toString() {
    return "ApkInstalled{" +
        "id=" + rowId +
        ", packageName='" + packageName + '\'' +
        ", appName='" + appName + '\'' +
        '}';
  }
}
