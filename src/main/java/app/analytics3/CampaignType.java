/*
 * Lists the campaign display types with fixed integer ids 0 to 6; fromId maps an id back through
 * CampaignTypeLookup, which returns null for an unknown id.
 */
package app.analytics3;

public enum CampaignType {
    ControlGroup(0),
    Floating(1),
    Image(2),
    Sized(3),
    Inbox(4),
    Html(5),
    CreativeStudio(6);

    public static final CampaignTypeLookup lookup = new CampaignTypeLookup();

    private final int id;

    private CampaignType(final int id2) {
        this.id = id2;
    }

    public final int getId() {
        return this.id;
    }

    public static final CampaignType fromId(int i) {
        return CampaignTypeLookup.findById(i);
    }
}
