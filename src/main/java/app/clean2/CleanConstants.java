/*
 * Gathers string keys, int mode values, boolean switches and mutable static state in one class
 * with no methods, so callers read and write its fields directly. Most fields are literal
 * constants that javac inlines into callers. Five resource strings and the accentColor string are
 * computed once in the static initializer, in source order. The mutable fields are plain statics
 * with no synchronization; every caller in the process shares them, and they return to their
 * initial values when the process restarts.
 */
package app.clean2;

import com.health.aimanager.iletter.R;

/**
 * Keys and shared flags used across the app. The literal-valued static final Strings and ints are
 * compile-time constants: javac copies their values into every class that uses them, so an edit
 * here takes effect only after those classes are recompiled, and reading them does not initialize
 * this class. Touching any other field runs the whole static initializer, which calls
 * AppContextHolder.getContext() and AppContextHolder.isXiaoer(). That first touch must therefore come after
 * AppContextHolder can answer those calls. If the initializer throws, that access fails with
 * ExceptionInInitializerError and every later one with NoClassDefFoundError.
 */
public class CleanConstants {
    /**
     * MODE_ZERO, MODE_DEFAULT and defaultCode all equal 0, and MODE_TWO equals MODE_TWO_ALT.
     * Because these are int constants, two names with the same value cannot both label cases in
     * one switch: javac rejects the duplicate label.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Only the literal counts, not the field name: renaming a field leaves callers matching the
     * same string, while editing a literal makes callers compiled against it go on using the old
     * value until they are rebuilt. Fields holding equal literals refer to the same interned
     * String, so == and equals give the same answer between them.
     */
    public static final String uninstallGarbageKey = "clean_uninstall_garbage_key";
    public static final String cleanVirusDay = "mobile_whether_clean_virus_day";
    /**
     * Not final, so this is not a compile-time constant. Callers read the field at run time, the
     * first read runs the static initializer with its Context lookups, and any code may reassign
     * the field for the rest of the process. xfkSwitch, updateDbTimeLong, mobileUpdateDbTimeLong,
     * finishDoneNewsSwitch, moveAd, finishAmount and toMsgKey behave the same way.
     */
    public static String splashAdSwitch = "clean_splashad_switch";
    public static final String memoryCleanLast = "clean_memory_clean_last";
    public static final String fiveMinutesPast = "five_minutes_past";
    public static String xfkSwitch = "clean_xfk_switch";
    public static String updateDbTimeLong = "clean_update_db_time_long";
    public static String mobileUpdateDbTimeLong = "mobile_update_db_time_long";
    public static String finishDoneNewsSwitch = "clean_finishdone_news_switch";
    public static final String firstEnterMainActivity = "clean_first_enter_mianactivity";
    public static final String firstInitTime = "first_init_time";
    public static final String scanBtnClick = "clean_click_sacn_btn";
    public static String moveAd = "move_ad";
    /**
     * The eight norveTix size keys share the clean_norvetix_ prefix and the _last_shot_size suffix
     * and differ only in the middle word: video, photo, wx, app, pkg, music, qq or file. A key
     * built from a middle word outside that set matches none of them.
     */
    public static final String norveTixVideoSize = "clean_norvetix_video_last_shot_size";
    public static final String norveTixPhotoSize = "clean_norvetix_photo_last_shot_size";
    public static final String norveTixWxSize = "clean_norvetix_wx_last_shot_size";
    public static final String norveTixAppSize = "clean_norvetix_app_last_shot_size";
    public static final String floatLastCacheVideoTime = "clean_float_last_show_cachevideo_time";
    public static final String floatLastQqEasyTime = "clean_float_last_show_qq_easy_time";
    public static final String norveTixPkgSize = "clean_norvetix_pkg_last_shot_size";
    public static final String norveTixMusicSize = "clean_norvetix_music_last_shot_size";
    public static final String norveTixQqSize = "clean_norvetix_qq_last_shot_size";
    public static final String norveTixFileSize = "clean_norvetix_file_last_shot_size";
    public static final String topBubbleHourMemory = "clean_main_top_bubble_hour_memory";
    public static final String todayTotalGarbage = "clean_today_total_clean_garbage";
    public static final String wxTotalSize = "clean_wx_total_size";
    public static final String qqTotalSize = "clean_qq_total_size";
    public static final String firstClickCleanButton = "clean_first_click_clean_buttom";
    public static final String videoTotalSize = "clean_video_total_size";
    public static final String dailyScanAppCache = "clean_daily_scan_app_cache_in_system";
    public static final String videoMemoryGoodKey = "videomanager_memory_is_good_3ed";
    public static final String finishTransformationKey = "key_finish_transformation";
    public static final String qqGarbageFilesChecked = "clean_qq_garbage_files_checked";
    public static final String wxGarbageFilesChecked = "clean_wx_garbage_files_checked";
    public static final String userAgreement = "user_agreement";
    public static final String showKillPagesNextDay = "mobile_whether_show_kill_pages_next_day";
    /**
     * The value isdbversion differs from the key_db_version string in dbVersionKey, so the two
     * names never collide.
     */
    public static final String dbVersionFlag = "isdbversion";
    public static final String splashOpenAdSwitch = "splash_open_ad_switch";
    /**
     * This is the first initializer that calls out to the Context; the five getString lookups and
     * accentColor run in the order they appear in the source. The text comes from the resources
     * the context returns at that moment and stays fixed for the life of the class, so a later
     * locale or configuration change does not update it.
     */
    public static final String tempString11 = AppContextHolder.getContext().getString(R.string.temp_11);
    public static final String marketIconSwitch = "clean_main_marketicon_switch";
    public static final String mainAdSwitch = "clean_main_ad_switch";

    public static final String topBubbleDay = "clean_main_top_bubble_day";
    public static final String hasBigVersion = "has_big_version";
    public static final String floatPopClickTimes = "clean_float_pop_click_times";
    public static final String floatLastMemoryTime = "clean_float_last_show_memory_time";
    public static final String userUncheckedMemory = "clean_user_unchecked_memory";
    public static final String floatMemoryDiskSize = "clean_float_click_memory_size_disk";
    public static final String userUncheckedNotify = "clean_user_unchecked_notify";
    public static final String floatLastGarbageTime = "clean_float_last_show_garbage_time";
    public static final String firstInNotifyDown = "clean_first_in_show_notify_down";
    public static final String pressHomeKey = "isPressHomeKey";
    public static final String homeTime = "isHomeTime";
    public static final String lastClickCleanGarbage = "clean_last_click_clean_garbage";
    public static final String firstClickWxButton = "clean_first_click_wx_buttom";
    public static final String firstClickSpeedButton = "clean_first_click_speed_buttom";
    public static final String uninstallGarbageTime = "clean_uninstall_garbage_time";
    public static final String desktopJurisdictionClick = "clean_click_desktop_jurisdiction";
    public static final String batteryNoticeTime= "key_battery_notice_time";
    public static final String agreementBtnClickTime = "clean_click_agreement_btn_time";
    public static final String firstTimeMine = "clean_first_time_mine";
    public static final String delayClickFast = "clean_delay_click_fast";
    public static final String showVideoNew = "clean_show_video_new";
    public static final String newUserNotScanHour = "clean_new_user_not_sacn_in_an_hour";
    public static final String uninstallDialogTime = "clean_uninstall_dialog_time";
    public static final String firstTimeSetting = "clean_first_time_setting";
    public static final String notifyShowSettingNotice = "clean_notify_show_setting_notice";
    public static final String scanBtnClickCount = "clean_click_sacn_btn_number";
    public static final String speedBtnClickTime = "clean_click_speed_btn_time";
    public static final String firstMainTextColorHidden = "clean_first_in_main_dont_show_text_color";
    public static final String lastTooMuchGarbage = "clean_last_send_too_much_garbage";
    public static final String lastTooMuchWxGarbage = "clean_last_send_too_much_wx_garbage";
    public static final String lastTooMuchMemory = "clean_last_send_too_much_memory";
    public static final String lastTooMuchQqGarbage = "clean_last_send_too_much_qq_garbage";
    public static final String lastTooMuchWxGarbageNewUser = "clean_last_send_too_much_wx_garbage_new_user";
    public static final String thirdRedButton = "clean_third_red_button";
    public static final String thirdRedButtonGone = "clean_third_red_button_gone";
    public static final String firstNotifyAnimBtnClick = "clean_first_notify_clean_anim_first_btn_click";
    public static final String firstLiveNotifyCleanBtn = "clean_first_live_notify_clean_btn";
    public static final String firstSplashBtnTime = "clean_first_click_splash_btn_time";
    public static final String memoryRecord = "clean_memory_record";
    public static final String showKillPagesFlag = "mobile_whether_show_kill_pages";
    public static final String arpAttackFlag = "mobile_arp_attack";
    public static final String dnsSecurity = "mobile_dns_security";
    public static final String sslSecurity = "mobile_ssl_security";
    public static final String messagePeepFlag = "mobile_message_whether_peep";
    public static final String paymentEnvSecurity = "mobile_pay_environment_security";
    public static final String addressBookLeakFlag = "mobile_address_book_whether_leak";
    public static final String ipLeakFlag = "mobile_ip_whether_leak";
    public static final String wifiEncrypt = "mobile_wifi_encrypt";
    public static final String scannedVirusAppList = "mobile_scaned_virus_app_list";
    public static final String openScreenAdSwitch = "clean_open_screen_ad_switch";
    public static final String openScreenAdTimeKey = "clean_open_screen_ad_time_key";
    public static final String homeVirusKillNumbers = "mobile_home_virus_kill_numbers";
    public static final String killVirusHasScanned = "kill_virus_has_scaned";
    public static final String killVirusScanNextDay = "kill_virus_scan_next_day";
    public static final String killVirusScanKey = "kill_virus_sacn_key";
    public static final String killVirusLastClickTime = "mobile_kill_virus_last_click_time";
    public static final String shortVideoMostGarbage = "clean_short_video_most_garbage";
    public static final String hotKey = "hot_key";
    public static final String exitApp = "exit_app";
    public static final String upgradeJson = "upgrade_json";
    public static final String lastCleaningGarbage = "clean_last_cleaning_garbage";
    public static final String newUserFirstDayClick = "clean_newuser_first_day_click";
    public static final String sendShortcutWho = "clean_8_send_shortcust_who";
    public static final String sendUpdateToNotify = "clean_send_update_to_notify";
    public static final String firstNewsHomepageCleanClick = "clean_first_news_homepage_noticeboardclean_click";
    public static final String showFloatBubbleRubbish = "mobile_is_to_show_float_bubble_rubbish";
    public static final String homePicCleanDataTime = "mobile_home_pic_clean_data_time";
    public static final String garbageBackLastScanTime = "mobile_garbage_back_last_scan_time";
    public static final String garbageBackLastScanSize = "mobile_last_garbage_back_scan_size";
    /**
     * tempString22 and tempString44 are resolved by the same single lookup as tempString11, right
     * after it, and are just as frozen once set. The number in a field name and in its R.string id
     * is the only thing linking the two, so renaming one side does not move the other.
     */
    public static final String tempString22 = AppContextHolder.getContext().getString(R.string.temp_22);
    public static final String tempString44 = AppContextHolder.getContext().getString(R.string.temp_44);
    public static final String strongAccelLastClickTime = "mobile_strong_acceleration_last_click_time";
    public static final String gameSpeedUpglideToday = "mobile_game_speed_has_upglide_today";
    public static final String fromKey = "from";
    public static final String pushDataSwitch = "get_push_data_switch";
    public static final String pushDataTimeKey = "clean_pushdata_time_long";
    public static final String hotNewsCheckAdRequestKey = "clean_hotnews_check_ad_request_key";
    public static final String homeKillVirusDataTime = "mobile_home_kill_virus_data_time";
    public static final String pushAppKey = "YOUR_APP_KEY";
    public static final String miscTagKey = "O0o0o0o0o";
    public static final String notifyAnimShowDialog = "clean_notify_anim_show_dialog";
    public static final String homeBatteryOptimizeClicked = "mobile_home_battery_optimize_has_clicked";
    public static final String homeCoolingClicked = "mobile_home_cooling_whether_has_clicked";
    public static final String homeBatteryOptimizeHotPoint = "mobile_home_battery_optimize_hot_point_show";
    public static final String powerConsumptionTotal = "power_consumption_total";
    public static final String powerConsumptionReduce = "power_consumption_reduce";
    public static final String homeBatteryCanOptimize = "mobile_home_battery_show_can_be_optimize";
    public static final String homeBatteryPointNextDay = "mobile_home_battery_optimeze_point_show_next_day";
    public static final String homeBatteryCanOptimizeNextDay = "mobile_home_battery_show_can_be_optimize_next_day";
    public static final String batteryOptimizeNotClicked = "mobile_battery_optimize_is_not_clicked";
    public static final String batteryOptimizeTimeRecord = "mobile_battery_optimize_time_record";
    public static final String batteryOptimizeFinalCount = "mobile_battery_optimize_final_count";
    public static final String cleanScanFinishTime = "key_clean_scan_finish_time";
    public static final String cleanScanFinishSize = "key_clean_scan_finish_size";
    public static final String cleanScanFinishTimeOther = "key_clean_scan_finish_time_other";
    public static final String cleanScanFinishSizeOther = "key_clean_scan_finish_size_other";
    public static String finishAmount = "clean_finish_amount";
    /**
     * Although its number falls between 22 and 44, this lookup runs after both, because static
     * initializers follow source order rather than name order. tempString55, further down, runs
     * after this one.
     */
    public static final String tempString33 = AppContextHolder.getContext().getString(R.string.temp_33);
    public static final String finishGarbageCleanDataTime = "mobile_finish_garbage_clean_data_time";
    public static final String finishConfigKey = "key_finish_config";
    public static final String powerSavingKey = "key_power_saving";
    public static final String cleanScanRandomSize = "key_clean_scan_random_size";
    public static final String cleanScanRandomSizeOther = "key_clean_scan_random_size_other";
    public static final String wifiFirst= "clean_wifi_first";
    public static final String sdUri= "clean_sd_uri";
    public static final String wifiUrlSwitch= "clean_wifi_url_switch";
    public static final String tempString55 = AppContextHolder.getContext().getString(R.string.temp_55);
    public static final String topFloatDay = "clean_main_top_float_day";
    public static final String openVideoMsgBackAnim = "clean_open_show_video_msg_back_anim";
    public static final String mineFragmentUrlKey = "clean_mine_fragment_url_key";
    public static final String showNativeDownVideo = "clean_show_native_down_video";
    public static final String showDialogTime = "is_time_to_show_dialog";
    public static final String qqShortVideoChecked = "clean_qq_short_video_checked";
    public static final String privacyPolicyUrlKey = "mobile_privacy_policy_url";
    public static final String agreementUrlKey = "mobile_agreement_url";
    public static final String thirdSdkUrlKey = "mobile_thirdsdk_url";
    public static final String privacyInfoUrlKey = "mobile_privacy_info_url";
    public static final String currentAgreementNumber = "mobile_current_agreement_number";
    public static final String serviceAgreementNumber = "mobile_service_agreement_number";
    public static final String finishClearActivitySwitch = "finish_clear_activity_new_switch";
    public static final String finishSpeedActivitySwitch = "finish_speen_activity_new_switch";
    public static final String finishWeixinActivitySwitch = "finish_weixin_activity_new_switch";
    public static final String mainNotifyCleanSwitch = "mainmanager_notify_clean_0_switch";
    public static final String mainOneKeyCleanNotify = "mainmanager_notify_clean_0_main_onkey_clean";
    public static final String appManagerDeleteDialogShow = "appmanager_delete_1_dialog_show";
    /**
     * dbVersionKey and dbVersionKeyAlt hold the same literal and so name a single entry. Editing
     * only one of them splits that entry into two, and code using the other name stops seeing its
     * writes.
     */
    public static final String dbVersionKey = "key_db_version";
    public static final String dbVersionKeyAlt = "key_db_version";
    /**
     * These are bare file names with no directory part, so each caller decides where the file
     * lives. The three names differ, so within one directory they never refer to the same file.
     */
    public static final String dbFileName1170 = "O0O_O0O0_O0O0O_1170.db";
    public static final String dbFileNameIletter1210 = "com.health.aimanager.iletter_1210.db";
    public static final String dbFileNameIletter22 = "com.health.aimanager.iletter22_1210.db";
    public static final String updateEventBusMessage = "update_evenbus_message";
    public static final String isNewsRecomKey = "key_is_news_recom";
    public static final String fromWidgetClick = "from_widget_come_click";
    public static final String updateEventBusMessageTwo = "update_evenbus_message_2";
    public static final String updateEventBusMessageThree = "update_evenbus_message_3";

    public static final String updateEventBusMessageFour = "update_evenbus_message_4";
    public static final String updateEventBusMessageTitle = "update_evenbus_message_tile";
    public static final String firstOpenApp = "clean_first_open_app";
    /**
     * updateFileCount and updateFilesCount differ by a single s: update_evenbus_file_count against
     * update_evenbus_files_count. They are distinct values, so using one where the other was meant
     * silently addresses a different entry.
     */
    public static final String updateFileCount = "update_evenbus_file_count";
    public static final String updateEmptyCount = "update_evenbus_empty_count";
    public static final String updateFilesCount = "update_evenbus_files_count";
    public static final String updateMainTheme = "update_evenbus_main_theme";
    public static final String updateMainThemeTitle = "update_evenbus_main_theme_title";
    public static final String updateMainThemeSave = "update_evenbus_main_theme_save";
    public static final String updateMainThemeTitleSave = "update_evenbus_main_theme_title_save";
    public static final String updateEmptyCountPath = "update_evenbus_empty_count_path";
    public static final String updateEmptyCountPathChecked = "update_evenbus_empty_count_path_checked";
    public static final String mobileDelayClickFast = "mobile_delay_click_fast";
    public static final String wxToCleanDoneData = "clean_wx_to_cleandone_data";
    public static final String hadFloatPermission = "clean_had_float_permission";
    public static final String onlyShowDesktopFloat = "clean_is_only_show_destop_float";
    public static final String photoRecyclerShowedTour = "clean_photo_recyler_showed_tour";
    public static final String vivoFloatPermission = "clean_vivo_float_permission_special";
    public static final String wxHeadImageCacheChecked = "clean_wx_headimage_cache_checked";
    public static final String wxFriendsCacheChecked = "clean_wx_friends_cache_checked";
    public static final String wxHomeDeepCleanRedPoint = "wxmanager_layoutid_home_deepclean_3_show_red_point";
    public static final String wxSmallAppCacheChecked = "clean_wx_smallapp_cache_checked";
    public static final String wxFaceCacheChecked = "clean_wx_face_cache_checked";
    public static final String qqSpaceCacheChecked = "qqmanager_space_cache_6_checked";
    public static final String qqHeadCacheChecked = "clean_qq_head_cache_checked";
    public static final String qqTempCacheChecked = "qqmanager_tempcache_6_checked";
    public static final String appManagerScanGarbageTime = "clean_click_appmanager_mainmanager_scan_garbage_0_1_time";
    public static final String floatSetting = "float_setting";
    public static final String wxTokenBean = "wx_token_bean";
    public static final String wxCodeBean = "wx_code_bean";
    public static final String firstNotifyCleanMainIn = "clean_first_notify_clean_main_in";
    public static final String wxUserInfoBean = "wx_userinfo_bean";
    public static final String gameSpeedSuperTime = "mobile_game_speed_page_super_speed_time";
    public static final String gameSpeedUpglideGuideDaily = "mobile_game_speed_upglide_guide_one_time_everyday";
    public static final String gameSpeedVideoAdConfig = "mobile_game_speed_update_video_adconfig";
    public static final String wxUserInfoLogin = "wx_userinfo_login";
    /**
     * Each Alt field here repeats the literal of updateEventBusMessage, updateEventBusMessageTwo
     * or updateEventBusMessageThree. Code that compares against either name of a pair sees the
     * same value; changing one field of a pair without the other breaks that match.
     */
    public static final String updateEventBusMessageAlt = "update_evenbus_message";
    public static final String updateEventBusMessageTwoAlt = "update_evenbus_message_2";
    public static final String updateEventBusMessageThreeAlt = "update_evenbus_message_3";
    public static final String isAndroid11Key = "key_is_android11";
    public static final String gameSpeedSaveInfo = "mobile_game_speed_save_info";
    public static final String strongAccelAppSave = "mobile_strong_acceleration_app_save";
    public static final String finishGarbageCleanDataTimeOther = "mobile_finish_garbage_clean_data_time_other";
    public static final String qqToCleanDoneData = "clean_qq_to_cleandone_data";
    public static final String authorizationSuccess = "is_authorization_success";

    public static final String firstDoneMainNoNet = "clean_first_done_mainmanager_no_net_0";
    public static final String firstDoneSpeedNoNet = "clean_first_done_speed_no_net";
    public static final String packageRemovedTag = "action_package_removed_tag";
    public static final String packageBackRemovedTag = "action_package_back_removed_tag";
    public static final String packageAddedTag = "action_package_added_tag";
    public static final String picScanFinishAction = "action_pic_scan_finish";
    public static final String fromNotifyBackGuide = "from_notify_back_guide";
    public static final String paramOneKey = "key_param1";
    public static final String fromFinishFuncEntranceKey = "key_from_finish_func_entrance";
    public static final String isIntervalFinishKey = "key_is_interval_finish";
    public static final String firstInitSwitch = "first_init_switch";

    /**
     * allClearRubber0 to allClearRubber6 each append an index from 0 to 6 to allClearRubber's
     * value. For example, allClearRubber + "_" + 3 gives all_clear_rubber_3, the value of
     * allClearRubber3. Index 7 or higher matches no field, and the _all variant is not produced by
     * any index.
     */
    public static final String allClearRubber = "all_clear_rubber";
    public static final String allClearRubber0 = "all_clear_rubber_0";
    public static final String allClearRubber1 = "all_clear_rubber_1";
    public static final String allClearRubber2 = "all_clear_rubber_2";
    public static final String allClearRubber3 = "all_clear_rubber_3";
    public static final String allClearRubber4 = "all_clear_rubber_4";
    public static final String allClearRubber5 = "all_clear_rubber_5";
    public static final String allClearRubber6 = "all_clear_rubber_6";
    public static final String allClearRubberAll = "all_clear_rubber_all";
    public static final String oneClearRubber = "one_clear_rubber";
    public static final String oneClearRubberAll = "one_clear_rubber_all";

    /**
     * clickMain0 to clickMain7 run up to index 7, while the Count, Time and AgainTime groups stop
     * at 6, and the Count group also has click_main_10_count with nothing for 7 to 9. So
     * "click_main_" + 7 + "_count" matches no field here, although "click_main_" + 7 does.
     */
    public static final String clickMain0 = "click_main_0";
    public static final String clickMain1 = "click_main_1";
    public static final String clickMain2 = "click_main_2";
    public static final String clickMain3 = "click_main_3";
    public static final String clickMain4 = "click_main_4";
    public static final String clickMain5 = "click_main_5";
    public static final String clickMain6 = "click_main_6";
    public static final String clickMain7 = "click_main_7";
    public static final String clickMain0Count = "click_main_0_count";
    public static final String clickMain1Count = "click_main_1_count";
    public static final String clickMain2Count = "click_main_2_count";
    public static final String clickMain3Count = "click_main_3_count";
    public static final String clickMain4Count = "click_main_4_count";
    public static final String clickMain5Count = "click_main_5_count";
    public static final String clickMain6Count = "click_main_6_count";
    public static final String clickMain10Count = "click_main_10_count";
    public static final String clickMain0Time = "click_main_0_time";
    public static final String clickMain1Time = "click_main_1_time";
    public static final String clickMain2Time = "click_main_2_time";
    public static final String clickMain3Time = "click_main_3_time";
    public static final String clickMain4Time = "click_main_4_time";
    public static final String clickMain5Time = "click_main_5_time";
    public static final String clickMain6Time = "click_main_6_time";
    public static final String clickMain0AgainTime = "click_main_0_again_time";
    public static final String clickMain1AgainTime = "click_main_1_again_time";
    public static final String clickMain2AgainTime = "click_main_2_again_time";
    public static final String clickMain3AgainTime = "click_main_3_again_time";
    public static final String clickMain4AgainTime = "click_main_4_again_time";
    public static final String clickMain5AgainTime = "click_main_5_again_time";
    public static final String clickMain6AgainTime = "click_main_6_again_time";

    public static final String scanEmptyFileTime = "scan_emptyfile_time";
    public static final String companyNameKey = "mobile_company_name";
    public static final String goSettingKey = "key_go_setting";
    public static final String firstInitRubberPage = "first_init_rubber_page";
    public static final String firstInitRubberPage2 = "first_init_rubber_page_2";
    public static final String storagePermissionRequest = "mobile_storage_permiss_request";
    public static final String storagePermissionNextDay = "key_storage_permission_next_day";
    public static final String phonePermissionNextDay = "key_phone_permission_next_day";
    public static final String storagePermissionShowCount = "key_storage_permission_show_count";
    public static final String phonePermissionShowCount = "key_phone_permission_show_count";
    public static final String android11PermissionShowCount = "key_android11_permission_show_count";

    /**
     * Both start false on each process start and can be changed by any class. Without volatile or
     * some other happens-before edge, a write on one thread is not guaranteed to be visible to a
     * read on another.
     */
    public static boolean isCleanFlagA = false;
    public static boolean isCleanFlagB = false;

    public static final int MODE_TWELVE = 12;
    public static final int MODE_ELEVEN = 11;
    /**
     * Each field starts at 0L, the default for a static long with no initializer, and then holds
     * whatever was last assigned to it. A read of 0 cannot tell a field that was never set from a
     * stored 0. Because the fields are not volatile, a write of a long is not guaranteed to be
     * atomic across threads.
     */
    public static long cachedTimeZero;
    public static long cachedTimeOne;
    public static long cachedTimeTwo;
    public static long cachedTimeThree;
    public static long cachedTimeFour;
    public static long cachedTimeFive;
    public static long cachedTimeSix;
    public static long cachedTimeSeven;
    public static long cachedTimeEight;
    public static long cachedTimeNine;
    public static long cachedTimeTen;
    public static long cachedTimeEleven;
    public static long cachedTimeTwelve;

    public static final String firstOpenAppDay = "clean_first_open_app_day";
    /**
     * isEnabledDefault and isAnimEnabled start true and isPendingCheck starts false. All three are
     * plain mutable statics that revert to these values on each process start.
     */
    public static boolean isEnabledDefault = true;
    public static boolean isAnimEnabled = true;

    public static boolean isPendingCheck = false;

    // Color depends on the app variant
    public static final String accentColor = AppContextHolder.isXiaoer() ? "#AEC0C2" : "#5187F4";

    public static final int LIMIT_HUNDRED = 100;

    /**
     * Starts at 60 and is not final, so each reader gets the current value. An assignment anywhere
     * changes what later readers see, and the field reverts to 60 on a process restart.
     */
    public static int refreshIntervalSeconds = 60;
    public static final String typeJumpKey = "type_jump";
    public static final String deniedPermissionKey = "key_denied_permission";
    public static final String wxPageFirstCleanBtn = "wx_page_first_click_clean_btn";
    public static final String coolingTenMinutesFlag = "whether_cooling_have_ten_minutes";

    public static final String fromShortCutKey = "key_from_short_cut";
    public static String toMsgKey = "toMsg";

    public static final String mainAppUninstallKey = "clean_main_appmanager_mainmanager_app_uninstall_0_1";
    /**
     * The five QQ deep-clean keys share the clean_qq_deep_ prefix and differ only in the last
     * word: talk, file, emoji, video or pic.
     */
    public static final String qqDeepTalk = "clean_qq_deep_talk";
    public static final String qqDeepFile = "clean_qq_deep_file";
    public static final String qqDeepEmoji = "clean_qq_deep_emoji";
    public static final String qqDeepVideo = "clean_qq_deep_video";
    public static final String qqDeepPic = "clean_qq_deep_pic";

    public static final int MODE_TWO_ALT = 2;
    public static final int MODE_DEFAULT = 0;
    public static final String allOnesString = "111111111111111111111111111111";
    /**
     * This path starts with a slash and has no trailing one, while dcimAlbumPath has both.
     * Appending a file name therefore needs a separator here but not there: picturerecyclerPath +
     * "/" + name, but dcimAlbumPath + name.
     */
    public static final String picturerecyclerPath = "/ai/com.health.aimanager/picturerecycler";
    /**
     * The suffix includes its dot, so name + cmrecSuffix gives for example a.cmrec. Removing it
     * means cutting the last six characters, the length of .cmrec.
     */
    public static final String cmrecSuffix = ".cmrec";
    public static final String openPhotoRecycler = "clean_open_photo_recycler";
    public static final String openFirstPhotoRecycler = "clean_open_first_photo_recycler";
    /**
     * This literal contains non-ASCII characters, so the character encoding javac uses to read
     * this source file decides which characters end up in the constant.
     */
    public static final String dcimAlbumPath = "/DCIM/万能检讨书相册/";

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

  /**
   * Like the other comefrom values, this one extends the clean_comefrom prefix held by comefrom
   * itself. For example, clean_comefrom_wx_desk_dialog starts with clean_comefrom, so a prefix
   * test on comefrom's value matches every source value in this group.
   */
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

  /**
   * These boolean constants are inlined like the String keys. An if statement on one of them is a
   * constant condition whose branch javac may drop from the caller's bytecode, so flipping a value
   * here changes nothing until those callers are recompiled. flagDefault, the only non-final flag,
   * is instead read at run time.
   */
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
