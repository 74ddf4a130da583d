package com.calnelor.yokaplayer;

/** Application resource IDs. */
public final class R {

  /** String resource IDs. */
  public static final class string {

    /** PC manual address entry hint text. */
    public static final int ip_hint = 2131755486;

    /** Message shown when adding a PC fails. */
    public static final int addpc_fail = 2131755053;

    /** Prompt to enter a PC address. */
    public static final int addpc_enter_ip = 2131755052;

    /** Message shown when a PC has been added. */
    public static final int addpc_success = 2131755054;

    /** Message shown when the entered host cannot be resolved. */
    public static final int addpc_unknown_host = 2131755055;

    /** Message shown for a wrong site-local address. */
    public static final int addpc_wrong_sitelocal = 2131755056;

    /** Application label. */
    public static final int app_label = 2131755073;

    /** Root mode application label. */
    public static final int app_label_root = 2131755074;

    /** App list message displayed while a connection is in progress. */
    public static final int applist_connect_msg = 2131755079;

    /** App details text. */
    public static final int applist_details_id = 2131755080;

    /** Context menu option to dismiss. */
    public static final int applist_menu_cancel = 2131755081;

    /** Application list context menu option for viewing details. */
    public static final int applist_menu_details = 2131755082;

    /** Application list context menu option for quitting the current application. */
    public static final int applist_menu_quit = 2131755083;

    /**
     * Application list context menu option for quitting the current application
     * and starting the selected one.
     */
    public static final int applist_menu_quit_and_start = 2131755084;

    /**
     * Application list context menu option for resuming the selected running
     * application.
     */
    public static final int applist_menu_resume = 2131755085;

    /** Context menu option to create application shortcut. */
    public static final int applist_menu_scut = 2131755086;

    /** Context menu option to add the application to a TV channel. */
    public static final int applist_menu_tv_channel = 2131755087;

    /** Text shown while quitting an app. */
    public static final int applist_quit_app = 2131755088;

    /** Quit application dialog text. */
    public static final int applist_quit_confirmation = 2131755089;

    /** App quit failed message. */
    public static final int applist_quit_fail = 2131755090;

    /** App quit succeeded message. */
    public static final int applist_quit_success = 2131755091;

    /** Text for a generic application list error. */
    public static final int applist_refresh_error_msg = 2131755092;

    /** Title for a generic application list error. */
    public static final int applist_refresh_error_title = 2131755093;

    /** App list message displayed while the app list is refreshing. */
    public static final int applist_refresh_msg = 2131755094;

    /** App list title displayed while the app list is refreshing. */
    public static final int applist_refresh_title = 2131755095;

    /** Advanced options category. */
    public static final int category_advanced_settings = 2131755141;

    /** Audio options category. */
    public static final int category_audio_settings = 2131755142;

    /** Basic options category. */
    public static final int category_basic_settings = 2131755143;

    /** Host-related settings category. */
    public static final int category_host_settings = 2131755144;

    /** Input options category. */
    public static final int category_input_settings = 2131755145;

    /** On-screen controls options category. */
    public static final int category_on_screen_controls_settings = 2131755146;

    /** UI options category. */
    public static final int category_ui_settings = 2131755147;

    /** Connection message displayed when we get higher latency. */
    public static final int conn_client_latency = 2131755241;

    /** Connection message displayed when we get higher latency. */
    public static final int conn_client_latency_hw = 2131755242;

    /** Text for a generic connection error. */
    public static final int conn_error_msg = 2131755243;

    /** Title for a generic connection error. */
    public static final int conn_error_title = 2131755244;

    /** Connection message displayed for general connections. */
    public static final int conn_establishing_msg = 2131755245;

    /** Connection message displayed for general connections. */
    public static final int conn_establishing_title = 2131755246;

    /** Connection message displayed when we get higher hardware latency. */
    public static final int conn_hardware_latency = 2131755247;

    /**
     * Warning displayed when a connection is established on a metered network.
     */
    public static final int conn_metered = 2131755248;

    /** Connection message displayed while starting a remote session. */
    public static final int conn_starting = 2131755249;

    /** String displayed when the host terminates the active running session. */
    public static final int conn_terminated_msg = 2131755250;

    /** Title shown when the session is terminated. */
    public static final int conn_terminated_title = 2131755251;

    /** Delete PC confirmation text. */
    public static final int delete_pc_msg = 2131755279;

    /** Reset on-screen controls dialog text. */
    public static final int dialog_text_reset_osc = 2131755280;

    /** Reset on-screen controls dialog title. */
    public static final int dialog_title_reset_osc = 2131755281;

    /** HTTP Not Found error text. */
    public static final int error_404 = 2131755310;

    /** Error message displayed when the host manager is not running. */
    public static final int error_manager_not_running = 2131755312;

    /**
     * Error message displayed when a PC is unreachable over the network.
     */
    public static final int error_pc_offline = 2131755313;

    /** Error message displayed when a host cannot be resolved. */
    public static final int error_unknown_host = 2131755314;

    /** Text for USB driver bind error. */
    public static final int error_usb_prohibited = 2131755315;

    /** Help menu item. */
    public static final int help = 2131755418;

    /** Help activity loading dialog text. */
    public static final int help_loading_msg = 2131755420;

    /** Help activity loading dialog title. */
    public static final int help_loading_title = 2131755421;

    /** Text that appears when the connection is lost. */
    public static final int lost_connection = 2131755535;

    /** Text that appears when a decoding error occurs. */
    public static final int message_decoding_error = 2131755548;

    /** Text that appears when the decoder is reset. */
    public static final int message_decoding_reset = 2131755549;

    /** PC context menu item to add a PC manually by IP address. */
    public static final int msg_add_pc = 2131755571;

    /** Text for cancel action. */
    public static final int no = 2131755627;

    /**
     * Message text displayed when an app is already in the process of pairing.
     */
    public static final int pair_already_in_progress = 2131755678;

    /** Message text displayed when pairing is unsuccessful. */
    public static final int pair_fail = 2131755679;

    /** Message text displayed when the entered PIN is incorrect. */
    public static final int pair_incorrect_pin = 2131755680;

    /** Message text displayed by the pairing activity. */
    public static final int pair_pairing_msg = 2131755681;

    /** Title text displayed by the pairing activity. */
    public static final int pair_pairing_title = 2131755682;

    /**
     * Shown when the user attempts to pair to a PC that is reporting an active
     * game.
     */
    public static final int pair_pc_ingame = 2131755683;

    /** Shown when the user attempts to pair to an offline PC. */
    public static final int pair_pc_offline = 2131755684;

    /** Message text displayed while pairing. */
    public static final int pairing = 2131755685;

    /** PC context menu item to open PC app list. */
    public static final int pcview_menu_app_list = 2131755713;

    /** PC context menu item to delete a PC manually. */
    public static final int pcview_menu_delete_pc = 2131755714;

    /** PC context menu item to show PC details. */
    public static final int pcview_menu_details = 2131755715;

    /** PC context menu item to pair with a PC. */
    public static final int pcview_menu_pair_pc = 2131755716;

    /** PC context menu item to send a WoL packet on the LAN. */
    public static final int pcview_menu_send_wol = 2131755717;

    /** PC context menu item to unpair a PC. */
    public static final int pcview_menu_unpair_pc = 2131755718;

    /** Performance stats text. */
    public static final int perf_overlay_text = 2131755720;

    /** Connection message displayed when the device measures a poor connection. */
    public static final int poor_connection_msg = 2131755746;

    /** Successful shortcut deletion message. */
    public static final int scut_deleted_pc = 2131755804;

    /** Invalid app ID shortcut message. */
    public static final int scut_invalid_app_id = 2131755805;

    /** Invalid UUID shortcut message. */
    public static final int scut_invalid_uuid = 2131755806;

    /** Not paired shortcut message. */
    public static final int scut_not_paired = 2131755807;

    /** PC not found shortcut message. */
    public static final int scut_pc_not_found = 2131755808;

    /** Shown while searching for a PC. */
    public static final int searching_pc = 2131755817;

    /** Connection message displayed when the device measures a slow connection. */
    public static final int slow_connection_msg = 2131755865;

    /** Unit for the bitrate seekbar. */
    public static final int suffix_seekbar_bitrate = 2131756086;

    /** Unit for on-screen controller deadzone. */
    public static final int suffix_seekbar_deadzone = 2131756087;

    /** 5.1 surround checkbox summary. */
    public static final int summary_checkbox_51_surround = 2131756090;

    /** Disable warnings checkbox summary. */
    public static final int summary_checkbox_disable_warnings = 2131756091;

    /** Picture-in-picture checkbox summary. */
    public static final int summary_checkbox_enable_pip = 2131756092;

    /** SOPS checkbox summary. */
    public static final int summary_checkbox_enable_sops = 2131756093;

    /** Host audio checkbox summary. */
    public static final int summary_checkbox_host_audio = 2131756094;

    /** List mode checkbox summary. */
    public static final int summary_checkbox_list_mode = 2131756095;

    /** Mouse emulation checkbox summary. */
    public static final int summary_checkbox_mouse_emulation = 2131756096;

    /** Mouse nav buttons checkbox summary. */
    public static final int summary_checkbox_mouse_nav_buttons = 2131756097;

    /** Multi-controller checkbox summary. */
    public static final int summary_checkbox_multi_controller = 2131756098;

    /** Onscreen controls checkbox summary. */
    public static final int summary_checkbox_show_onscreen_controls = 2131756099;

    /** Small icon checkbox summary. */
    public static final int summary_checkbox_small_icon_mode = 2131756100;

    /** Use bind all USB driver checkbox summary. */
    public static final int summary_checkbox_usb_bind_all = 2131756101;

    /** Vibrate fall back checkbox summary. */
    public static final int summary_checkbox_vibrate_fallback = 2131756102;

    /** Vibrate OSC checkbox summary. */
    public static final int summary_checkbox_vibrate_osc = 2131756103;

    /** Xb1 driver checkbox summary. */
    public static final int summary_checkbox_xb1_driver = 2131756104;

    /** Disable frame drop checkbox summary. */
    public static final int summary_disable_frame_drop = 2131756105;

    /** HDR checkbox summary. */
    public static final int summary_enable_hdr = 2131756106;

    /** Performance overlay checkbox summary. */
    public static final int summary_enable_perf_overlay = 2131756107;

    /** FPS list summary. */
    public static final int summary_fps_list = 2131756108;

    /** Language list summary. */
    public static final int summary_language_list = 2131756109;

    /** Only l3 r3 checkbox summary. */
    public static final int summary_only_l3r3 = 2131756110;

    /** Reset on-screen controls summary. */
    public static final int summary_reset_osc = 2131756111;

    /** Resolution list summary. */
    public static final int summary_resolution_list = 2131756112;

    /** Bitrate seekbar summary. */
    public static final int summary_seekbar_bitrate = 2131756113;

    /** FPS checkbox summary. */
    public static final int summary_unlock_fps = 2131756114;

    /** Video format checkbox summary. */
    public static final int summary_video_format = 2131756115;

    /** Manually add PC dialog title. */
    public static final int title_add_pc = 2131756150;

    /** 5.1 surround checkbox. */
    public static final int title_checkbox_51_surround = 2131756151;

    /** Disable warnings checkbox. */
    public static final int title_checkbox_disable_warnings = 2131756152;

    /** Picture-in-picture checkbox. */
    public static final int title_checkbox_enable_pip = 2131756153;

    /** SOPS checkbox. */
    public static final int title_checkbox_enable_sops = 2131756154;

    /** Host audio checkbox. */
    public static final int title_checkbox_host_audio = 2131756155;

    /** List mode checkbox. */
    public static final int title_checkbox_list_mode = 2131756156;

    /** Mouse emulation checkbox. */
    public static final int title_checkbox_mouse_emulation = 2131756157;

    /** Mouse nav buttons checkbox. */
    public static final int title_checkbox_mouse_nav_buttons = 2131756158;

    /** Multi-controller checkbox. */
    public static final int title_checkbox_multi_controller = 2131756159;

    /** Onscreen controls checkbox. */
    public static final int title_checkbox_show_onscreen_controls = 2131756160;

    /** Small icon mode checkbox. */
    public static final int title_checkbox_small_icon_mode = 2131756161;

    /** Stretch video checkbox. */
    public static final int title_checkbox_stretch_video = 2131756162;

    /** Use bind all USB driver checkbox. */
    public static final int title_checkbox_usb_bind_all = 2131756163;

    /** Vibrate fallback checkbox. */
    public static final int title_checkbox_vibrate_fallback = 2131756164;

    /** Vibrate osc checkbox. */
    public static final int title_checkbox_vibrate_osc = 2131756165;

    /** Xb1 driver checkbox. */
    public static final int title_checkbox_xb1_driver = 2131756166;

    /** Title shown when a decoding error occurs. */
    public static final int title_decoding_error = 2131756167;

    /** Title shown when the decoder is reset. */
    public static final int title_decoding_reset = 2131756168;

    /** Pc details dialog title. */
    public static final int title_details = 2131756169;

    /** Disable frame drop checkbox. */
    public static final int title_disable_frame_drop = 2131756170;

    /** HDR checkbox. */
    public static final int title_enable_hdr = 2131756171;

    /** Enable perf-overlay checkbox. */
    public static final int title_enable_perf_overlay = 2131756172;

    /** FPS list title. */
    public static final int title_fps_list = 2131756173;

    /** Title for the language selection list. */
    public static final int title_language_list = 2131756174;

    /** Only l3 r3 title checkbox. */
    public static final int title_only_l3r3 = 2131756175;

    /** Reset on-screen controls option. */
    public static final int title_reset_osc = 2131756176;

    /** Resolution list. */
    public static final int title_resolution_list = 2131756177;

    /** Bitrate seekbar. */
    public static final int title_seekbar_bitrate = 2131756178;

    /** On-screen controller deadzone size. */
    public static final int title_seekbar_deadzone = 2131756179;

    /** FPS checkbox. */
    public static final int title_unlock_fps = 2131756180;

    /** Video format checkbox. */
    public static final int title_video_format = 2131756181;

    /** Message shown after the on-screen controls are reset. */
    public static final int toast_reset_osc_success = 2131756182;

    /** Text shown when a shortcut cannot be pinned. */
    public static final int unable_to_pin_shortcut = 2131756189;

    /** Text for a PC unpair error. */
    public static final int unpair_error = 2131756192;

    /** Message text displayed when unpairing is unsuccessful. */
    public static final int unpair_fail = 2131756193;

    /** Message text displayed when unpairing succeeds. */
    public static final int unpair_success = 2131756194;

    /** Message text displayed while unpairing. */
    public static final int unpairing = 2131756195;

    /** Message shown when sending Wake-on-LAN fails. */
    public static final int wol_fail = 2131756277;

    /**
     * Error message displayed when no MAC address is known for a PC when trying
     * to send WoL.
     */
    public static final int wol_no_mac = 2131756278;

    /** Error message displayed when the PC to be woken is *not* offline. */
    public static final int wol_pc_online = 2131756279;

    /** Wake-on-LAN message displayed to the user when waking the target PC. */
    public static final int wol_waking_msg = 2131756280;

    /** Wake-on-LAN message displayed to the user when waking the target PC. */
    public static final int wol_waking_pc = 2131756281;

    /** Text for confirmation action. */
    public static final int yes = 2131756285;
  }
}
