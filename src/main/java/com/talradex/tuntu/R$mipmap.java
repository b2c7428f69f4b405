/*
 * Holds compile-time int constants, one per mipmap resource name, in a final class that cannot be
 * instantiated, so callers only read them as static fields. The 237 values run one after another
 * from 2131623936 to 2131624172, with no gaps or repeats. They rise in the same order as the names
 * sorted byte by byte, so a name's place in that order fixes its number. Each field is a static
 * final int set from a literal, so the Java compiler copies the number into every class that reads
 * it. A changed value therefore reaches those classes only when they are recompiled, and any field
 * can serve as a switch case label.
 */
package com.talradex.tuntu;

public final class R$mipmap {
    /**
     * Private, so no code outside the class can create an instance; with final, the type acts only
     * as a namespace for the fields below.
     */
    private R$mipmap() {
    }

    /**
     * First and lowest value; each later field adds one, so a field equals 2131623936 plus its
     * position counted from zero, for example agotoz_business_bg at position 3 is 2131623939.
     */
    public static final int agotoz_add = 2131623936;

    /**
     * Comes right after agotoz_add because a name that is a prefix of another sorts first, so it
     * takes the next value, 2131623937.
     */
    public static final int agotoz_add_un = 2131623937;

    public static final int agotoz_btn_upload_file = 2131623938;

    public static final int agotoz_business_bg = 2131623939;

    public static final int agotoz_common_flag = 2131623940;

    public static final int agotoz_device_flag = 2131623941;

    public static final int agotoz_gold_detailed_bg = 2131623942;

    public static final int agotoz_ic_member_order = 2131623943;

    public static final int agotoz_ic_msg = 2131623944;

    public static final int agotoz_ic_upload_file = 2131623945;

    public static final int agotoz_item_pay_bg = 2131623946;

    public static final int agotoz_item_pay_bg_select = 2131623947;

    public static final int agotoz_minus = 2131623948;

    public static final int agotoz_minus_un = 2131623949;

    public static final int agotoz_more = 2131623950;

    public static final int agotoz_more_info = 2131623951;

    public static final int agotoz_my_bg = 2131623952;

    public static final int agotoz_my_vip_bg = 2131623953;

    /**
     * Sorts before agotoz_my_vip_flag because at the first differing character 'b' is lower than
     * 'f'.
     */
    public static final int agotoz_my_vip_bg_nologin = 2131623954;

    public static final int agotoz_my_vip_flag = 2131623955;

    public static final int agotoz_pay_select = 2131623956;

    public static final int agotoz_pay_unselect = 2131623957;

    public static final int agotoz_personal_bg = 2131623958;

    public static final int agotoz_privilege1 = 2131623959;

    public static final int agotoz_privilege2 = 2131623960;

    public static final int agotoz_privilege3 = 2131623961;

    public static final int agotoz_share_activity_bj = 2131623962;

    public static final int agotoz_share_btn_bj = 2131623963;

    public static final int agotoz_share_num_bj = 2131623964;

    public static final int agotoz_time = 2131623965;

    public static final int agotoz_unknown_flag = 2131623966;

    public static final int agotoz_warning = 2131623967;

    public static final int agotoz_welfare_center_bj = 2131623968;

    public static final int agotoz_welfare_notification = 2131623969;

    public static final int agotoz_welfare_sign_in = 2131623970;

    public static final int agotoz_welfare_sign_in_bg = 2131623971;

    public static final int agotoz_welfare_time_flag = 2131623972;

    public static final int agotoz_welfare_unsign_in_bg = 2131623973;

    public static final int agotoz_welfare_unsign_in_flag = 2131623974;

    /**
     * Spelled aogtoz, this name sorts after every agotoz_ name since 'o' is higher than 'g', so it
     * takes 2131623975, one past agotoz_welfare_unsign_in_flag, instead of sitting among them.
     */
    public static final int aogtoz_my_head_img = 2131623975;

    public static final int bg_device_give = 2131623976;

    public static final int bg_speeder_default = 2131623977;

    public static final int btn_lottery = 2131623978;

    public static final int dialog_share_bg = 2131623979;

    public static final int dialog_share_close = 2131623980;

    /**
     * The guide run has seven fields, 2131623981 to 2131623987, because guide4 has a _bg entry but
     * no _text entry.
     */
    public static final int guide1_bg = 2131623981;

    public static final int guide1_text = 2131623982;

    public static final int guide2_bg = 2131623983;

    public static final int guide2_text = 2131623984;

    public static final int guide3_bg = 2131623985;

    public static final int guide3_text = 2131623986;

    public static final int guide4_bg = 2131623987;

    /**
     * First of the ic_ names; at position 52 its value is 2131623936 + 52 = 2131623988.
     */
    public static final int ic_app_add_bg = 2131623988;

    /**
     * Follows ic_app_add_bg because '_' (0x5F) is lower than 'e' (0x65) at the point where the two
     * names part, so the two values differ by one.
     */
    public static final int ic_app_added_bg = 2131623989;

    public static final int ic_app_area = 2131623990;

    public static final int ic_app_free = 2131623991;

    public static final int ic_app_hot = 2131623992;

    public static final int ic_app_new = 2131623993;

    public static final int ic_app_vip = 2131623994;

    public static final int ic_arrow_bottom = 2131623995;

    public static final int ic_arrow_left = 2131623996;

    public static final int ic_arrow_mask = 2131623997;

    public static final int ic_bottom_arrow = 2131623998;

    public static final int ic_bottom_ring = 2131623999;

    public static final int ic_bt_blue_bg = 2131624000;

    public static final int ic_bt_orange_bg = 2131624001;

    public static final int ic_card_arrow = 2131624002;

    public static final int ic_card_select = 2131624003;

    public static final int ic_card_unselect = 2131624004;

    public static final int ic_cb_checked = 2131624005;

    public static final int ic_cb_member_checked = 2131624006;

    public static final int ic_cb_member_unchecked = 2131624007;

    public static final int ic_cb_select = 2131624008;

    public static final int ic_cb_uncheck = 2131624009;

    public static final int ic_cb_unchecked = 2131624010;

    public static final int ic_cb_unselect = 2131624011;

    public static final int ic_close = 2131624012;

    public static final int ic_collect_next = 2131624013;

    public static final int ic_default_fail = 2131624014;

    public static final int ic_default_speed = 2131624015;

    public static final int ic_delete = 2131624016;

    public static final int ic_dialog_close = 2131624017;

    public static final int ic_dialog_identify_succ = 2131624018;

    public static final int ic_dialog_pay = 2131624019;

    public static final int ic_dialog_register_close = 2131624020;

    public static final int ic_dialog_share_circle = 2131624021;

    public static final int ic_dialog_share_link = 2131624022;

    public static final int ic_dialog_share_wx = 2131624023;

    public static final int ic_dialog_speed = 2131624024;

    public static final int ic_dialog_speed_fail = 2131624025;

    public static final int ic_done = 2131624026;

    public static final int ic_drawer = 2131624027;

    public static final int ic_empty_state = 2131624028;

    public static final int ic_eye_close = 2131624029;

    public static final int ic_eye_open = 2131624030;

    public static final int ic_folder = 2131624031;

    public static final int ic_folder_lock = 2131624032;

    public static final int ic_gold_not_enough = 2131624033;

    public static final int ic_image_default = 2131624034;

    public static final int ic_image_error = 2131624035;

    public static final int ic_index_update_bg = 2131624036;

    public static final int ic_interest_check = 2131624037;

    public static final int ic_item_add = 2131624038;

    public static final int ic_item_flag_icon = 2131624039;

    public static final int ic_item_gold_1 = 2131624040;

    public static final int ic_job_check = 2131624041;

    /**
     * The bare ic_launcher precedes its _background, _foreground and _round forms because it is
     * their shared prefix; the four hold 2131624042 to 2131624045.
     */
    public static final int ic_launcher = 2131624042;

    public static final int ic_launcher_background = 2131624043;

    public static final int ic_launcher_foreground = 2131624044;

    public static final int ic_launcher_round = 2131624045;

    /**
     * Placed after all ic_launcher names because 'a' is lower than 'e' in the second word.
     */
    public static final int ic_left_pointing = 2131624046;

    public static final int ic_loading = 2131624047;

    public static final int ic_lock = 2131624048;

    public static final int ic_login_bg = 2131624049;

    public static final int ic_login_logo = 2131624050;

    public static final int ic_logout_close = 2131624051;

    public static final int ic_mark_bottom_arrow = 2131624052;

    public static final int ic_mark_right_arrow = 2131624053;

    public static final int ic_mask_round = 2131624054;

    public static final int ic_member_bottom = 2131624055;

    public static final int ic_member_lightning = 2131624056;

    public static final int ic_member_logo = 2131624057;

    public static final int ic_member_top_bg = 2131624058;

    public static final int ic_my_about_us = 2131624059;

    public static final int ic_my_change_pw = 2131624060;

    public static final int ic_my_contact_us = 2131624061;

    public static final int ic_my_device = 2131624062;

    public static final int ic_my_edit_info = 2131624063;

    public static final int ic_my_invitation = 2131624064;

    public static final int ic_my_logoff = 2131624065;

    public static final int ic_my_logout = 2131624066;

    public static final int ic_my_question_feedback = 2131624067;

    public static final int ic_my_set_up = 2131624068;

    public static final int ic_my_submit = 2131624069;

    public static final int ic_nav_about = 2131624070;

    public static final int ic_nav_app_bg = 2131624071;

    public static final int ic_nav_arrow = 2131624072;

    public static final int ic_nav_business_label = 2131624073;

    public static final int ic_nav_contact = 2131624074;

    public static final int ic_nav_head_bg = 2131624075;

    public static final int ic_nav_language = 2131624076;

    public static final int ic_nav_logo = 2131624077;

    public static final int ic_nav_logout = 2131624078;

    public static final int ic_nav_manual = 2131624079;

    public static final int ic_nav_menu_game = 2131624080;

    public static final int ic_nav_menu_member = 2131624081;

    public static final int ic_nav_menu_mine = 2131624082;

    public static final int ic_nav_menu_speede = 2131624083;

    public static final int ic_nav_menu_un_game = 2131624084;

    public static final int ic_nav_menu_un_member = 2131624085;

    public static final int ic_nav_menu_un_mine = 2131624086;

    public static final int ic_nav_menu_un_speede = 2131624087;

    public static final int ic_nav_menu_un_welfare = 2131624088;

    /**
     * Comes after ic_nav_menu_un_welfare because 'u' is lower than 'w', so it is 2131624089, one
     * above that field.
     */
    public static final int ic_nav_menu_welfare = 2131624089;

    public static final int ic_nav_mine = 2131624090;

    public static final int ic_nav_person_label = 2131624091;

    public static final int ic_nav_remind = 2131624092;

    public static final int ic_nav_remind_dot = 2131624093;

    public static final int ic_nav_renewal = 2131624094;

    public static final int ic_nav_select_bg = 2131624095;

    public static final int ic_nav_select_mark = 2131624096;

    public static final int ic_nav_speed = 2131624097;

    public static final int ic_nav_submit = 2131624098;

    public static final int ic_nav_switch = 2131624099;

    public static final int ic_nav_unselect_bg = 2131624100;

    public static final int ic_nav_vip = 2131624101;

    public static final int ic_nav_vip_bg = 2131624102;

    public static final int ic_nav_vip_logo = 2131624103;

    public static final int ic_nav_welfare = 2131624104;

    public static final int ic_nav_welfare_logo = 2131624105;

    /**
     * The ic_navhost_ names start after ic_nav_welfare_logo because '_' is lower than 'h' at the
     * seventh character.
     */
    public static final int ic_navhost_ad_left = 2131624106;

    public static final int ic_navhost_ad_right = 2131624107;

    public static final int ic_navhost_add = 2131624108;

    public static final int ic_navhost_app_name = 2131624109;

    public static final int ic_navhost_music = 2131624110;

    public static final int ic_navhost_normal_top = 2131624111;

    public static final int ic_navhost_run_top = 2131624112;

    public static final int ic_navhost_sms = 2131624113;

    public static final int ic_navhost_speed = 2131624114;

    public static final int ic_navhost_speed_normal = 2131624115;

    public static final int ic_navhost_speed_progress = 2131624116;

    public static final int ic_navhost_speed_run = 2131624117;

    public static final int ic_navhost_speed_run_bg = 2131624118;

    public static final int ic_navhost_top_bg = 2131624119;

    /**
     * Follows the whole ic_nav and ic_navhost run because "na" sorts before "no".
     */
    public static final int ic_no_service = 2131624120;

    public static final int ic_opt_common = 2131624121;

    public static final int ic_opt_moblie = 2131624122;

    public static final int ic_opt_time_select = 2131624123;

    public static final int ic_opt_time_unselect = 2131624124;

    public static final int ic_opt_windwos = 2131624125;

    public static final int ic_order_empty_state = 2131624126;

    public static final int ic_order_vip_bg = 2131624127;

    public static final int ic_pay_ali = 2131624128;

    public static final int ic_pay_paypal = 2131624129;

    /**
     * Sorts after ic_pay_paypal because, after the shared "ic_pay_p", 'a' is lower than 'p'.
     */
    public static final int ic_pay_pp = 2131624130;

    public static final int ic_pay_select = 2131624131;

    public static final int ic_pay_unselect = 2131624132;

    public static final int ic_pay_wx = 2131624133;

    public static final int ic_permission_tip = 2131624134;

    public static final int ic_progress = 2131624135;

    public static final int ic_recommend = 2131624136;

    public static final int ic_right_arrow = 2131624137;

    public static final int ic_search = 2131624138;

    public static final int ic_share = 2131624139;

    public static final int ic_speed_bg = 2131624140;

    public static final int ic_speed_in = 2131624141;

    public static final int ic_speed_out = 2131624142;

    public static final int ic_speed_start = 2131624143;

    public static final int ic_speed_stop = 2131624144;

    /**
     * The ic_speeder_ names follow ic_speed_stop because '_' is lower than 'e' after the shared
     * "ic_speed".
     */
    public static final int ic_speeder_common = 2131624145;

    public static final int ic_speeder_lag = 2131624146;

    public static final int ic_speeder_lost = 2131624147;

    public static final int ic_splash_icon = 2131624148;

    public static final int ic_success_bg = 2131624149;

    public static final int ic_top_arrow = 2131624150;

    public static final int ic_top_ring = 2131624151;

    public static final int ic_triangle = 2131624152;

    public static final int ic_upgrade = 2131624153;

    public static final int ic_us_header = 2131624154;

    public static final int ic_wx_login = 2131624155;

    public static final int invit_no_record = 2131624156;

    /**
     * Precedes logoff_dialog_bg because '3' (0x33) is lower than '_' (0x5F).
     */
    public static final int logoff3_bg = 2131624157;

    public static final int logoff_dialog_bg = 2131624158;

    public static final int lottery_bg = 2131624159;

    public static final int lottery_close = 2131624160;

    public static final int no_device_bg = 2131624161;

    public static final int opt_ic_android = 2131624162;

    public static final int opt_ic_ios = 2131624163;

    public static final int opt_ic_pc = 2131624164;

    public static final int splash_bg = 2131624165;

    /**
     * Follows splash_bg because 'g' is lower than 'i' where the names first differ.
     */
    public static final int splash_big_bg = 2131624166;

    public static final int time_flag_bg = 2131624167;

    public static final int tips_flag1 = 2131624168;

    public static final int tips_flag2 = 2131624169;

    public static final int upgrade_enterprise = 2131624170;

    public static final int vip_card_bg = 2131624171;

    /**
     * Highest value in the class, 236 steps above the first, which gives 237 fields, all distinct
     * because the sequence never repeats.
     */
    public static final int welfare_detailed_item_bg = 2131624172;
}
