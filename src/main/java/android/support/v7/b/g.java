/*
 * Holds a flat set of int constants, each public static final with a literal value, for other code
 * to pass wherever an integer identifier is expected. The class has no methods and no mutable
 * state. Because every field is a compile-time constant, javac copies the value into any class
 * that refers to it. A changed value therefore only reaches that class after it is recompiled.
 */
package android.support.v7.b;

/**
 * Fields are sorted by name in character-code order, not by value, so an underscore sorts after
 * letters and digits (action0 before action_bar, listMode before list_item). Related names end up
 * scattered across the list, and nothing here groups or validates them.
 */
public final class g {
    public static final int action0 = 2131624059;
    /**
     * The action_ prefix is the largest shared prefix here, with fourteen names from action_bar to
     * action_mode_close_button. action0 sits just before them only because a digit sorts before an
     * underscore.
     */
    public static final int action_bar = 2131624010;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624009;
    public static final int action_bar_root = 2131624005;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131623979;
    public static final int action_bar_title = 2131623978;
    public static final int action_context_bar = 2131624011;
    public static final int action_divider = 2131624063;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624007;
    public static final int action_mode_bar_stub = 2131624006;
    public static final int action_mode_close_button = 2131623980;
    public static final int activity_chooser_view_content = 2131623981;
    /**
     * alertTitle, buttonPanel, contentPanel, customPanel, parentPanel, topPanel and title_template
     * read as parts of one dialog layout. Their positions in this list come from sorting alone.
     */
    public static final int alertTitle = 2131623993;
    /**
     * always, collapseActionView, ifRoom, never and withText match the choices for when a menu
     * item shows in an action bar. They sit among view names only because of the sort.
     */
    public static final int always = 2131623967;
    /**
     * beginning, middle and end share a theme of position. end_padder begins with the same letters
     * but is a separate constant.
     */
    public static final int beginning = 2131623962;
    public static final int buttonPanel = 2131623988;
    public static final int cancel_action = 2131624060;
    public static final int checkbox = 2131624002;
    public static final int chronometer = 2131624066;
    public static final int collapseActionView = 2131623968;
    public static final int contentPanel = 2131623994;
    public static final int custom = 2131624000;
    public static final int customPanel = 2131623999;
    public static final int decor_content_parent = 2131624008;
    public static final int default_activity_button = 2131623984;
    /**
     * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo match the names of
     * action-bar display options.
     */
    public static final int disableHome = 2131623949;
    public static final int edit_query = 2131624012;
    public static final int end = 2131623963;
    public static final int end_padder = 2131624071;
    public static final int expand_activities_button = 2131623982;
    public static final int expanded_menu = 2131624001;
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623950;
    public static final int icon = 2131623986;
    public static final int ifRoom = 2131623969;
    public static final int image = 2131623983;
    public static final int info = 2131624070;
    public static final int line1 = 2131624064;
    public static final int line3 = 2131624068;
    /**
     * listMode, normal and tabMode match the names of action-bar navigation modes.
     */
    public static final int listMode = 2131623946;
    public static final int list_item = 2131623985;
    public static final int media_actions = 2131624062;
    public static final int middle = 2131623964;
    /**
     * multiply, screen, src_atop, src_in and src_over match Porter-Duff blend mode names rather
     * than view names.
     */
    public static final int multiply = 2131623957;
    public static final int never = 2131623970;
    public static final int none = 2131623951;
    public static final int normal = 2131623947;
    public static final int parentPanel = 2131623990;
    public static final int progress_circular = 2131623942;
    public static final int progress_horizontal = 2131623943;
    public static final int radio = 2131624004;
    public static final int screen = 2131623958;
    public static final int scrollIndicatorDown = 2131623998;
    public static final int scrollIndicatorUp = 2131623995;
    public static final int scrollView = 2131623996;
    /**
     * Ten search_ names run from search_badge to search_voice_btn. select_dialog_listview follows
     * them by sort order only.
     */
    public static final int search_badge = 2131624014;
    public static final int search_bar = 2131624013;
    public static final int search_button = 2131624015;
    public static final int search_close_btn = 2131624020;
    public static final int search_edit_frame = 2131624016;
    public static final int search_go_btn = 2131624022;
    public static final int search_mag_icon = 2131624017;
    public static final int search_plate = 2131624018;
    public static final int search_src_text = 2131624019;
    public static final int search_voice_btn = 2131624023;
    public static final int select_dialog_listview = 2131624024;
    public static final int shortcut = 2131624003;
    public static final int showCustom = 2131623952;
    public static final int showHome = 2131623953;
    public static final int showTitle = 2131623954;
    public static final int spacer = 2131623989;
    public static final int split_action_bar = 2131623944;
    public static final int src_atop = 2131623959;
    public static final int src_in = 2131623960;
    public static final int src_over = 2131623961;
    public static final int status_bar_latest_event_content = 2131624061;
    public static final int submit_area = 2131624021;
    public static final int tabMode = 2131623948;
    public static final int text = 2131624069;
    public static final int text2 = 2131624067;
    public static final int textSpacerNoButtons = 2131623997;
    public static final int time = 2131624065;
    public static final int title = 2131623987;
    public static final int title_template = 2131623992;
    public static final int topPanel = 2131623991;
    public static final int up = 2131623945;
    public static final int useLogo = 2131623955;
    public static final int withText = 2131623971;
    public static final int wrap_content = 2131623956;
}
