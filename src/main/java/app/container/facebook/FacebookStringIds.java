/*
 * Another set of int constants: the shared names from StringIds with the same values, plus a run
 * of com_facebook_ prefixed names and one blank final assigned in a static block. Nothing here
 * computes anything; the class only fixes names to numbers.
 */
package app.container.facebook;

public final class FacebookStringIds {

    /**
     * Declared without a value and assigned in the static block, so unlike the others it is read
     * at run time rather than inlined by the compiler, and it is fixed once the class initializes.
     */
    public static final int com_jaychang_sa_facebookId;
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Values here run consecutively, one apart, through the tooltip entry.
     */
    public static final int com_facebook_image_download_unknown_error = 2131820620;
    public static final int com_facebook_internet_permission_error_message = 2131820621;
    public static final int com_facebook_internet_permission_error_title = 2131820622;
    public static final int com_facebook_like_button_liked = 2131820623;
    public static final int com_facebook_like_button_not_liked = 2131820624;
    public static final int com_facebook_loading = 2131820625;
    public static final int com_facebook_loginview_cancel_action = 2131820626;
    public static final int com_facebook_loginview_log_in_button = 2131820627;
    public static final int com_facebook_loginview_log_in_button_long = 2131820628;
    public static final int com_facebook_loginview_log_out_action = 2131820629;
    public static final int com_facebook_loginview_log_out_button = 2131820630;
    public static final int com_facebook_loginview_logged_in_as = 2131820631;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131820632;
    public static final int com_facebook_send_button_text = 2131820633;
    public static final int com_facebook_share_button_text = 2131820634;
    public static final int com_facebook_tooltip_default = 2131820635;
    /**
     * Appears only in this class among the three constant classes.
     */
    public static final int messenger_send_button_text = 2131820787;
    /**
     * sa_loading is a plain constant here but a static-block assignment in StringIds; both hold
     * the same value.
     */
    public static final int sa_loading = 2131820880;
    public static final int search_menu_title = 2131820884;
    public static final int status_bar_notification_info_overflow = 2131820896;

    static {
        // Runs once at class initialization, before any read of the blank final can complete.
        com_jaychang_sa_facebookId = 2131820616;
    }
}
