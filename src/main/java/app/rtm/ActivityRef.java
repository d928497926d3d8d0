package app.rtm;

/**
 * The screen that the channel controller and the RTC/RTM managers report to (PartyLiveActivity).
 */
public interface ActivityRef {
}
