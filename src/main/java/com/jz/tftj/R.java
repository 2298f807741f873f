package com.jz.tftj;

public final class R {

    public static final class array {
        public static int bd_cover = 2130903040;
        public static int chinese_week_string_array = 2130903041;
        public static int course_training_info_education = 2130903042;
        public static int course_training_info_gender = 2130903043;
        public static int environment = 2130903044;
        public static int product_classify_rank = 2130903045;
        public static int product_classify_type = 2130903046;
        public static int read_tip = 2130903047;

        private array() {
        }
    }

    public static final class attr {
        public static int navbarBg = 2130969345;
        public static int navbarTitle = 2130969346;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_main = 2131099688;
        public static int colorAccent = 2131099727;
        public static int colorButtonDisable = 2131099728;
        public static int colorButtonPressed = 2131099729;
        public static int colorLabelBackground = 2131099730;
        public static int colorPrimary = 2131099731;
        public static int colorPrimaryDark = 2131099732;
        public static int colorTabBackground = 2131099733;
        public static int color_191919 = 2131099734;
        public static int color_1ECC78 = 2131099735;
        public static int color_1FCC78 = 2131099736;
        public static int color_243030 = 2131099737;
        public static int color_2B5FF6 = 2131099738;
        public static int color_333333 = 2131099739;
        public static int color_404856 = 2131099740;
        public static int color_4174D9 = 2131099741;
        public static int color_49524B = 2131099743;
        public static int color_5E6262 = 2131099744;
        public static int color_666666 = 2131099745;
        public static int color_7B807C = 2131099746;
        public static int color_7b807c = 2131099747;
        public static int color_802513 = 2131099748;
        public static int color_802513_10a = 2131099749;
        public static int color_802913 = 2131099750;
        public static int color_802913_20a = 2131099751;
        public static int color_802913_40a = 2131099752;
        public static int color_8A8E8E = 2131099753;
        public static int color_999999 = 2131099754;
        public static int color_AAAAAA = 2131099755;
        public static int color_ADB2AE = 2131099756;
        public static int color_B2B6B6 = 2131099757;
        public static int color_CECECE = 2131099758;
        public static int color_D8D8D8 = 2131099759;
        public static int color_D9D9D9 = 2131099760;
        public static int color_E0E0E0 = 2131099761;
        public static int color_E55C00 = 2131099762;
        public static int color_E9E9E9 = 2131099763;
        public static int color_EDEDED = 2131099764;
        public static int color_EEEEEE = 2131099765;
        public static int color_F2EADA = 2131099766;
        public static int color_F2F5F7 = 2131099767;
        public static int color_F3F3F3 = 2131099768;
        public static int color_F5F8FA = 2131099769;
        public static int color_FEFFFF = 2131099770;
        public static int color_FF5319 = 2131099771;
        public static int color_FF6600 = 2131099772;
        public static int color_FF6A00 = 2131099773;
        public static int color_FF6B00 = 2131099774;
        public static int color_FF9A9A = 2131099775;
        public static int color_FFBB00 = 2131099776;
        public static int color_FFDED9 = 2131099777;
        public static int color_FFE8D9 = 2131099778;
        public static int color_FFF0F0 = 2131099779;
        public static int color_white = 2131099780;
        public static int select_common_text_color = 2131100321;
        public static int transparent = 2131100334;

        private color() {
        }
    }

    public static final class drawable {
        public static int auth_login_btn_bg = 2131230806;
        public static int auth_login_nav_back = 2131230807;
        public static int bg_launcher = 2131230822;
        public static int bg_splash = 2131230823;
        public static int check_account_disable = 2131230834;
        public static int common_btn_disable_10r = 2131230835;
        public static int common_btn_disable_20r = 2131230836;
        public static int common_btn_disable_25r = 2131230837;
        public static int common_btn_disable_5r = 2131230838;
        public static int common_btn_enable_10r = 2131230839;
        public static int common_btn_enable_20r = 2131230840;
        public static int common_btn_enable_25r = 2131230841;
        public static int common_btn_enable_5r = 2131230842;
        public static int common_btn_pressed_10r = 2131230843;
        public static int common_btn_pressed_20r = 2131230844;
        public static int common_btn_pressed_25r = 2131230845;
        public static int common_btn_pressed_5r = 2131230846;
        public static int ic_launcher_background = 2131230860;
        public static int ic_launcher_foreground = 2131230861;
        public static int icon_login_logo = 2131230869;
        public static int line_v_ededed = 2131230870;
        public static int loading_rotate_progress = 2131230871;
        public static int oval_ff5319 = 2131230914;
        public static int rect_f5f8fa_r5 = 2131230915;
        public static int rect_primary_stoke1_r5 = 2131230916;
        public static int select_common_btn_10r = 2131230917;
        public static int select_common_btn_20r = 2131230918;
        public static int select_common_btn_25r = 2131230919;
        public static int select_common_btn_5r = 2131230920;
        public static int select_phone_login_submit = 2131230921;
        public static int selector_bg_account_claim = 2131230922;
        public static int selector_check_account_claim = 2131230923;
        public static int selector_dialog_permission_agree = 2131230924;
        public static int selector_home_tab_bg = 2131230925;
        public static int selector_home_tab_tc = 2131230926;
        public static int selector_login_agree = 2131230927;
        public static int shape_bg_common_tab_bg_1r = 2131230928;
        public static int shape_bg_common_tab_bg_r10 = 2131230929;
        public static int shape_bg_home_tab_normal = 2131230930;
        public static int shape_bg_home_tab_press = 2131230931;
        public static int shape_download_progressbar = 2131230932;
        public static int shape_stroke_2b5ff6_1dp_r5 = 2131230933;
        public static int voal_def_avatar = 2131230939;

        private drawable() {
        }
    }

    public static final class id {
        public static int account_cancellation_contact_tv = 2131296309;
        public static int account_cancellation_tips_iv = 2131296310;
        public static int account_cancellation_tips_ll = 2131296311;
        public static int account_claim_close_tv = 2131296312;
        public static int account_cliam_check_view = 2131296313;
        public static int account_cliam_user_id_tv = 2131296314;
        public static int account_cliam_wechat_avatar = 2131296315;
        public static int account_cliam_wechat_name_tv = 2131296316;
        public static int appbar_toolbar = 2131296350;
        public static int bd_cover_click = 2131296380;
        public static int bottom_tel_card_view = 2131296387;
        public static int bt_userid = 2131296392;
        public static int bt_web = 2131296393;
        public static int btn_dialog_login_agreement_tips_confirm = 2131296394;
        public static int btn_dialog_login_agreement_tips_privacy_agreement = 2131296395;
        public static int btn_dialog_login_agreement_tips_user_agreement = 2131296396;
        public static int btn_dialog_tips_close = 2131296397;
        public static int btn_dialog_tips_left = 2131296398;
        public static int btn_dialog_tips_right = 2131296399;
        public static int btn_empty = 2131296400;
        public static int btn_error_retry = 2131296401;
        public static int btn_navbar_right = 2131296402;
        public static int cardView = 2131296407;
        public static int cb_activity_privacy_withdraw_permission = 2131296409;
        public static int cb_dialog_permission = 2131296410;
        public static int cb_login_agreement = 2131296411;
        public static int cl_knowledge_list = 2131296430;
        public static int cl_more_course = 2131296431;
        public static int cl_my_course = 2131296432;
        public static int cl_teacher_introduce = 2131296433;
        public static int cl_unregister_success_content_des = 2131296434;
        public static int confirm_account_tv = 2131296443;
        public static int constraintLayout = 2131296446;
        public static int content_one_tv = 2131296451;
        public static int content_parent = 2131296452;
        public static int content_two_tv = 2131296453;
        public static int cv_login_goto_wxlogin = 2131296463;
        public static int edt_bind_tel_auth_code = 2131296507;
        public static int edt_bind_tel_tel = 2131296508;
        public static int environment = 2131296515;
        public static int environment_click = 2131296516;
        public static int et_userid = 2131296518;
        public static int et_web = 2131296519;
        public static int fl_main = 2131296534;
        public static int fl_mine_course = 2131296535;
        public static int fly_toolbar_bottom = 2131296538;
        public static int ibtn_navbar_back = 2131296564;
        public static int icon_item_mine_function = 2131296567;
        public static int item_meituannav_bot = 2131296583;
        public static int item_meituannav_img = 2131296584;
        public static int item_meituannav_mnl = 2131296585;
        public static int item_meituannav_num = 2131296586;
        public static int item_meituannav_tv = 2131296587;
        public static int iv_course_cover = 2131296589;
        public static int iv_dialog_login_agreement_tips_cancel = 2131296590;
        public static int iv_dialog_new_tips_icon = 2131296591;
        public static int iv_dialog_tips_cancel = 2131296592;
        public static int iv_empty_logo = 2131296593;
        public static int iv_item_order_cover = 2131296595;
        public static int iv_knowledge_cover = 2131296596;
        public static int iv_login_logo = 2131296597;
        public static int iv_mine_avatar = 2131296598;
        public static int iv_mine_course_poster = 2131296599;
        public static int iv_my_course = 2131296600;
        public static int iv_teacher_introduce = 2131296601;
        public static int iv_toolbar_left = 2131296602;
        public static int iv_toolbar_more = 2131296603;
        public static int iv_toolbar_right = 2131296604;
        public static int iv_unregister_success_icon = 2131296605;
        public static int iv_unregister_success_title = 2131296606;
        public static int iv_user_profile_avatar = 2131296607;
        public static int iv_userid_close = 2131296608;
        public static int iv_web_close = 2131296609;
        public static int ll_dialog_tips_title = 2131296623;
        public static int ll_empty_root = 2131296624;
        public static int ll_login_agreement = 2131296625;
        public static int lly_error_bg = 2131296626;
        public static int lly_navbar_root = 2131296627;
        public static int lly_toolbar_collsping_content = 2131296628;
        public static int lly_toolbar_right_content = 2131296629;
        public static int loading = 2131296635;
        public static int login_phone_tv = 2131296639;
        public static int main_iv = 2131296641;
        public static int main_tv = 2131296642;
        public static int navbar = 2131296700;
        public static int nsv_home = 2131296719;
        public static int pb_dialog = 2131296738;
        public static int phone_operate_title_tv = 2131296741;
        public static int red_point_item_meituannav = 2131296762;
        public static int rl_permissions_file = 2131296772;
        public static int rlv_dialog_bottom_cancel = 2131296773;
        public static int rlv_dialog_bottom_list = 2131296774;
        public static int rlv_knowledge = 2131296775;
        public static int rlv_more_course = 2131296776;
        public static int rly_push_setting = 2131296777;
        public static int rly_toolbar_root = 2131296778;
        public static int root = 2131296779;
        public static int rv_mine_function = 2131296782;
        public static int rv_order = 2131296783;
        public static int rv_setting_function = 2131296784;
        public static int sub_title_tv = 2131296870;
        public static int sv_dialog_permission_desc = 2131296874;
        public static int tab_main = 2131296877;
        public static int title_item_mine_function = 2131296916;
        public static int title_one_tv = 2131296917;
        public static int title_tv = 2131296919;
        public static int title_two_tv = 2131296920;
        public static int toolbar_collsping_content = 2131296922;
        public static int tv_BdCover = 2131296934;
        public static int tv_about_version = 2131296935;
        public static int tv_account_cancellation = 2131296936;
        public static int tv_activity_privacy_agreement = 2131296937;
        public static int tv_activity_privacy_other_data_list = 2131296938;
        public static int tv_activity_privacy_permission_list = 2131296939;
        public static int tv_activity_privacy_summary = 2131296940;
        public static int tv_activity_privacy_user_agreement = 2131296941;
        public static int tv_activity_privacy_user_data_list = 2131296942;
        public static int tv_activity_privacy_withdraw_allow = 2131296943;
        public static int tv_activity_privacy_withdraw_desc = 2131296944;
        public static int tv_activity_privacy_withdraw_desc2 = 2131296945;
        public static int tv_activity_privacy_withdraw_permission = 2131296946;
        public static int tv_activity_privacy_withdraw_privacy_summary = 2131296947;
        public static int tv_android_id = 2131296948;
        public static int tv_bind_tel_no = 2131296949;
        public static int tv_bind_tel_send_msg = 2131296950;
        public static int tv_bind_tel_submit = 2131296951;
        public static int tv_bind_wechat_no = 2131296952;
        public static int tv_bind_wechat_submit = 2131296953;
        public static int tv_dialog_new_tips_msg = 2131296957;
        public static int tv_dialog_permission_allow = 2131296958;
        public static int tv_dialog_permission_cancel = 2131296959;
        public static int tv_dialog_permission_desc = 2131296960;
        public static int tv_dialog_permission_title = 2131296961;
        public static int tv_dialog_permission_visitor = 2131296962;
        public static int tv_dialog_tips_confirm = 2131296963;
        public static int tv_dialog_tips_msg = 2131296964;
        public static int tv_dialog_tips_title = 2131296965;
        public static int tv_dialog_update_cancel = 2131296966;
        public static int tv_dialog_update_confirm = 2131296967;
        public static int tv_empty_btn = 2131296968;
        public static int tv_empty_msg = 2131296969;
        public static int tv_error_msg = 2131296970;
        public static int tv_item_order_buy_time = 2131296971;
        public static int tv_item_order_name = 2131296972;
        public static int tv_item_order_price = 2131296973;
        public static int tv_item_order_price_str = 2131296974;
        public static int tv_item_order_price_yuan = 2131296975;
        public static int tv_item_title = 2131296976;
        public static int tv_knowledge_list_title = 2131296977;
        public static int tv_login_app_name = 2131296978;
        public static int tv_login_goto_main = 2131296979;
        public static int tv_login_one_key = 2131296980;
        public static int tv_login_user_agreement = 2131296981;
        public static int tv_message = 2131296982;
        public static int tv_mine_case_number = 2131296983;
        public static int tv_mine_course = 2131296984;
        public static int tv_mine_nickname = 2131296985;
        public static int tv_mine_user_id = 2131296986;
        public static int tv_my_course_title = 2131296987;
        public static int tv_navbar_right = 2131296988;
        public static int tv_navbar_style_right = 2131296989;
        public static int tv_navbar_title = 2131296990;
        public static int tv_oaid = 2131296991;
        public static int tv_oaid_tips = 2131296992;
        public static int tv_ore_course_title = 2131296993;
        public static int tv_permissions_file = 2131296995;
        public static int tv_teacher_introduce_title = 2131296998;
        public static int tv_tips_dialog_msg = 2131297000;
        public static int tv_tips_dialog_title = 2131297001;
        public static int tv_toolbar_left = 2131297003;
        public static int tv_toolbar_right = 2131297004;
        public static int tv_toolbar_title = 2131297005;
        public static int tv_unregister_success_ok = 2131297006;
        public static int tv_update_dialog_title = 2131297007;
        public static int tv_user_info_collect_phone_info = 2131297008;
        public static int tv_user_info_collect_user_info = 2131297009;
        public static int tv_user_profile_nickname = 2131297010;
        public static int v_dialog_permission_line = 2131297016;
        public static int view_ad_detail_navbar = 2131297019;
        public static int view_ad_detail_space = 2131297020;
        public static int webview = 2131297030;
        public static int wechat_info_rv = 2131297031;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131492909;
        public static int activity_account_cancellation = 2131492910;
        public static int activity_account_cancellation_confirm = 2131492911;
        public static int activity_bind_wechat = 2131492912;
        public static int activity_common_h5 = 2131492913;
        public static int activity_debug = 2131492914;
        public static int activity_login = 2131492915;
        public static int activity_main = 2131492916;
        public static int activity_order = 2131492917;
        public static int activity_permissions_withdraw = 2131492918;
        public static int activity_phone_operate = 2131492919;
        public static int activity_privacy = 2131492920;
        public static int activity_privacy_withdraw = 2131492921;
        public static int activity_service = 2131492922;
        public static int activity_setting = 2131492923;
        public static int activity_splash = 2131492924;
        public static int activity_unregister_success = 2131492926;
        public static int activity_user_info_collect = 2131492927;
        public static int activity_user_profile = 2131492928;
        public static int activity_wxpay_result = 2131492929;
        public static int common_navbar = 2131492933;
        public static int custom_center_toast = 2131492934;
        public static int dialog_account_cancellation = 2131492951;
        public static int dialog_account_claim = 2131492952;
        public static int dialog_bottom_list2 = 2131492953;
        public static int dialog_common_tips_bottom = 2131492954;
        public static int dialog_download = 2131492955;
        public static int dialog_login_agreement_tips = 2131492956;
        public static int dialog_permission = 2131492957;
        public static int dialog_tips = 2131492958;
        public static int dialog_tips_common = 2131492959;
        public static int dialog_update = 2131492960;
        public static int dialog_update_permission = 2131492961;
        public static int fragment_home = 2131492962;
        public static int fragment_mine = 2131492963;
        public static int item_bind_phone = 2131492966;
        public static int item_bottom_list2 = 2131492967;
        public static int item_knowledge = 2131492968;
        public static int item_mine_function = 2131492969;
        public static int item_more_course = 2131492970;
        public static int item_order = 2131492971;
        public static int item_setting = 2131492972;
        public static int loading_home = 2131492973;
        public static int viewgroup_empty = 2131493051;
        public static int viewgroup_empty_page = 2131493052;
        public static int viewgroup_error_page = 2131493053;
        public static int viewgroup_immerse_collaps_toolbar = 2131493054;
        public static int viewgroup_immerse_toolbar = 2131493055;
        public static int viewgroup_loading_page = 2131493056;
        public static int viewgroup_navbar = 2131493057;
        public static int viewgroup_tab = 2131493058;
        public static int viewgroup_toolbar = 2131493059;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg_login_head = 2131558400;
        public static int ic_check_account_claim = 2131558401;
        public static int ic_launcher = 2131558402;
        public static int ic_launcher_round = 2131558403;
        public static int ic_login_phone = 2131558404;
        public static int ic_login_wechat = 2131558405;
        public static int icon_back_black = 2131558406;
        public static int icon_back_gray_new = 2131558407;
        public static int icon_back_white = 2131558408;
        public static int icon_def_avatar = 2131558409;
        public static int icon_dialog_close = 2131558410;
        public static int icon_dialog_permission_agree_nor = 2131558411;
        public static int icon_dialog_permission_agree_sel = 2131558412;
        public static int icon_empty = 2131558413;
        public static int icon_empty_data = 2131558414;
        public static int icon_home_v2_tab_recommend_nor = 2131558415;
        public static int icon_image_dialog_close = 2131558416;
        public static int icon_knowledge_play = 2131558417;
        public static int icon_live_coupon_dialog_close = 2131558418;
        public static int icon_login_agree_nor = 2131558419;
        public static int icon_login_phone = 2131558420;
        public static int icon_login_wechat = 2131558421;
        public static int icon_mine_about = 2131558422;
        public static int icon_mine_item_arrow = 2131558423;
        public static int icon_mine_order = 2131558424;
        public static int icon_mine_setting = 2131558425;
        public static int icon_mine_user_id_arrow = 2131558426;
        public static int icon_nav_back = 2131558427;
        public static int icon_new_mine_service = 2131558428;
        public static int icon_page_error = 2131558429;
        public static int icon_play_share_new = 2131558430;
        public static int icon_setting_account_cancellation = 2131558431;
        public static int icon_setting_login = 2131558432;
        public static int icon_setting_privacy = 2131558433;
        public static int icon_setting_upgrade = 2131558434;
        public static int icon_splash_slogan = 2131558435;
        public static int icon_web_refresh = 2131558436;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int toast_without_permission = 2131689733;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755016;
        public static int LoadingProgressBarStyleLarge = 2131755287;
        public static int SplashTheme = 2131755388;
        public static int common_grid_rlv = 2131756076;
        public static int common_grid_rlv_2 = 2131756077;
        public static int common_grid_rlv_3 = 2131756078;
        public static int common_linearLayout_horizontal_rlv = 2131756079;
        public static int common_linearLayout_rlv = 2131756080;
        public static int common_linear_rlv = 2131756081;
        public static int common_nest_grid_rv = 2131756082;
        public static int common_nest_grid_rv_2 = 2131756083;
        public static int common_nest_grid_rv_3 = 2131756084;
        public static int common_nest_linear_rlv = 2131756085;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] NavigationBar = {2130969345, 2130969346};
        public static int NavigationBar_navbarBg = 0;
        public static int NavigationBar_navbarTitle = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int network_security_config = 2131886083;

        private xml() {
        }
    }
}
