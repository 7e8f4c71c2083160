package app.clean2;

public class CleanConstants2 {


  public static final int defaultCode = 0;

  //来源
  public static final String comefrom = "clean_comefrom";
  //动作
  public static final String action = "clean_action";
  //模块
  public static final String content = "clean_content";

  //主页
  public static final String comefromMain = "clean_comefrom_main";

  //浮窗
  public static final String comefromFloat = "clean_comefrom_float";

  //通知栏
  public static final String comefromNotify = "clean_comefrom_notify";

  public static final String comefromWxDeskDialog = "clean_comefrom_wx_desk_dialog";

  public static final String comefromUninstallDeskDialog = "clean_comefrom_uninstall_desk_dialog";


  public static final String comefromDeskPellaniaShortcut = "clean_comefrom_desk_pellania_shortcust";

  //清理结束页
  public static final String comefromCleanFinish = "clean_comefrom_clean_finish";

  //内存清理
  public static final String contentMemoryClean = "clean_content_memoryClean";
  //垃圾清理
  public static final String contentGarbageClean = "clean_content_garbageClean";
  //微信清理
  public static final String contentPellaNia = "clean_content_pellaNia";
  //通知栏清理
  public static final String contentNotifyClean = "clean_content_notifyClean";
  //图片
  public static final String contentPic = "clean_content_pic";
  //QQ清理
  public static final String contentQqClean = "clean_content_qqClean";

  public static final boolean flagOnA = true;
  public static final boolean flagOffA = false;
  public static final boolean flagOffB = false;
  public static final boolean flagOffC = false;

  public static final boolean flagOnB = true;
  public static final boolean flagOffD = false;
  public static final boolean flagOffE = false;
  public static final boolean flagOffF = false;
  public static final boolean flagOffG = false;
  public static boolean flagDefault = true;

}
