package app.analytics3;

/**
 * Finds a CampaignError by the code it is reported under (getCode). An unknown or null code
 * gives null.
 */
public final class CampaignErrorLookup {

    public final CampaignError fromCode(String code) {
        return findByCode(code);
    }

    public static CampaignError findByCode(String code) {
        if (code == null) {
            return null;
        }
        for (CampaignError error : CampaignError.values()) {
            if (error.getCode().equals(code)) {
                return error;
            }
        }
        return null;
    }

    public static CampaignError parse(String code) {
        return findByCode(code);
    }
}
