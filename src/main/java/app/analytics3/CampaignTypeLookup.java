/*
 * Maps an integer id back to its CampaignType by a linear scan over every constant.
 */
package app.analytics3;

public final class CampaignTypeLookup {
    public static CampaignType findById(int i) {
        CampaignType[] types = CampaignType.values();
        int length = types.length;
        for (int index = 0; index < length; index++) {
            CampaignType type = types[index];
            if (type.getId() == i) {
                return type;
            }
        }
        // Reached for any id that no constant carries, such as 7 or -1, so callers must handle
        // null.
        return null;
    }
}
