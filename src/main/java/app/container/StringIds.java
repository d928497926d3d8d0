/*
 * Groups int constants under fixed names; every value is written out except one, which a static
 * block assigns.
 */
package app.container;

public final class StringIds {

    /**
     * The same names carry the same values in the facebook and instagram constant classes, so they
     * must be changed together.
     */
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
    public static final int search_menu_title = 2131820884;
    /**
     * A blank final set in the static block is not a compile-time constant, so other classes read
     * it at run time instead of inlining it, and it cannot serve as a switch case label.
     */
    public static final int sa_loading;
    public static final int status_bar_notification_info_overflow = 2131820896;

    static {
        sa_loading = 2131820880;
    }
}
