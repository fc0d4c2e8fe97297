package com.vellevel.simulator;

public final class R {

    public static final class id {

        private id() {
        }

        public static final int two = 2131299328;

        public static final int type_bg = 2131299331;

        public static final int v_oil_press = 2131299351;

        public static final int v_oil_temp = 2131299352;

        public static final int vc_pinview = 2131299354;

        public static final int version_logo = 2131299355;

        public static final int video_player = 2131299362;

        public static final int view_line = 2131299366;

        public static final int view_pager = 2131299370;

        public static final int view_pager_community = 2131299371;

        public static final int view_pager_dynamic = 2131299372;

        public static final int view_pager_order = 2131299373;

        public static final int view_pager_player = 2131299374;

        public static final int viewfinderView = 2131299380;

        public static final int viewfinderView_rl_1 = 2131299381;

        public static final int visible = 2131299383;

        public static final int waveview = 2131299387;

        public static final int web = 2131299388;

        public static final int web_view = 2131299389;

        public static final int web_view_container = 2131299390;

        public static final int web_view_container_terms = 2131299391;

        public static final int wheel_current_temp = 2131299393;

        public static final int wheel_damp_assist = 2131299394;

        public static final int wheel_speed_assist = 2131299395;

        public static final int wvPopwin = 2131299402;

        public static final int xbanner_view = 2131299406;

        public static final int tv_update_content = 2131299272;

        public static final int tv_update_info = 2131299273;

        public static final int tv_update_time = 2131299274;

        public static final int tv_update_version = 2131299275;

        public static final int tv_upload_check = 2131299276;

        public static final int tv_upload_pictures = 2131299277;

        public static final int tv_upload_time = 2131299278;

        public static final int tv_usable_time = 2131299279;

        public static final int tv_use_config = 2131299280;

        public static final int tv_use_count = 2131299281;

        public static final int tv_use_time = 2131299282;

        public static final int tv_user_account = 2131299283;

        public static final int tv_user_birthday = 2131299284;

        public static final int tv_user_city = 2131299285;

        public static final int tv_user_count = 2131299286;

        public static final int tv_user_name = 2131299287;

        public static final int tv_user_name1 = 2131299288;

        public static final int tv_user_name2 = 2131299289;

        public static final int tv_user_name3 = 2131299290;

        public static final int tv_user_phone = 2131299291;

        public static final int tv_user_sex = 2131299292;

        public static final int tv_user_signature = 2131299293;

        public static final int tv_user_swtich = 2131299294;

        public static final int tv_user_type = 2131299295;

        public static final int tv_userid = 2131299296;

        public static final int tv_useruser_name = 2131299297;

        public static final int tv_valid_itme = 2131299298;

        public static final int tv_value_info = 2131299299;

        public static final int tv_vehicle_model = 2131299300;

        public static final int tv_vehicle_type = 2131299301;

        public static final int tv_verification = 2131299302;

        public static final int tv_version_code = 2131299303;

        public static final int tv_version_number = 2131299304;

        public static final int tv_versions_info = 2131299305;

        public static final int tv_video_duration = 2131299306;

        public static final int tv_video_title = 2131299307;

        public static final int tv_view0 = 2131299308;

        public static final int tv_view1 = 2131299309;

        public static final int tv_vip_count = 2131299310;

        public static final int tv_vip_number = 2131299311;

        public static final int tv_visible_state = 2131299312;

        public static final int tv_visitor_num = 2131299313;

        public static final int tv_water_temp = 2131299314;

        public static final int tv_welcome_title = 2131299315;

        public static final int tv_wheel_1080 = 2131299316;

        public static final int tv_wheel_270 = 2131299317;

        public static final int tv_wheel_540 = 2131299318;

        public static final int tv_wheel_720 = 2131299319;

        public static final int tv_wheel_angle = 2131299320;

        public static final int tv_wheel_assist_sett = 2131299321;

        public static final int tv_wheel_basice_sett = 2131299322;

        public static final int tv_wheel_center = 2131299323;

        public static final int tv_wheel_game_sett = 2131299324;

        public static final int tv_wheel_num = 2131299325;

        public static final int tv_wheel_title = 2131299326;

        public static final int tv_workday_time = 2131299327;

    }

    public static final class layout {

        public static final int activiteitscontrole_list_info_item = 2131492892;

        public static final int activity_about = 2131492893;

        public static final int activity_account_cancel = 2131492894;

        public static final int activity_account_security = 2131492895;

        public static final int activity_achievement_record = 2131492896;

        public static final int activity_activiteitscontrole = 2131492897;

        public static final int activity_activities_other_info = 2131492898;

        public static final int activity_activities_practice_info = 2131492899;

        public static final int activity_add_circles = 2131492900;

        public static final int activity_add_custom_view = 2131492901;

        public static final int activity_agent_info = 2131492902;

        public static final int activity_all_topic = 2131492903;

        public static final int activity_apply_player = 2131492904;

        public static final int activity_article_recommend = 2131492905;

        public static final int activity_atfh_search = 2131492906;

        public static final int activity_attention_more_friend = 2131492907;

        public static final int activity_authorize_login = 2131492908;

        public static final int activity_b_l_e_config_info_details = 2131492909;

        public static final int activity_ble_device_activation_succeed = 2131492910;

        public static final int activity_ble_device_binding = 2131492911;

        public static final int activity_ble_device_setting = 2131492912;

        public static final int activity_ble_equipment_manage = 2131492913;

        public static final int activity_ble_help = 2131492914;

        public static final int activity_bledevice_state_info = 2131492915;

        public static final int activity_branch_information = 2131492916;

        public static final int activity_browsing_history = 2131492917;

        public static final int activity_browsing_record = 2131492918;

        public static final int activity_cargo_record = 2131492920;

        public static final int activity_circles = 2131492921;

        public static final int activity_commercia_tenant_edit_info = 2131492922;

        public static final int activity_commercia_tenant_upload_license = 2131492923;

        public static final int activity_configuer_list_view = 2131492924;

        public static final int activity_country_code = 2131492925;

        public static final int activity_custom_meter_data = 2131492926;

        public static final int activity_custom_select_view = 2131492927;

        public static final int activity_custom_view_edit = 2131492928;

        public static final int activity_custom_view_param_details = 2131492929;

        public static final int activity_delivery_record = 2131492930;

        public static final int activity_demo = 2131492931;

        public static final int activity_discount_coupon_details = 2131492932;

        public static final int activity_dynamic_answers_details = 2131492933;

        public static final int activity_dynamic_details = 2131492934;

        public static final int activity_dynamic_param_details = 2131492935;

        public static final int activity_dynamic_publish = 2131492936;

        public static final int activity_dynamic_publish_img_details = 2131492937;

        public static final int activity_dynamic_visual_range = 2131492938;

        public static final int activity_feed_back = 2131492940;

        public static final int activity_firmware_upgrade = 2131492941;

        public static final int activity_forget_password = 2131492942;

        public static final int activity_game_equipment = 2131492943;

        public static final int activity_game_meter_data = 2131492944;

        public static final int activity_game_meter_data1 = 2131492945;

        public static final int activity_game_meter_list = 2131492946;

        public static final int activity_game_ranking_list = 2131492947;

        public static final int activity_gtaccelerator_init = 2131492950;

        public static final int activity_imadd_friend = 2131492951;

        public static final int activity_imapply_add_group = 2131492952;

        public static final int activity_imchat_details = 2131492953;

        public static final int activity_imchat_group = 2131492954;

        public static final int activity_imgroup_classify = 2131492955;

        public static final int activity_imgroup_info = 2131492956;

        public static final int activity_imgroup_info_details = 2131492957;

        public static final int activity_imgroup_main_info = 2131492958;

        public static final int activity_imnew_group = 2131492959;

        public static final int activity_imshare_contacts = 2131492960;

        public static final int activity_interest_person = 2131492961;

        public static final int activity_invitation_code_details = 2131492962;

        public static final int activity_invitation_code_manage = 2131492963;

        public static final int activity_invitation_partnership = 2131492964;

        public static final int activity_invitation_record = 2131492965;

        public static final int activity_launch = 2131492966;

        public static final int activity_location = 2131492967;

        public static final int activity_login_email = 2131492968;

        public static final int activity_login_email_regist = 2131492969;

        public static final int activity_login_phone = 2131492970;

        public static final int activity_login_select = 2131492971;

        public static final int activity_login_statement = 2131492972;

        public static final int activity_main = 2131492973;

        public static final int activity_match_leaderboard_detail = 2131492974;

        public static final int activity_me_collect = 2131492975;

        public static final int activity_me_configure = 2131492976;

        public static final int activity_me_invitation = 2131492977;

        public static final int activity_me_setting = 2131492978;

        public static final int activity_me_visiting_card = 2131492979;

        public static final int activity_merchant_administrator = 2131492980;

        public static final int activity_message_inform = 2131492981;

        public static final int activity_message_setting = 2131492983;

        public static final int activity_modify_phone = 2131492984;

        public static final int activity_modify_phone_confirm = 2131492985;

        public static final int activity_modify_pwd = 2131492986;

        public static final int activity_modify_pwd_select = 2131492987;

        public static final int activity_my_contacts = 2131492988;

        public static final int activity_my_score = 2131492989;

        public static final int activity_participate_activities = 2131492991;

        public static final int activity_participation_activites = 2131492992;

        public static final int activity_permit = 2131492994;

        public static final int activity_personal_achievement = 2131492995;

        public static final int activity_personal_grade = 2131492996;

        public static final int activity_personal_home = 2131492997;

        public static final int activity_personal_homepage = 2131492998;

        public static final int activity_personal_info = 2131492999;

        public static final int activity_personal_info_update = 2131493000;

        public static final int activity_personal_publish_param = 2131493001;

        public static final int activity_photo_wall = 2131493002;

        public static final int activity_player_article_details = 2131493003;

        public static final int activity_player_search = 2131493004;

        public static final int activity_player_special = 2131493005;

        public static final int activity_player_special_details = 2131493006;

        public static final int activity_pricing_details_management = 2131493008;

        public static final int activity_pricing_management = 2131493009;

        public static final int activity_publish_article = 2131493010;

        public static final int activity_publish_configure = 2131493011;

        public static final int activity_publish_dynamic = 2131493012;

        public static final int activity_publish_punch_card = 2131493013;

        public static final int activity_publish_question = 2131493014;

        public static final int activity_qr_code = 2131493017;

        public static final int activity_record_visit = 2131493018;

        public static final int activity_sales_manage = 2131493019;

        public static final int activity_sales_shipments = 2131493020;

        public static final int activity_scan_device = 2131493021;

        public static final int activity_scan_link_device = 2131493022;

        public static final int activity_scan_qr_code_login = 2131493023;

        public static final int activity_scan_result_error = 2131493024;

        public static final int activity_search_dynamic_param = 2131493025;

        public static final int activity_search_param_details = 2131493026;

        public static final int activity_search_shop_address = 2131493027;

        public static final int activity_search_topic = 2131493028;

        public static final int activity_select_game = 2131493029;

        public static final int activity_seller_center = 2131493030;

        public static final int activity_set_password = 2131493032;

        public static final int activity_setting_help = 2131493033;

        public static final int activity_shops_order_center = 2131493034;

        public static final int activity_shops_order_details = 2131493035;

        public static final int activity_shops_user_vip_card = 2131493036;

        public static final int activity_shops_user_vip_card_details = 2131493037;

        public static final int activity_shops_vip_card_list = 2131493038;

        public static final int activity_shops_vipcard_edit = 2131493039;

        public static final int activity_shops_vipuser_manage = 2131493040;

        public static final int activity_simulator_param_sett = 2131493041;

        public static final int activity_system_setting = 2131493042;

        public static final int activity_topic_add = 2131493043;

        public static final int activity_topic_details = 2131493044;

        public static final int activity_topic_member = 2131493045;

        public static final int activity_version = 2131493046;

        public static final int activity_video_paly = 2131493047;

        public static final int activity_web_view = 2131493048;

        public static final int activity_xbanner = 2131493049;

        public static final int adapter_achievem_racing_item = 2131493050;

        public static final int adapter_achievem_track_item = 2131493051;

        public static final int adapter_achievement_badge_item = 2131493052;

        public static final int adapter_achievement_info_item = 2131493053;

        public static final int adapter_activiteitscontrole = 2131493054;

        public static final int adapter_activities_apply_info = 2131493055;

        public static final int adapter_activities_info_edit = 2131493056;

        public static final int adapter_activities_info_edit_child = 2131493057;

        public static final int adapter_activities_other_info = 2131493058;

        public static final int adapter_activities_practice_list = 2131493059;

        public static final int adapter_add_circles_info_item = 2131493060;

        public static final int adapter_add_dynamic_img_item = 2131493061;

        public static final int adapter_add_dynamic_video_item = 2131493062;

        public static final int adapter_administrator_info = 2131493063;

        public static final int adapter_all_topic_inof_item = 2131493064;

        public static final int adapter_article_comment_item = 2131493065;

        public static final int adapter_article_details_item = 2131493066;

        public static final int adapter_article_recommend_item = 2131493067;

        public static final int adapter_atfh_item = 2131493068;

        public static final int adapter_atfh_search_item = 2131493069;

        public static final int adapter_attention_friend_item = 2131493070;

        public static final int adapter_attention_item = 2131493071;

        public static final int adapter_badge_record = 2131493072;

        public static final int adapter_basice_mode_item = 2131493073;

        public static final int adapter_ble_basice_sett_data = 2131493074;

        public static final int adapter_ble_basics_sett_data = 2131493075;

        public static final int adapter_ble_config_file_item = 2131493076;

        public static final int adapter_ble_config_title_item = 2131493077;

        public static final int adapter_browsing_record_item = 2131493078;

        public static final int adapter_card_edit_item = 2131493079;

        public static final int adapter_chat_group_item = 2131493080;

        public static final int adapter_chat_group_name_item = 2131493081;

        public static final int adapter_checkbox_item = 2131493082;

        public static final int adapter_commodity_statistics = 2131493083;

        public static final int adapter_common_problem_info = 2131493084;

        public static final int adapter_common_problem_item = 2131493085;

        public static final int adapter_common_problem_title = 2131493086;

        public static final int adapter_community_title_item = 2131493087;

        public static final int adapter_config_title_item = 2131493088;

        public static final int adapter_contacts_attention_item = 2131493089;

        public static final int adapter_contacts_blacklist_item = 2131493090;

        public static final int adapter_contacts_circles_item = 2131493091;

        public static final int adapter_contacts_fans_item = 2131493092;

        public static final int adapter_contacts_friend_item = 2131493093;

        public static final int adapter_contacts_group_chat_item = 2131493094;

        public static final int adapter_discount_coupon_item = 2131493095;

        public static final int adapter_dynamic_answers_item = 2131493096;

        public static final int adapter_dynamic_attention_top_title_item = 2131493097;

        public static final int adapter_dynamic_ifno_item = 2131493098;

        public static final int adapter_dynamic_img_info_item = 2131493099;

        public static final int adapter_dynamic_list_item = 2131493100;

        public static final int adapter_dynamic_param_info = 2131493101;

        public static final int adapter_dynamic_param_item = 2131493102;

        public static final int adapter_dynamic_param_title_item = 2131493103;

        public static final int adapter_dynamic_topic_item = 2131493104;

        public static final int adapter_dynamic_video_item = 2131493105;

        public static final int adapter_game_ip_item = 2131493106;

        public static final int adapter_game_meter_list = 2131493107;

        public static final int adapter_game_meter_view1_item = 2131493108;

        public static final int adapter_game_type_item = 2131493109;

        public static final int adapter_grade_info_item = 2131493110;

        public static final int adapter_grid_dynamic_param_info = 2131493111;

        public static final int adapter_im_group_tabtitle_item = 2131493112;

        public static final int adapter_imgroup_classify = 2131493113;

        public static final int adapter_interest_person_item = 2131493114;

        public static final int adapter_invit_award_record = 2131493115;

        public static final int adapter_invit_record = 2131493116;

        public static final int adapter_invitation_code_info = 2131493117;

        public static final int adapter_invitation_name_item = 2131493118;

        public static final int adapter_joint_circles_item = 2131493119;

        public static final int adapter_location_item = 2131493120;

        public static final int adapter_match_leaderboard_item = 2131493121;

        public static final int adapter_me_browsing_record_item = 2131493122;

        public static final int adapter_me_collect_item = 2131493123;

        public static final int adapter_me_config_item = 2131493124;

        public static final int adapter_message_details_item = 2131493125;

        public static final int adapter_message_dynamic_item = 2131493126;

        public static final int adapter_more_article_recommend = 2131493127;

        public static final int adapter_my_activites_list = 2131493128;

        public static final int adapter_my_game_score = 2131493129;

        public static final int adapter_my_visitor_item_list = 2131493130;

        public static final int adapter_my_visitor_list = 2131493131;

        public static final int adapter_nearby_circle_item = 2131493132;

        public static final int adapter_newest_dynamic_ifno_item = 2131493133;

        public static final int adapter_newest_dynamic_img_info_item = 2131493134;

        public static final int adapter_one_sett_index = 2131493135;

        public static final int adapter_onestop_guide_item = 2131493136;

        public static final int adapter_other_info_details = 2131493137;

        public static final int adapter_param_details_item = 2131493138;

        public static final int adapter_param_info_item = 2131493139;

        public static final int adapter_payment_select_item = 2131493140;

        public static final int adapter_personal_grade_item = 2131493141;

        public static final int adapter_photo_wall_item = 2131493142;

        public static final int adapter_player_special_item = 2131493143;

        public static final int adapter_player_title_item = 2131493144;

        public static final int adapter_presonal_more_info = 2131493145;

        public static final int adapter_pricing_device = 2131493146;

        public static final int adapter_pricing_device_details = 2131493147;

        public static final int adapter_pricing_device_select = 2131493148;

        public static final int adapter_pricing_info_edit = 2131493149;

        public static final int adapter_private_message_item = 2131493150;

        public static final int adapter_product_list_item = 2131493151;

        public static final int adapter_publish_img_details_item = 2131493152;

        public static final int adapter_question_classify_item = 2131493153;

        public static final int adapter_ranking_list = 2131493154;

        public static final int adapter_receipt_record = 2131493155;

        public static final int adapter_recommend_item = 2131493156;

        public static final int adapter_reply_comment_item = 2131493157;

        public static final int adapter_sales_record = 2131493158;

        public static final int adapter_sales_shipments_item = 2131493159;

        public static final int adapter_search_circles_item = 2131493160;

        public static final int adapter_search_history_item = 2131493161;

        public static final int adapter_search_hot_item = 2131493162;

        public static final int adapter_search_setfield_item = 2131493163;

        public static final int adapter_search_topic_item = 2131493164;

        public static final int adapter_select_color_item = 2131493165;

        public static final int adapter_select_config_type_item = 2131493166;

        public static final int adapter_select_game_item = 2131493167;

        public static final int adapter_select_racing_type_item = 2131493168;

        public static final int adapter_select_type_tag_item = 2131493169;

        public static final int adapter_shops_order_details_item = 2131493170;

        public static final int adapter_shops_order_pay_item = 2131493171;

        public static final int adapter_shops_uservip_card_invalid_item = 2131493172;

        public static final int adapter_shops_uservip_card_item = 2131493173;

        public static final int adapter_shops_vip_user_item = 2131493174;

        public static final int adapter_simulator_configuer_item = 2131493175;

        public static final int adapter_simulator_game_item = 2131493176;

        public static final int adapter_simulator_info = 2131493177;

        public static final int adapter_sort_time_item = 2131493178;

        public static final int adapter_speed_leaderboard_item = 2131493179;

        public static final int adapter_topic_member_item = 2131493180;

        public static final int adapter_vipcard_presented_item = 2131493181;

        public static final int adapter_vipcrad_use_record_item = 2131493182;

        public static final int alert_dialog_force_update = 2131493183;

        public static final int ble_community_param_adapter = 2131493184;

        public static final int ble_my_config_adapter = 2131493185;

        public static final int ble_my_other_config_adapter = 2131493186;

        public static final int ble_recommend_config_adapter = 2131493187;

        public static final int ble_recommend_param_json_adapter = 2131493188;

        public static final int common_layout_toast = 2131493212;

        public static final int custom_checkbox_view = 2131493232;

        public static final int custom_edittext_view = 2131493234;

        public static final int custom_input_view = 2131493235;

        public static final int custom_radio_view = 2131493236;

        public static final int dailog_ble_config_details_item = 2131493237;

        public static final int dailog_privacy_policy = 2131493238;

        public static final int dialog_activity_cost = 2131493254;

        public static final int dialog_add_payment_term_item = 2131493255;

        public static final int dialog_bel_param_one_sett = 2131493256;

        public static final int dialog_black_general = 2131493257;

        public static final int dialog_black_general_edit = 2131493258;

        public static final int dialog_ble_config_info_details = 2131493259;

        public static final int dialog_ble_download_config = 2131493260;

        public static final int dialog_ble_hub_setting_hint = 2131493261;

        public static final int dialog_ble_join_code = 2131493262;

        public static final int dialog_ble_join_code_three = 2131493263;

        public static final int dialog_ble_param_info_details = 2131493264;

        public static final int dialog_ble_qrcode_save = 2131493265;

        public static final int dialog_ble_save_config = 2131493266;

        public static final int dialog_ble_save_param_config = 2131493267;

        public static final int dialog_ble_sett_torque_direction = 2131493268;

        public static final int dialog_vellevel_card_share = 2131493270;

        public static final int dialog_vellevel_report = 2131493271;

        public static final int dialog_vellevel_share = 2131493272;

        public static final int dialog_vellevel_share_collect = 2131493273;

        public static final int dialog_comment_delete_or_report = 2131493274;

        public static final int dialog_dynamic_publish = 2131493275;

        public static final int dialog_game_add_ip = 2131493276;

        public static final int dialog_game_add_or_save = 2131493277;

        public static final int dialog_general_edit = 2131493278;

        public static final int dialog_general_edit2 = 2131493279;

        public static final int dialog_general_edit3 = 2131493280;

        public static final int dialog_gray_general = 2131493281;

        public static final int dialog_imgroup_lable_edit = 2131493282;

        public static final int dialog_invitation_code_add = 2131493283;

        public static final int dialog_invitation_register = 2131493284;

        public static final int dialog_location_remind = 2131493286;

        public static final int dialog_login_out = 2131493287;

        public static final int dialog_low_popupwindow = 2131493288;

        public static final int dialog_me_configure_share = 2131493289;

    }
}
