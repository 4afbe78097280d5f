/*
 * Enumerates campaign failure kinds, each tied to a fixed string code that getCode returns, while
 * fromCode hands the reverse mapping from code to constant to CampaignErrorLookup.
 */
package app.analytics3;

public enum CampaignError {
    INVALID_CAMPAIGN_PAYLOAD("invalid_campaign_payload"),
    INVALID_CAMPAIGN_ICON("invalid_campaign_icon"),
    INVALID_CAMPAIGN_IMAGE("invalid_campaign_image"),
    DISPLAY_CAMPAIGN_EXCEPTION("display_campaign_exception"),
    DISPLAY_CAMPAIGN_ERROR("display_campaign_error"),
    DISPLAY_CAMPAIGN_NO_ACTIVITY("display_campaign_no_activity"),
    SETUP_CAMPAIGN_EXCEPTION("setup_campaign_exception"),
    GIOSG_ERROR_TIMEOUT("giosg_timed_out"),
    MISSING_CSTUDIO_ENDPOINT("missing_cstudio_endpoint");

    public static final CampaignErrorLookup lookup = new CampaignErrorLookup();

    /**
     * The code string given by each constant's declaration; it is set once in the constructor and
     * never changes.
     */
    private final String id;


    private CampaignError(String str) {
        this.id = str;
    }

    public final String getCode() {
        return this.id;
    }

    public static final CampaignError fromCode(String str) {
        return CampaignErrorLookup.findByCode(str);
    }
}
