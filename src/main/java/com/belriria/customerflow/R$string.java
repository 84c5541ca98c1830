/*
 * Maps each string name used by the customerflow package to a fixed int ID, with one public static
 * final field per name, so other code can name a string through a compiler-checked identifier
 * instead of a raw number. The values run from 0x7f100000 up to 0x7f1002d7 and rise as the names
 * go up in plain ASCII order: capital letters sort first, digits come before letters, and the
 * underscore sorts above capitals but below lowercase letters. Nothing here changes at run time,
 * because the class holds only constants and outside code cannot create an instance. There is
 * therefore no shared mutable state and no call order to respect.
 */
package com.belriria.customerflow;

/**
 * The class is final and its one constructor is private, so it acts purely as a namespace for int
 * constants: no class can extend it, and code outside it cannot construct one. Java accepts a
 * dollar sign in an identifier, so references spell the class name exactly as R$string. Each field
 * is a constant variable, a static final primitive with a constant initializer, so javac copies
 * its number straight into every class that reads it. If a value here is edited, those classes
 * keep the old number until they are recompiled.
 */
public final class R$string {
    /**
     * First entry, value 0x7f100000, which is 2131755008 in decimal and sits at offset 0. Its
     * capital N (0x4E) sorts below every lowercase letter, which start at a (0x61). That is why it
     * comes before abc_action_bar_home_description, even though a case-insensitive sort would put
     * it much later.
     */
    public static final int No_camera_available = 0x7f100000;
    /**
     * Offset 1, which is 0x7f100001 or 2131755009. V (0x56) is still below lowercase a, so this
     * name also lands ahead of the lowercase block. Between the two capitalised names, N (0x4E)
     * sorts before V (0x56), which gives this one the second slot.
     */
    public static final int Video_analysis_text = 0x7f100001;
    /**
     * First lowercase entry, at offset 2, because the two capitalised names above take offsets 0
     * and 1. Up to umcsdk_capaids_text, each entry's offset equals its one-based position in the
     * list minus one. For example, this is the third field, so 3 − 1 = 2. The names sharing this
     * prefix form one unbroken run of 27 values, from 0x7f100002 through 0x7f10001c.
     */
    public static final int abc_action_bar_home_description = 0x7f100002;
    public static final int abc_action_bar_up_description = 0x7f100003;
    public static final int abc_action_menu_overflow_description = 0x7f100004;
    public static final int abc_action_mode_done = 0x7f100005;
    public static final int abc_activity_chooser_view_see_all = 0x7f100006;
    public static final int abc_activitychooserview_choose_application = 0x7f100007;
    public static final int abc_capital_off = 0x7f100008;
    public static final int abc_capital_on = 0x7f100009;
    public static final int abc_menu_alt_shortcut_label = 0x7f10000a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000b;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000c;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000d;
    public static final int abc_menu_function_shortcut_label = 0x7f10000e;
    public static final int abc_menu_meta_shortcut_label = 0x7f10000f;
    public static final int abc_menu_shift_shortcut_label = 0x7f100010;
    public static final int abc_menu_space_shortcut_label = 0x7f100011;
    public static final int abc_menu_sym_shortcut_label = 0x7f100012;
    public static final int abc_prepend_shortcut_label = 0x7f100013;
    public static final int abc_search_hint = 0x7f100014;
    public static final int abc_searchview_description_clear = 0x7f100015;
    public static final int abc_searchview_description_query = 0x7f100016;
    public static final int abc_searchview_description_search = 0x7f100017;
    public static final int abc_searchview_description_submit = 0x7f100018;
    public static final int abc_searchview_description_voice = 0x7f100019;
    public static final int abc_shareactionprovider_share_with = 0x7f10001a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
    public static final int abc_toolbar_collapse_description = 0x7f10001c;
    /**
     * Offset 0x1d, which is 29, so this is the 30th field and its decimal value is 2131755008 + 29
     * = 2131755037. Every field is a compile-time constant, so any of them can serve as a case
     * label in a switch on an int ID. Two such labels can never collide here, because the values
     * climb from one field to the next.
     */
    public static final int action_settings = 0x7f10001d;
    public static final int active_block_mode = 0x7f10001e;
    public static final int address_nearly = 0x7f10001f;
    public static final int address_please_input = 0x7f100020;
    public static final int after_minute = 0x7f100021;
    public static final int again_exit_app = 0x7f100022;
    public static final int agree_continue = 0x7f100023;
    public static final int agree_text = 0x7f100024;
    public static final int all_media = 0x7f100025;
    public static final int all_photo = 0x7f100026;
    public static final int all_video = 0x7f100027;
    public static final int analysis_fail = 0x7f100028;
    public static final int analysis_time_text = 0x7f100029;
    /**
     * A bare three-letter name is legal here because "and" is not a Java reserved word. It takes
     * offset 0x2a (42) by sorting between analysis_time_text and androidx_startup. The comparison
     * with analysis_time_text is decided at the third character, where d (0x64) is below a... it
     * is decided by n versus n and then a (0x61) versus d (0x64), so "ana" sorts before "and".
     */
    public static final int and = 0x7f10002a;
    public static final int androidx_startup = 0x7f10002b;
    public static final int anonymous_number = 0x7f10002c;
    /**
     * Worked conversion: 0x7f10002d = 0x7f100000 + 0x2d = 2131755008 + 45 = 2131755053. A caller
     * that logs or stores this ID as a decimal will see that number. It is bound to this field's
     * current value and must be read back through the field, not kept as a literal.
     */
    public static final int app_name = 0x7f10002d;
    public static final int app_unexpected_exit = 0x7f10002e;
    public static final int appbar_scrolling_view_behavior = 0x7f10002f;
    public static final int auto_start_text = 0x7f100030;
    public static final int auto_stop_text = 0x7f100031;
    public static final int back = 0x7f100032;
    public static final int back_count_text = 0x7f100033;
    public static final int block_all = 0x7f100034;
    public static final int block_by_blacklist = 0x7f100035;
    public static final int block_by_contacts = 0x7f100036;
    public static final int block_by_custom_rule = 0x7f100037;
    public static final int block_by_default_rule = 0x7f100038;
    public static final int block_by_whitelist = 0x7f100039;
    public static final int block_fake_basestation = 0x7f10003a;
    public static final int block_filter_date = 0x7f10003b;
    /**
     * Starts the run of names sharing the block_reason_ prefix. This run covers 23 fields with
     * consecutive values, from 0x7f10003c here to 0x7f100052 at block_reason_wappush. A range test
     * such as id >= block_reason_all && id <= block_reason_wappush matches exactly those 23 fields
     * with the present numbering. If another name sorted into that span, the test would also match
     * that name.
     */
    public static final int block_reason_all = 0x7f10003c;
    public static final int block_reason_area = 0x7f10003d;
    public static final int block_reason_blacklist = 0x7f10003e;
    public static final int block_reason_cloud_marker = 0x7f10003f;
    public static final int block_reason_cloud_ringonce = 0x7f100040;
    public static final int block_reason_contact = 0x7f100041;
    public static final int block_reason_contains_keyword = 0x7f100042;
    public static final int block_reason_fake_base_station = 0x7f100043;
    public static final int block_reason_hidenumber = 0x7f100044;
    public static final int block_reason_highly_suspected_fraud = 0x7f100045;
    public static final int block_reason_local_marker = 0x7f100046;
    public static final int block_reason_none_contact = 0x7f100047;
    public static final int block_reason_none_white = 0x7f100048;
    public static final int block_reason_none_white_contact = 0x7f100049;
    public static final int block_reason_normal_ringonce = 0x7f10004a;
    public static final int block_reason_public_black_number = 0x7f10004b;
    public static final int block_reason_reported_msg = 0x7f10004c;
    public static final int block_reason_smart = 0x7f10004d;
    public static final int block_reason_stranger_mms = 0x7f10004e;
    public static final int block_reason_stranger_number = 0x7f10004f;
    public static final int block_reason_url_check_dangerous = 0x7f100050;
    public static final int block_reason_url_check_risky = 0x7f100051;
    public static final int block_reason_wappush = 0x7f100052;
    /**
     * Offset 0x53 (83). It follows block_reason_wappush because "bo" sorts after "bl": o (0x6F) is
     * above l (0x6C). The grouping by prefix is purely a product of sorting, not of any declared
     * relation between the fields.
     */
    public static final int bottom_sheet_behavior = 0x7f100053;
    public static final int bottomsheet_action_expand_halfway = 0x7f100054;
    public static final int calendar_search_fail = 0x7f100055;
    public static final int call_show_display_type_short_number_enterprise = 0x7f100056;
    public static final int call_show_display_type_short_number_family = 0x7f100057;
    public static final int call_show_mark_little = 0x7f100058;
    public static final int call_show_mark_more = 0x7f100059;
    public static final int camera_adjustment_tips = 0x7f10005a;
    public static final int camera_count_flow = 0x7f10005b;
    public static final int camera_expect_file_size = 0x7f10005c;
    public static final int camera_keep_tips = 0x7f10005d;
    public static final int camera_low_property = 0x7f10005e;
    public static final int camera_status_refreshing = 0x7f10005f;
    public static final int camera_tips_notvip_guide = 0x7f100060;
    public static final int camera_tips_notvip_line_guide = 0x7f100061;
    public static final int camera_tips_notvip_openvip = 0x7f100062;
    public static final int camera_tips_vip_look = 0x7f100063;
    public static final int camera_unconnect = 0x7f100064;
    public static final int camera_unconnect_login = 0x7f100065;
    public static final int camera_wifi_aleady_unconnect = 0x7f100066;
    public static final int camera_wifi_tips_mao = 0x7f100067;
    /**
     * Offset 0x68, decimal 2131755112. It precedes cancle_account because, at the fifth character,
     * e (0x65) sorts below l (0x6C). Names that look alike still get distinct IDs. Swapping this
     * field for cancle_account, dialog_tips_cancle or video_list_cancle in a call site changes
     * which entry is used.
     */
    public static final int cancel = 0x7f100068;
    /**
     * Starts a block of seven consecutive values that share this prefix, from 0x7f100069 to
     * 0x7f10006f. cancle_reocrd_delete ends the block because "cancle_r" sorts after "cancle_a"
     * and after "cancle_account_...". The names are used exactly as spelled, so a reference must
     * match them character for character.
     */
    public static final int cancle_account = 0x7f100069;
    public static final int cancle_account_after = 0x7f10006a;
    public static final int cancle_account_contact_us = 0x7f10006b;
    public static final int cancle_account_desc_1 = 0x7f10006c;
    public static final int cancle_account_desc_2 = 0x7f10006d;
    public static final int cancle_account_desc_3 = 0x7f10006e;
    public static final int cancle_reocrd_delete = 0x7f10006f;
    public static final int captcha = 0x7f100070;
    public static final int character_counter_content_description = 0x7f100071;
    public static final int character_counter_overflowed_content_description = 0x7f100072;
    public static final int character_counter_pattern = 0x7f100073;
    public static final int cheat_call = 0x7f100074;
    public static final int checking = 0x7f100075;
    public static final int china = 0x7f100076;
    public static final int chip_text = 0x7f100077;
    public static final int clear_text_end_icon_content_description = 0x7f100078;
    public static final int close = 0x7f100079;
    public static final int close_app = 0x7f10007a;
    public static final int collision_lite_version_toast = 0x7f10007b;
    public static final int collision_mobilesafe_version_toast = 0x7f10007c;
    public static final int commit = 0x7f10007d;
    public static final int complete = 0x7f10007e;
    public static final int confirm = 0x7f10007f;
    public static final int confirm_msg = 0x7f100080;
    public static final int connect_not_cache = 0x7f100081;
    public static final int connect_us = 0x7f100082;
    public static final int consumer_text = 0x7f100083;
    public static final int consumer_use_text = 0x7f100084;
    /**
     * At offset 0x85 (133), this name sorts ahead of contact_information_hint_text. The reason is
     * the fifth character, where the underscore (0x5F) is below a (0x61). The digits in the name
     * play no part in its position beyond the normal character comparison.
     */
    public static final int cont_200_text = 0x7f100085;
    public static final int contact_information_hint_text = 0x7f100086;
    public static final int contact_information_text = 0x7f100087;
    public static final int contact_us = 0x7f100088;
    public static final int contact_us_code_hint_text = 0x7f100089;
    public static final int contact_us_email_hint = 0x7f10008a;
    public static final int contact_us_hint_text = 0x7f10008b;
    /**
     * The word continue on its own is a reserved word in Java and could not be a field name, so
     * this entry has to carry a suffix. It comes after contact_us_hint_text because "conti" sorts
     * above "conta". Its value is 0x7f10008c (offset 140).
     */
    public static final int continue_text = 0x7f10008c;
    public static final int count = 0x7f10008d;
    public static final int ct_account_auth_custom_privacy_text = 0x7f10008e;
    public static final int ct_account_auth_privacy_text = 0x7f10008f;
    public static final int ct_account_brand_text = 0x7f100090;
    public static final int cucc_app_name = 0x7f100091;
    public static final int cucc_hint_txt = 0x7f100092;
    public static final int cucc_loading = 0x7f100093;
    public static final int cucc_oauth_login = 0x7f100094;
    public static final int cucc_oauth_title = 0x7f100095;
    public static final int cucc_other_login = 0x7f100096;
    public static final int cucc_service_and_privacy = 0x7f100097;
    public static final int cucc_service_and_privacy_ctc = 0x7f100098;
    public static final int cucc_service_name = 0x7f100099;
    public static final int cucc_service_name_ctc = 0x7f10009a;
    public static final int custom_blacklist = 0x7f10009b;
    public static final int custom_ip_header = 0x7f10009c;
    public static final int custom_line_text = 0x7f10009d;
    /**
     * This name, custome_define, customeflow_count and customer_flow_text show the underscore's
     * place in the ordering. "custom_" sorts before "custome" because the underscore (0x5F) is
     * below e (0x65). Those four fields take the consecutive offsets 0x9e through 0xa1.
     */
    public static final int custom_time = 0x7f10009e;
    /**
     * Sorts after custom_time, as explained above, and before customeflow_count. Once "custome"
     * matches in both names, the next characters decide the order: the underscore (0x5F) is below
     * f (0x66). Its value is 0x7f10009f.
     */
    public static final int custome_define = 0x7f10009f;
    public static final int customeflow_count = 0x7f1000a0;
    /**
     * Offset 0xa1 (161). It follows customeflow_count because, after "custome", r (0x72) is above
     * f (0x66). Names this close in spelling differ by one in value, so a slip between them at a
     * call site compiles cleanly but selects the neighbouring entry.
     */
    public static final int customer_flow_text = 0x7f1000a1;
    public static final int cv_app_name = 0x7f1000a2;
    public static final int data_sync_text = 0x7f1000a3;
    public static final int date_text = 0x7f1000a4;
    public static final int date_text_no_mao = 0x7f1000a5;
    public static final int default_owl_record_start_time = 0x7f1000a6;
    public static final int define_back_wen = 0x7f1000a7;
    public static final int define_cancle_result = 0x7f1000a8;
    public static final int define_cancle_wen = 0x7f1000a9;
    public static final int del_result_hint_text = 0x7f1000aa;
    public static final int del_this_result_hint_text = 0x7f1000ab;
    public static final int delete = 0x7f1000ac;
    public static final int delete_fail = 0x7f1000ad;
    public static final int delete_not_back = 0x7f1000ae;
    public static final int determine = 0x7f1000af;
    public static final int device_not_connect = 0x7f1000b0;
    public static final int dialog_agreement_privacy = 0x7f1000b1;
    public static final int dialog_low_fps_lower = 0x7f1000b2;
    public static final int dialog_read_agreement_privacy = 0x7f1000b3;
    public static final int dialog_statistics_end = 0x7f1000b4;
    public static final int dialog_statistics_end_end_time = 0x7f1000b5;
    public static final int dialog_statistics_end_immediately = 0x7f1000b6;
    public static final int dialog_statistics_end_remarks = 0x7f1000b7;
    public static final int dialog_statistics_end_start_time = 0x7f1000b8;
    public static final int dialog_statistics_end_time = 0x7f1000b9;
    public static final int dialog_statistics_end_title = 0x7f1000ba;
    public static final int dialog_tips_app_low_memory = 0x7f1000bb;
    public static final int dialog_tips_cancle = 0x7f1000bc;
    public static final int dialog_tips_end_go_record = 0x7f1000bd;
    public static final int dialog_tips_first_confirm = 0x7f1000be;
    public static final int dialog_tips_first_desc = 0x7f1000bf;
    public static final int dialog_tips_first_title = 0x7f1000c0;
    public static final int dialog_tips_limit = 0x7f1000c1;
    public static final int dialog_tips_limit_auth = 0x7f1000c2;
    public static final int dialog_tips_location_service = 0x7f1000c3;
    public static final int dialog_tips_location_service_auth = 0x7f1000c4;
    public static final int dialog_tips_statistics_duration = 0x7f1000c5;
    public static final int dialog_tips_statistics_duration_know = 0x7f1000c6;
    public static final int dialog_tips_statistics_duration_not_login = 0x7f1000c7;
    public static final int dialog_tips_to_login = 0x7f1000c8;
    public static final int dialog_tips_unsupport_desc = 0x7f1000c9;
    public static final int disturb_call = 0x7f1000ca;
    public static final int dont_big_cur_date = 0x7f1000cb;
    public static final int download = 0x7f1000cc;
    public static final int download_success = 0x7f1000cd;
    public static final int download_waiting = 0x7f1000ce;
    public static final int downloading = 0x7f1000cf;
    public static final int downloading_kuo = 0x7f1000d0;
    public static final int downloading_tips = 0x7f1000d1;
    public static final int duration = 0x7f1000d2;
    public static final int edit = 0x7f1000d3;
    public static final int end_record_fail_again = 0x7f1000d4;
    public static final int end_time_big_start_time = 0x7f1000d5;
    public static final int enter_remarks = 0x7f1000d6;
    public static final int equity_text = 0x7f1000d7;
    public static final int error_icon_content_description = 0x7f1000d8;
    public static final int estate_agent = 0x7f1000d9;
    public static final int every_5min = 0x7f1000da;
    public static final int every_day = 0x7f1000db;
    public static final int every_hour = 0x7f1000dc;
    public static final int exit_login = 0x7f1000dd;
    public static final int exit_video_preview = 0x7f1000de;
    public static final int experience_hint = 0x7f1000df;
    public static final int explore_more_member_equity = 0x7f1000e0;
    public static final int exposed_dropdown_menu_content_description = 0x7f1000e1;
    public static final int express = 0x7f1000e2;
    public static final int fab_transformation_scrim_behavior = 0x7f1000e3;
    public static final int fab_transformation_sheet_behavior = 0x7f1000e4;
    public static final int feedback_service_title_text = 0x7f1000e5;
    public static final int fetion_number = 0x7f1000e6;
    public static final int flashsms = 0x7f1000e7;
    /**
     * Day-name fields are scattered through the table by spelling rather than by weekday: fri
     * 0x7f1000e8, mon 0x7f100154, sat 0x7f1001f6, sun 0x7f100231, thu 0x7f10023c, tue 0x7f100250
     * and wed 0x7f1002c0. Code that needs them in calendar order must list them explicitly rather
     * than sort them by value.
     */
    public static final int fri = 0x7f1000e8;
    public static final int guide_desc_1 = 0x7f1000e9;
    public static final int guide_desc_2 = 0x7f1000ea;
    public static final int guide_desc_3 = 0x7f1000eb;
    public static final int guide_skip = 0x7f1000ec;
    public static final int guide_title = 0x7f1000ed;
    public static final int has_task_statisticsing = 0x7f1000ee;
    public static final int hello_world = 0x7f1000ef;
    public static final int help = 0x7f1000f0;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000f1;
    public static final int hint_txt = 0x7f1000f2;
    public static final int home_tab_video_nanlysis = 0x7f1000f3;
    public static final int hour = 0x7f1000f4;
    public static final int i_know = 0x7f1000f5;
    public static final int icon_content_description = 0x7f1000f6;
    public static final int image_num = 0x7f1000f7;
    public static final int image_picker = 0x7f1000f8;
    public static final int image_select = 0x7f1000f9;
    public static final int img_code = 0x7f1000fa;
    public static final int immediately_look = 0x7f1000fb;
    public static final int input_contrct_is_null = 0x7f1000fc;
    public static final int input_detail_text = 0x7f1000fd;
    public static final int intercept = 0x7f1000fe;
    public static final int ip_call = 0x7f1000ff;
    public static final int item_view_role_description = 0x7f100100;
    public static final int kaitong_member = 0x7f100101;
    public static final int kaitong_member_immediately = 0x7f100102;
    public static final int kaitong_member_more_function = 0x7f100103;
    public static final int kaitong_success = 0x7f100104;
    public static final int kong_expire = 0x7f100105;
    public static final int landscape_video = 0x7f100106;
    /**
     * This camel-case name sorts before last_input_address because U (0x55) is below the
     * underscore (0x5F). Mixed-case names are therefore ordered by raw character codes, not by how
     * they read. Offset 0x107, which is 263.
     */
    public static final int lastUpdateTime = 0x7f100107;
    public static final int last_input_address = 0x7f100108;
    public static final int line_bright_hint_text = 0x7f100109;
    public static final int line_guide_text = 0x7f10010a;
    public static final int load_full = 0x7f10010b;
    public static final int load_more_footer_end = 0x7f10010c;
    public static final int load_more_footer_fail = 0x7f10010d;
    public static final int load_more_footer_refreshing = 0x7f10010e;
    public static final int loading = 0x7f10010f;
    public static final int local_camera_focal_lenth_desc = 0x7f100110;
    public static final int local_camera_max_desc = 0x7f100111;
    public static final int local_camera_min_desc = 0x7f100112;
    public static final int local_camera_real_desc = 0x7f100113;
    public static final int local_camera_statistics_area_desc = 0x7f100114;
    public static final int location_text = 0x7f100115;
    public static final int login = 0x7f100116;
    public static final int login_camera = 0x7f100117;
    public static final int login_camera_name = 0x7f100118;
    public static final int login_camera_password = 0x7f100119;
    public static final int login_expire = 0x7f10011a;
    public static final int login_me_agreement = 0x7f10011b;
    public static final int login_model = 0x7f10011c;
    public static final int login_net_error = 0x7f10011d;
    public static final int login_no_receive_msg_code = 0x7f10011e;
    public static final int login_or = 0x7f10011f;
    public static final int login_please_input = 0x7f100120;
    public static final int login_privacy_policy = 0x7f100121;
    public static final int login_register_tips = 0x7f100122;
    public static final int login_success = 0x7f100123;
    public static final int login_trial = 0x7f100124;
    public static final int login_user_agreement = 0x7f100125;
    public static final int login_welcom = 0x7f100126;
    public static final int logining = 0x7f100127;
    public static final int logistics_text = 0x7f100128;
    public static final int look_detail = 0x7f100129;
    public static final int main_local_camera = 0x7f10012a;
    public static final int main_mask_tips = 0x7f10012b;
    public static final int main_notify_cloud_ring_once = 0x7f10012c;
    public static final int main_notify_ring_once = 0x7f10012d;
    public static final int main_owl_camera = 0x7f10012e;
    public static final int main_statistics_record = 0x7f10012f;
    public static final int marker_type_finance = 0x7f100130;
    public static final int marker_type_recruit = 0x7f100131;
    public static final int marker_type_taxi = 0x7f100132;
    public static final int mask_tips_complete_statistics = 0x7f100133;
    public static final int mask_tips_full = 0x7f100134;
    public static final int mask_tips_refrsh_camera_status = 0x7f100135;
    public static final int mask_tips_start_stop_record = 0x7f100136;
    /**
     * Starts a run of 20 fields sharing this prefix, with values from 0x7f100137 to 0x7f10014a. In
     * decimal the span is 0x14a − 0x137 = 19, plus one for the starting field, which gives 20.
     */
    public static final int material_clock_display_divider = 0x7f100137;
    public static final int material_clock_toggle_content_description = 0x7f100138;
    public static final int material_hour_selection = 0x7f100139;
    public static final int material_hour_suffix = 0x7f10013a;
    public static final int material_minute_selection = 0x7f10013b;
    public static final int material_minute_suffix = 0x7f10013c;
    public static final int material_motion_easing_accelerated = 0x7f10013d;
    public static final int material_motion_easing_decelerated = 0x7f10013e;
    public static final int material_motion_easing_emphasized = 0x7f10013f;
    public static final int material_motion_easing_linear = 0x7f100140;
    public static final int material_motion_easing_standard = 0x7f100141;
    public static final int material_slider_range_end = 0x7f100142;
    public static final int material_slider_range_start = 0x7f100143;
    public static final int material_timepicker_am = 0x7f100144;
    public static final int material_timepicker_clock_mode_description = 0x7f100145;
    public static final int material_timepicker_hour = 0x7f100146;
    public static final int material_timepicker_minute = 0x7f100147;
    public static final int material_timepicker_pm = 0x7f100148;
    public static final int material_timepicker_select_time = 0x7f100149;
    public static final int material_timepicker_text_input_mode_description = 0x7f10014a;
    /**
     * This field and max_5, which follows it, show that digits compare one character at a time, so
     * numeric parts do not sort by size. The character 1 (0x31) is below 5 (0x35), so max_180 gets
     * 0x7f10014b and max_5 gets the larger 0x7f10014c. The same holds for every numbered name in
     * the table.
     */
    public static final int max_180 = 0x7f10014b;
    public static final int max_5 = 0x7f10014c;
    public static final int meanwhile_recording_video = 0x7f10014d;
    public static final int meanwhile_recording_video_tips = 0x7f10014e;
    public static final int member_text = 0x7f10014f;
    public static final int membership_expire = 0x7f100150;
    public static final int minute = 0x7f100151;
    public static final int miscall = 0x7f100152;
    public static final int mobile = 0x7f100153;
    public static final int mon = 0x7f100154;
    public static final int month = 0x7f100155;
    public static final int month_vip_money_text = 0x7f100156;
    public static final int month_vip_text = 0x7f100157;
    public static final int more = 0x7f100158;
    public static final int msg_code = 0x7f100159;
    public static final int msg_code_count_down = 0x7f10015a;
    /**
     * Starts a run of 35 consecutive values sharing this prefix, from 0x7f10015b to 0x7f10017d,
     * where 0x17d − 0x15b = 34, plus one. The run sits immediately after msg_code_count_down,
     * because "mt" sorts above "ms".
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f10015b;
    public static final int mtrl_chip_close_icon_content_description = 0x7f10015c;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f10015d;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f10015e;
    public static final int mtrl_picker_a11y_next_month = 0x7f10015f;
    public static final int mtrl_picker_a11y_prev_month = 0x7f100160;
    public static final int mtrl_picker_announce_current_selection = 0x7f100161;
    public static final int mtrl_picker_cancel = 0x7f100162;
    public static final int mtrl_picker_confirm = 0x7f100163;
    public static final int mtrl_picker_date_header_selected = 0x7f100164;
    public static final int mtrl_picker_date_header_title = 0x7f100165;
    public static final int mtrl_picker_date_header_unselected = 0x7f100166;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f100167;
    public static final int mtrl_picker_invalid_format = 0x7f100168;
    public static final int mtrl_picker_invalid_format_example = 0x7f100169;
    public static final int mtrl_picker_invalid_format_use = 0x7f10016a;
    public static final int mtrl_picker_invalid_range = 0x7f10016b;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f10016c;
    public static final int mtrl_picker_out_of_range = 0x7f10016d;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f10016e;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f10016f;
    public static final int mtrl_picker_range_header_selected = 0x7f100170;
    public static final int mtrl_picker_range_header_title = 0x7f100171;
    public static final int mtrl_picker_range_header_unselected = 0x7f100172;
    public static final int mtrl_picker_save = 0x7f100173;
    public static final int mtrl_picker_text_input_date_hint = 0x7f100174;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f100175;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f100176;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f100177;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f100178;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f100179;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f10017a;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f10017b;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f10017c;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f10017d;
    public static final int my_membership_text = 0x7f10017e;
    public static final int nearby = 0x7f10017f;
    public static final int need_login = 0x7f100180;
    public static final int network_error = 0x7f100181;
    public static final int new_line_guide_hint = 0x7f100182;
    public static final int next = 0x7f100183;
    public static final int no_data = 0x7f100184;
    public static final int no_data_hint_text = 0x7f100185;
    public static final int no_limit_text = 0x7f100186;
    public static final int no_receive_msg_help_desc = 0x7f100187;
    public static final int no_receive_msg_help_title = 0x7f100188;
    public static final int no_video_text = 0x7f100189;
    public static final int not_agree_text = 0x7f10018a;
    public static final int not_content_message = 0x7f10018b;
    /**
     * This name is a prefix of the one that follows, and a name sorts before any longer name that
     * starts with it. The two fields take 0x7f10018c and 0x7f10018d in that order. The trailing
     * capital letter in the next name does not affect the order, because the extra characters
     * alone decide it.
     */
    public static final int not_enough_storge_space = 0x7f10018c;
    public static final int not_enough_storge_space_3G = 0x7f10018d;
    public static final int not_get_record_status = 0x7f10018e;
    public static final int not_login_statistics_end_dialog_save = 0x7f10018f;
    public static final int not_login_statistics_end_dialog_tips = 0x7f100190;
    public static final int not_login_time_end_tips = 0x7f100191;
    public static final int not_login_time_end_to_login = 0x7f100192;
    public static final int not_query_video = 0x7f100193;
    public static final int not_search_connect = 0x7f100194;
    public static final int not_search_device = 0x7f100195;
    public static final int not_support = 0x7f100196;
    public static final int not_update = 0x7f100197;
    public static final int note_text = 0x7f100198;
    public static final int notify_title_unread_blocked_call = 0x7f100199;
    public static final int notify_title_unread_blocked_message = 0x7f10019a;
    public static final int notify_title_web_push_message = 0x7f10019b;
    public static final int oauth = 0x7f10019c;
    /**
     * This field is separate from cucc_oauth_login and from the oauth field just above it, and
     * each has its own value, here 0x7f10019d. Code choosing between such look-alike entries must
     * reference the exact field it means. The compiler cannot catch a wrong but valid name.
     */
    public static final int oauth_login = 0x7f10019d;
    public static final int oauth_title = 0x7f10019e;
    public static final int offer_tips_text = 0x7f10019f;
    public static final int open_membership_text = 0x7f1001a0;
    public static final int other_login = 0x7f1001a1;
    public static final int owl_camera = 0x7f1001a2;
    /**
     * The double underscore puts this field between owl_camera and owl_camera_adjustment_tips.
     * After "owl_camera_", its next character is another underscore (0x5F), which is below a
     * (0x61). Its value is 0x7f1001a3.
     */
    public static final int owl_camera__not_login_tips = 0x7f1001a3;
    public static final int owl_camera_adjustment_tips = 0x7f1001a4;
    public static final int owl_camera_area_desc = 0x7f1001a5;
    public static final int owl_camera_max_desc = 0x7f1001a6;
    public static final int owl_camera_min_desc = 0x7f1001a7;
    public static final int owl_camera_start_ = 0x7f1001a8;
    /**
     * Follows owl_camera_start_, whose name is a prefix of this one, so it comes one value later
     * at 0x7f1001a9. The trailing underscore in the previous field's name is part of its
     * identifier and must be written exactly.
     */
    public static final int owl_camera_start_time = 0x7f1001a9;
    public static final int owl_recording = 0x7f1001aa;
    public static final int owl_unrecord = 0x7f1001ab;
    public static final int password_toggle_content_description = 0x7f1001ac;
    public static final int path_password_eye = 0x7f1001ad;
    public static final int path_password_eye_mask_strike_through = 0x7f1001ae;
    public static final int path_password_eye_mask_visible = 0x7f1001af;
    public static final int path_password_strike_through = 0x7f1001b0;
    public static final int pay = 0x7f1001b1;
    public static final int pay_code_hint_text = 0x7f1001b2;
    public static final int pay_privacy_hint = 0x7f1001b3;
    public static final int pay_privacy_text = 0x7f1001b4;
    public static final int pay_style_text = 0x7f1001b5;
    public static final int pay_user_dou = 0x7f1001b6;
    public static final int pay_user_valid = 0x7f1001b7;
    public static final int payment_text = 0x7f1001b8;
    public static final int permission_camera_desc = 0x7f1001b9;
    public static final int permission_camera_title = 0x7f1001ba;
    public static final int permission_store_desc = 0x7f1001bb;
    public static final int permission_store_title = 0x7f1001bc;
    public static final int permission_tip = 0x7f1001bd;
    public static final int person_count = 0x7f1001be;
    public static final int phone = 0x7f1001bf;
    public static final int pickerview_day = 0x7f1001c0;
    public static final int pickerview_seconds = 0x7f1001c1;
    public static final int picture_frame = 0x7f1001c2;
    public static final int picture_line = 0x7f1001c3;
    public static final int play_customerflow_statistics = 0x7f1001c4;
    public static final int play_start_record = 0x7f1001c5;
    public static final int please_draw_line_tip_text = 0x7f1001c6;
    public static final int please_enter = 0x7f1001c7;
    public static final int please_first_agree = 0x7f1001c8;
    public static final int please_first_connect_owl_wifi = 0x7f1001c9;
    public static final int please_input_address = 0x7f1001ca;
    public static final int please_input_city = 0x7f1001cb;
    public static final int please_input_correct_phone = 0x7f1001cc;
    public static final int please_reconnect_wifi = 0x7f1001cd;
    public static final int please_select = 0x7f1001ce;
    public static final int please_select_end_time = 0x7f1001cf;
    public static final int please_select_line_text = 0x7f1001d0;
    public static final int please_select_start_time = 0x7f1001d1;
    public static final int post_feedback_text = 0x7f1001d2;
    public static final int post_success_text = 0x7f1001d3;
    public static final int preview = 0x7f1001d4;
    public static final int privacy_pay_title = 0x7f1001d5;
    public static final int privacy_policy = 0x7f1001d6;
    public static final int private_detail_text = 0x7f1001d7;
    public static final int private_detail_text_first_half = 0x7f1001d8;
    public static final int private_detail_title = 0x7f1001d9;
    public static final int private_string_checkbox = 0x7f1001da;
    public static final int private_text = 0x7f1001db;
    public static final int private_tips_please_agree = 0x7f1001dc;
    public static final int pull_to_refresh = 0x7f1001dd;
    public static final int real_minute = 0x7f1001de;
    public static final int reality_show_captcha = 0x7f1001df;
    public static final int recommend_address = 0x7f1001e0;
    public static final int reconnect = 0x7f1001e1;
    public static final int record_complete = 0x7f1001e2;
    public static final int record_detail_customer_detail_title = 0x7f1001e3;
    public static final int record_detail_customer_trend_title = 0x7f1001e4;
    public static final int record_duration = 0x7f1001e5;
    public static final int record_syncing = 0x7f1001e6;
    public static final int record_time_short = 0x7f1001e7;
    public static final int records_not_login_tips = 0x7f1001e8;
    public static final int records_not_login_to_login = 0x7f1001e9;
    public static final int release_to_refresh = 0x7f1001ea;
    public static final int remarks = 0x7f1001eb;
    public static final int remarks_adapter_content = 0x7f1001ec;
    public static final int remarks_count = 0x7f1001ed;
    public static final int remarks_modify = 0x7f1001ee;
    public static final int renewal_text = 0x7f1001ef;
    public static final int replace_special_chars = 0x7f1001f0;
    public static final int required_text = 0x7f1001f1;
    public static final int resend = 0x7f1001f2;
    public static final int reserve_one_line_tips_text = 0x7f1001f3;
    public static final int resim = 0x7f1001f4;
    public static final int rotate_tips_text = 0x7f1001f5;
    public static final int sat = 0x7f1001f6;
    public static final int save = 0x7f1001f7;
    public static final int save_fail_text = 0x7f1001f8;
    public static final int save_success_text = 0x7f1001f9;
    public static final int scanner_image = 0x7f1001fa;
    public static final int scanner_image_no_found = 0x7f1001fb;
    public static final int screen_count_text = 0x7f1001fc;
    public static final int screenshot_text = 0x7f1001fd;
    public static final int search_address_or_remarks = 0x7f1001fe;
    public static final int search_menu_title = 0x7f1001ff;
    public static final int search_no_record = 0x7f100200;
    public static final int select_date_text = 0x7f100201;
    public static final int select_image_max = 0x7f100202;
    public static final int select_landscape_video = 0x7f100203;
    public static final int select_time = 0x7f100204;
    public static final int send_code = 0x7f100205;
    public static final int service_and_privacy = 0x7f100206;
    public static final int service_and_privacy_ctc = 0x7f100207;
    public static final int service_name = 0x7f100208;
    public static final int service_name_ctc = 0x7f100209;
    public static final int setting = 0x7f10020a;
    public static final int setting_login = 0x7f10020b;
    public static final int setting_version_info = 0x7f10020c;
    public static final int shop_name_text = 0x7f10020d;
    public static final int short_time_ring = 0x7f10020e;
    public static final int skip_text = 0x7f10020f;
    public static final int spam_call = 0x7f100210;
    public static final int special_chars = 0x7f100211;
    public static final int special_recommend_text = 0x7f100212;
    public static final int splash_privacy_policy = 0x7f100213;
    public static final int splash_user_agreement = 0x7f100214;
    public static final int start_record = 0x7f100215;
    public static final int start_record_fail_again = 0x7f100216;
    public static final int start_time = 0x7f100217;
    /**
     * The bare name sorts first in its family, at 0x7f100218, because it is a prefix of all the
     * others. The statistics_ fields follow and take 0x7f100219 through 0x7f100222. Those come
     * ahead of statisticsing because the underscore (0x5F) is below i (0x69).
     */
    public static final int statistics = 0x7f100218;
    public static final int statistics_address = 0x7f100219;
    public static final int statistics_complete = 0x7f10021a;
    public static final int statistics_duration = 0x7f10021b;
    public static final int statistics_duration_nolimit = 0x7f10021c;
    public static final int statistics_end = 0x7f10021d;
    public static final int statistics_setting_location_fail = 0x7f10021e;
    public static final int statistics_setting_location_tips = 0x7f10021f;
    public static final int statistics_setting_locationing = 0x7f100220;
    public static final int statistics_start = 0x7f100221;
    public static final int statistics_text = 0x7f100222;
    public static final int statisticsing = 0x7f100223;
    public static final int statisticsing_kuo = 0x7f100224;
    /**
     * Names starting with statisticss_ come after statisticsing and statisticsing_kuo, because s
     * (0x73) is above i (0x69) at the eleventh character. They occupy 0x7f100225 through
     * 0x7f10022a.
     */
    public static final int statisticss_distance_end = 0x7f100225;
    public static final int statisticss_distance_start = 0x7f100226;
    public static final int statisticss_duration_hand = 0x7f100227;
    public static final int statisticss_end_time = 0x7f100228;
    public static final int statisticss_start_time = 0x7f100229;
    public static final int statisticss_start_time_close = 0x7f10022a;
    public static final int status_bar_notification_info_overflow = 0x7f10022b;
    public static final int status_camera_task_statistics_ing = 0x7f10022c;
    public static final int status_camera_task_success = 0x7f10022d;
    public static final int status_camera_task_wait_statistics = 0x7f10022e;
    public static final int stop_record = 0x7f10022f;
    public static final int stop_time = 0x7f100230;
    public static final int sun = 0x7f100231;
    public static final int support = 0x7f100232;
    public static final int switch_city = 0x7f100233;
    public static final int symbol_text = 0x7f100234;
    public static final int sync = 0x7f100235;
    public static final int sync_fail_again = 0x7f100236;
    public static final int sync_success = 0x7f100237;
    public static final int take_photo = 0x7f100238;
    public static final int third_login_login = 0x7f100239;
    public static final int third_login_phone_login = 0x7f10023a;
    public static final int this_date_no_video = 0x7f10023b;
    public static final int thu = 0x7f10023c;
    public static final int time = 0x7f10023d;
    public static final int tips = 0x7f10023e;
    public static final int tips_click_start_statistics = 0x7f10023f;
    public static final int tips_low_property = 0x7f100240;
    public static final int tips_owl_camera_recording = 0x7f100241;
    public static final int tips_owl_camera_unrecord = 0x7f100242;
    public static final int tips_record_video = 0x7f100243;
    public static final int tips_remaining_store_time = 0x7f100244;
    public static final int title_end_snapshot = 0x7f100245;
    public static final int title_start_snapshot = 0x7f100246;
    public static final int title_video = 0x7f100247;
    public static final int to_statistics = 0x7f100248;
    public static final int toast_camera_device_offline = 0x7f100249;
    public static final int toast_camera_device_suoding = 0x7f10024a;
    public static final int toast_camera_net_error = 0x7f10024b;
    public static final int toast_camera_password_error = 0x7f10024c;
    public static final int toast_recoding_low_memory_limit = 0x7f10024d;
    public static final int total_customeflow_count = 0x7f10024e;
    public static final int tourist_model = 0x7f10024f;
    public static final int tue = 0x7f100250;
    public static final int type_text = 0x7f100251;
    /**
     * Starts a group of 46 fields sharing this prefix, spanning 0x7f100252 to 0x7f100280. That
     * span covers 47 values, because one value inside it is not assigned to any field, as noted at
     * umcsdk_cmcc_wap.
     */
    public static final int umcsdk_account_login = 0x7f100252;
    public static final int umcsdk_account_name = 0x7f100253;
    public static final int umcsdk_auto_login = 0x7f100254;
    public static final int umcsdk_auto_login_ing = 0x7f100255;
    public static final int umcsdk_capability = 0x7f100256;
    /**
     * Value 0x7f100257, which is offset 599. It is the 600th field, so it is the last one where
     * offset equals position minus one. 2131755008 + 599 = 2131755607.
     */
    public static final int umcsdk_capaids_text = 0x7f100257;
    /**
     * The value jumps by two from the field above, from 0x7f100257 to 0x7f100259, so no field in
     * this table holds 0x7f100258. From here on, each entry's offset equals its one-based position
     * instead of position minus one. For example, this 601st field has offset 0x259 = 601. Look
     * IDs up by field name; do not compute them from an entry's place in the list.
     */
    public static final int umcsdk_cmcc_wap = 0x7f100259;
    public static final int umcsdk_cmcc_wifi = 0x7f10025a;
    public static final int umcsdk_get = 0x7f10025b;
    public static final int umcsdk_get_sms_code = 0x7f10025c;
    public static final int umcsdk_getphonenumber_timeout = 0x7f10025d;
    public static final int umcsdk_getsmscode_failure = 0x7f10025e;
    public static final int umcsdk_hint_passwd = 0x7f10025f;
    public static final int umcsdk_hint_username = 0x7f100260;
    public static final int umcsdk_local_mobile = 0x7f100261;
    public static final int umcsdk_login = 0x7f100262;
    public static final int umcsdk_login_account_info_expire = 0x7f100263;
    public static final int umcsdk_login_failure = 0x7f100264;
    public static final int umcsdk_login_ing = 0x7f100265;
    public static final int umcsdk_login_limit = 0x7f100266;
    public static final int umcsdk_login_other_number = 0x7f100267;
    public static final int umcsdk_login_owner_number = 0x7f100268;
    public static final int umcsdk_login_success = 0x7f100269;
    public static final int umcsdk_network_error = 0x7f10026a;
    public static final int umcsdk_oauth_version_name = 0x7f10026b;
    public static final int umcsdk_openapi_error = 0x7f10026c;
    public static final int umcsdk_other_wap = 0x7f10026d;
    public static final int umcsdk_other_wifi = 0x7f10026e;
    public static final int umcsdk_permission = 0x7f10026f;
    public static final int umcsdk_permission_no = 0x7f100270;
    public static final int umcsdk_permission_ok = 0x7f100271;
    public static final int umcsdk_permission_tips = 0x7f100272;
    public static final int umcsdk_phonenumber_failure = 0x7f100273;
    public static final int umcsdk_pref_about = 0x7f100274;
    public static final int umcsdk_pref_item1 = 0x7f100275;
    public static final int umcsdk_pref_item2 = 0x7f100276;
    public static final int umcsdk_pref_value1 = 0x7f100277;
    public static final int umcsdk_pref_value2 = 0x7f100278;
    public static final int umcsdk_sms_login = 0x7f100279;
    public static final int umcsdk_smscode_error = 0x7f10027a;
    public static final int umcsdk_smscode_wait_time = 0x7f10027b;
    public static final int umcsdk_smslogin_failure = 0x7f10027c;
    public static final int umcsdk_sure = 0x7f10027d;
    public static final int umcsdk_switch_account = 0x7f10027e;
    public static final int umcsdk_verify_identity = 0x7f10027f;
    public static final int umcsdk_version_name = 0x7f100280;
    public static final int uninstall_wx = 0x7f100281;
    public static final int unknow = 0x7f100282;
    public static final int unsupport_video = 0x7f100283;
    public static final int update_fail = 0x7f100284;
    public static final int update_force_title = 0x7f100285;
    public static final int update_next = 0x7f100286;
    public static final int update_tips = 0x7f100287;
    public static final int update_title = 0x7f100288;
    public static final int upload_fail_text = 0x7f100289;
    public static final int upload_ing_hint = 0x7f10028a;
    public static final int upload_status_text = 0x7f10028b;
    public static final int use_help = 0x7f10028c;
    public static final int use_help_link_item_title_1 = 0x7f10028d;
    public static final int use_help_link_title_1 = 0x7f10028e;
    public static final int use_help_link_title_2 = 0x7f10028f;
    public static final int use_help_link_title_3 = 0x7f100290;
    public static final int use_help_link_title_4 = 0x7f100291;
    /**
     * The numbered use_help_naive_ fields sort by characters, so their values run 1, 10, 11
     * through 18, then 2 through 9. This field has 0x7f100292 and use_help_naive_18 has
     * 0x7f10029b. The 18 fields fill 0x292 through 0x2a3 without a break.
     */
    public static final int use_help_naive_1 = 0x7f100292;
    public static final int use_help_naive_10 = 0x7f100293;
    public static final int use_help_naive_11 = 0x7f100294;
    public static final int use_help_naive_12 = 0x7f100295;
    public static final int use_help_naive_13 = 0x7f100296;
    public static final int use_help_naive_14 = 0x7f100297;
    public static final int use_help_naive_15 = 0x7f100298;
    public static final int use_help_naive_16 = 0x7f100299;
    public static final int use_help_naive_17 = 0x7f10029a;
    public static final int use_help_naive_18 = 0x7f10029b;
    /**
     * Although its number is smaller, this field's value 0x7f10029c is higher than that of
     * use_help_naive_18 (0x7f10029b). Code that wants the help entries in numeric order must hold
     * them in an explicit array. Sorting by ID would put 10 through 18 before 2.
     */
    public static final int use_help_naive_2 = 0x7f10029c;
    public static final int use_help_naive_3 = 0x7f10029d;
    public static final int use_help_naive_4 = 0x7f10029e;
    public static final int use_help_naive_5 = 0x7f10029f;
    public static final int use_help_naive_6 = 0x7f1002a0;
    public static final int use_help_naive_7 = 0x7f1002a1;
    public static final int use_help_naive_8 = 0x7f1002a2;
    public static final int use_help_naive_9 = 0x7f1002a3;
    public static final int user_agreement = 0x7f1002a4;
    public static final int user_ungrant_access = 0x7f1002a5;
    public static final int ussd = 0x7f1002a6;
    public static final int valid_time_text = 0x7f1002a7;
    public static final int validate_date = 0x7f1002a8;
    public static final int verifi_code_error = 0x7f1002a9;
    public static final int video_list_cancle = 0x7f1002aa;
    public static final int video_list_edit = 0x7f1002ab;
    public static final int video_list_no_video = 0x7f1002ac;
    public static final int video_list_select_all = 0x7f1002ad;
    public static final int video_list_select_all_cancle = 0x7f1002ae;
    public static final int video_list_select_delete = 0x7f1002af;
    public static final int video_list_title = 0x7f1002b0;
    public static final int video_play_error = 0x7f1002b1;
    public static final int video_position = 0x7f1002b2;
    public static final int video_preview = 0x7f1002b3;
    public static final int video_text = 0x7f1002b4;
    public static final int vip_equity_text = 0x7f1002b5;
    public static final int vip_exclusive = 0x7f1002b6;
    public static final int vip_exclusive_start_time = 0x7f1002b7;
    public static final int vip_exclusive_statistics_duration = 0x7f1002b8;
    public static final int vip_tips_home_video_desc = 0x7f1002b9;
    public static final int vip_tips_title = 0x7f1002ba;
    public static final int vsim = 0x7f1002bb;
    public static final int wait_outtime_retry = 0x7f1002bc;
    public static final int waiting_shengluehao = 0x7f1002bd;
    public static final int wap_push_danger_content = 0x7f1002be;
    public static final int wap_push_message_header = 0x7f1002bf;
    public static final int wed = 0x7f1002c0;
    /**
     * Single-digit suffixes do sort numerically, so week_n equals 0x7f1002c0 + n for n from 1 to
     * 7. For example, week_3 is 0x7f1002c0 + 3 = 0x7f1002c3. That arithmetic only describes the
     * current values; reading the fields is what stays correct if they change.
     */
    public static final int week_1 = 0x7f1002c1;
    public static final int week_2 = 0x7f1002c2;
    public static final int week_3 = 0x7f1002c3;
    public static final int week_4 = 0x7f1002c4;
    public static final int week_5 = 0x7f1002c5;
    public static final int week_6 = 0x7f1002c6;
    public static final int week_7 = 0x7f1002c7;
    /**
     * Likewise, week_simple_n equals 0x7f1002c7 + n for n from 1 to 7. For example, week_simple_1
     * is 0x7f1002c8 and week_simple_7 is 0x7f1002ce. This group follows week_7 because the
     * underscore (0x5F) after "week" is compared against digit characters and is higher than all
     * of them.
     */
    public static final int week_simple_1 = 0x7f1002c8;
    public static final int week_simple_2 = 0x7f1002c9;
    public static final int week_simple_3 = 0x7f1002ca;
    public static final int week_simple_4 = 0x7f1002cb;
    public static final int week_simple_5 = 0x7f1002cc;
    public static final int week_simple_6 = 0x7f1002cd;
    public static final int week_simple_7 = 0x7f1002ce;
    public static final int wifi_name_kong = 0x7f1002cf;
    public static final int wx_pay_text = 0x7f1002d0;
    public static final int xiao_hour = 0x7f1002d1;
    public static final int year = 0x7f1002d2;
    public static final int year_vip_money_symbol = 0x7f1002d3;
    public static final int year_vip_money_text = 0x7f1002d4;
    public static final int year_vip_text = 0x7f1002d5;
    public static final int zai = 0x7f1002d6;
    /**
     * Last and largest value, 0x7f1002d7 = 2131755008 + 727 = 2131755735. That is well below
     * Integer.MAX_VALUE (2147483647), so every ID here is a positive int, and none can be confused
     * with zero or a negative sentinel. The 727 fields cover 728 possible values from 0x7f100000
     * up, with the one unused value shown at umcsdk_cmcc_wap.
     */
    public static final int zfb_text = 0x7f1002d7;

    /**
     * Because the constructor is private and empty, `new R$string()` compiles only inside this
     * class, and this class never calls it. Together with the final class modifier, this leaves
     * the static constants as the class's whole contents.
     */
    private R$string() {
    }
}
