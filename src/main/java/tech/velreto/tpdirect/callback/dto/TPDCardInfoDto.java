package tech.velreto.tpdirect.callback.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fetched results of the bin code (first 6 digits of credit card).
 */
public class TPDCardInfoDto {

    /** The first six digits of your credit card. */
    private String bincode;

    /** The last four digits of your credit card. */
    private String lastFour;

    /** The card issuer. */
    private String issuer;

    /** The card issuer in Traditional Chinese. */
    private String issuerZhTw;

    /** The bank ID. */
    private String bankId;

    /** Credit card type, -1 when absent. */
    private Integer cardType;

    /** Credit card funding, -1 when absent. */
    private Integer funding;

    /** The card level. */
    private String level;

    /** The country of the card. */
    private String country;

    /** The country code of the card. */
    private String countryCode;


    /**
     * Private, so instances come only from valueOf. The int arguments are boxed, which means
     * cardType and funding are never null here.
     */
    private TPDCardInfoDto(String bincode, String lastfour, String issuer, String issuer_zh_tw,
                           String bank_id, int type, int funding, String level, String country,
                           String countrycode) {
        this.bincode = bincode;
        this.lastFour = lastfour;
        this.issuer = issuer;
        this.issuerZhTw = issuer_zh_tw;
        this.bankId = bank_id;
        this.cardType = type;
        this.funding = funding;
        this.level = level;
        this.country = country;
        this.countryCode = countrycode;
    }

    public static TPDCardInfoDto valueOf(JSONObject reader) throws JSONException {
        // bincode and lastfour are required. If either key is missing, getString throws
        // JSONException and no object is made.
        String bincode = reader.getString("bincode");
        String lastfour = reader.getString("lastfour");
        // Optional text fields come back as an empty string when the key is absent.
        String issuer = reader.optString("issuer");
        String issuer_zh_tw = reader.optString("issuer_zh_tw");
        String bank_id = reader.optString("bank_id");
        // A missing or non-numeric type or funding becomes -1. Callers must treat -1 as "not
        // given" and not as a real code.
        int type = reader.optInt("type", -1);
        int funding = reader.optInt("funding", -1);
        String level = reader.optString("level");
        String country = reader.optString("country");
        String countrycode = reader.optString("countrycode");
        return new TPDCardInfoDto(bincode, lastfour, issuer, issuer_zh_tw, bank_id, type, funding, level, country,
                countrycode);
    }

    /** Get the bank ID. */
    public String getBankId() {
        return bankId;
    }

    /** Get the first six digits of your credit card. */
    public String getBincode() {
        return bincode;
    }

    /** Get credit card type. */
    public Integer getCardType() {
        return cardType;
    }

    /** The country of the card. */
    public String getCountry() {
        return country;
    }

    /** The country code of the card. */
    public String getCountryCode() {
        return countryCode;
    }

    /** Credit card funding. */
    public Integer getFunding() {
        return funding;
    }

    /** The card issuer. */
    public String getIssuer() {
        return issuer;
    }

    /** The card issuer in Traditional Chinese. */
    public String getIssuerZhTw() {
        return issuerZhTw;
    }

    /** The last four digits of your credit card. */
    public String getLastFour() {
        return lastFour;
    }

    /** The card level. */
    public String getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "TPDCardInfo{" +
                "bincode='" + bincode + '\'' +
                ", lastFour='" + lastFour + '\'' +
                ", issuer='" + issuer + '\'' +
                ", issuerZhTw='" + issuerZhTw + '\'' +
                ", bankId='" + bankId + '\'' +
                ", cardType=" + cardType +
                ", funding=" + funding +
                ", level='" + level + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
