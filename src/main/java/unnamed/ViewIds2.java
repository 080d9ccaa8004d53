/*
 * Holds integer id constants keyed by name. Most are literal compile-time constants, so code that
 * reads them gets the number inlined when it is compiled. Fifteen fields are left blank and filled
 * in the static block from same-named R.id fields, so their values are read at run time and follow
 * whatever R.id holds. The class is abstract and has no instance members, so it serves only as a
 * namespace.
 */
package unnamed;

public abstract class ViewIds2 {
   public static final int accessibility_action_clickable_span = 2131361822;
   /**
    * The custom action ids follow text sort order, not numeric order: _1 is followed by _10
    * through _19 before _2, so _1 is 2131361824 while _2 is 2131361835, and an id cannot be found
    * by adding an index to _0.
    */
   public static final int accessibility_custom_action_0 = 2131361823;
   public static final int accessibility_custom_action_1 = 2131361824;
   public static final int accessibility_custom_action_10 = 2131361825;
   public static final int accessibility_custom_action_11 = 2131361826;
   public static final int accessibility_custom_action_12 = 2131361827;
   public static final int accessibility_custom_action_13 = 2131361828;
   public static final int accessibility_custom_action_14 = 2131361829;
   public static final int accessibility_custom_action_15 = 2131361830;
   public static final int accessibility_custom_action_16 = 2131361831;
   public static final int accessibility_custom_action_17 = 2131361832;
   public static final int accessibility_custom_action_18 = 2131361833;
   public static final int accessibility_custom_action_19 = 2131361834;
   public static final int accessibility_custom_action_2 = 2131361835;
   public static final int accessibility_custom_action_20 = 2131361836;
   public static final int accessibility_custom_action_21 = 2131361837;
   public static final int accessibility_custom_action_22 = 2131361838;
   public static final int accessibility_custom_action_23 = 2131361839;
   public static final int accessibility_custom_action_24 = 2131361840;
   public static final int accessibility_custom_action_25 = 2131361841;
   public static final int accessibility_custom_action_26 = 2131361842;
   public static final int accessibility_custom_action_27 = 2131361843;
   public static final int accessibility_custom_action_28 = 2131361844;
   public static final int accessibility_custom_action_29 = 2131361845;
   public static final int accessibility_custom_action_3 = 2131361846;
   public static final int accessibility_custom_action_30 = 2131361847;
   public static final int accessibility_custom_action_31 = 2131361848;
   public static final int accessibility_custom_action_4 = 2131361849;
   public static final int accessibility_custom_action_5 = 2131361850;
   public static final int accessibility_custom_action_6 = 2131361851;
   public static final int accessibility_custom_action_7 = 2131361852;
   public static final int accessibility_custom_action_8 = 2131361853;
   public static final int accessibility_custom_action_9 = 2131361854;
   /**
    * The literal values rise in name order but skip numbers between groups, for example
    * action_divider at 2131361870 after action_container at 2131361867, so neighbouring names need
    * not have neighbouring ids.
    */
   public static final int action_container = 2131361867;
   public static final int action_divider = 2131361870;
   public static final int action_image = 2131361871;
   public static final int action_text = 2131361889;
   public static final int actions = 2131361891;
   public static final int async = 2131361944;
   public static final int blocking = 2131362032;
   public static final int chronometer = 2131362103;
   /**
    * Blank finals are not constant expressions, so unlike the literal ids they cannot serve as
    * switch case labels, and each holds its value only once the static block below has run.
    */
   public static final int controls_container;
   public static final int custom_action_left_button;
   public static final int custom_action_right_button;
   public static final int dialog_button = 2131362181;
   public static final int drop_shadow_bottom = 2131362206;
   public static final int drop_shadow_top = 2131362207;
   public static final int edit_text_id = 2131362217;
   public static final int extra_views_container;
   public static final int forever = 2131362312;
   public static final int fullscreen_button;
   public static final int hide_ime_id = 2131362567;
   public static final int icon = 2131362616;
   public static final int icon_group = 2131362620;
   public static final int info = 2131362697;
   public static final int italic = 2131362930;
   public static final int item_touch_helper_previous_elevation = 2131362933;
   /**
    * line1 and line3 hold consecutive values, so no literal id in this class lies between them.
    */
   public static final int line1 = 2131362966;
   public static final int line3 = 2131362967;
   public static final int live_video_indicator;
   public static final int menu_button;
   public static final int menu_root = 2131363214;
   public static final int normal = 2131363297;
   public static final int notification_background = 2131363299;
   public static final int notification_main_column = 2131363300;
   public static final int notification_main_column_container = 2131363301;
   public static final int panel;
   public static final int play_pause_button;
   public static final int progress;
   public static final int recycler_view;
   public static final int right_icon = 2131363418;
   public static final int right_side = 2131363419;
   /**
    * The tag ids run as one unbroken block from 2131363585 to 2131363599, one per name in sort
    * order.
    */
   public static final int tag_accessibility_actions = 2131363585;
   public static final int tag_accessibility_clickable_spans = 2131363586;
   public static final int tag_accessibility_heading = 2131363587;
   public static final int tag_accessibility_pane_title = 2131363588;
   public static final int tag_compat_insets_dispatch = 2131363589;
   public static final int tag_on_apply_window_listener = 2131363590;
   public static final int tag_on_receive_content_listener = 2131363591;
   public static final int tag_on_receive_content_mime_types = 2131363592;
   public static final int tag_screen_reader_focusable = 2131363593;
   public static final int tag_state_description = 2131363594;
   public static final int tag_system_bar_state_monitor = 2131363595;
   public static final int tag_transition_group = 2131363596;
   public static final int tag_unhandled_key_event_manager = 2131363597;
   public static final int tag_unhandled_key_listeners = 2131363598;
   public static final int tag_window_insets_animation_callback = 2131363599;
   /**
    * text comes from R.id while text2 right after it is a literal, so the two are not guaranteed
    * to be adjacent numbers.
    */
   public static final int text;
   public static final int text2 = 2131363603;
   public static final int time = 2131363621;
   public static final int title = 2131363623;
   public static final int video_title;
   public static final int view_tree_disjoint_parent = 2131363831;
   public static final int view_tree_lifecycle_owner = 2131363832;
   public static final int youtube_button;
   public static final int youtube_player_seekbar;

   static {
      // Runs once during class initialisation; each assignment copies the R.id field of the same
      // name, covering all fifteen blank fields, and a blank final left unassigned here would fail
      // to compile.
      controls_container = R.id.controls_container;
      custom_action_left_button = R.id.custom_action_left_button;
      custom_action_right_button = R.id.custom_action_right_button;
      extra_views_container = R.id.extra_views_container;
      fullscreen_button = R.id.fullscreen_button;
      live_video_indicator = R.id.live_video_indicator;
      menu_button = R.id.menu_button;
      panel = R.id.panel;
      play_pause_button = R.id.play_pause_button;
      progress = R.id.progress;
      recycler_view = R.id.recycler_view;
      text = R.id.text;
      video_title = R.id.video_title;
      youtube_button = R.id.youtube_button;
      youtube_player_seekbar = R.id.youtube_player_seekbar;
   }
}
