/*
 * Holds a card's last-four string; it can be built only through the static getInstance factory,
 * because the constructor is private, and there is no setter afterwards.
 */
package tech.velreto.tpdirect.callback.dto;

public class TPDCardDto {

    private String lastFour;

    private TPDCardDto(String lastFour) {
        this.lastFour = lastFour;
    }

    public static TPDCardDto getInstance(String lastFour) {
        return new TPDCardDto(lastFour);
    }

    public String getLastFour() {
        return lastFour;
    }

    @Override
    public String toString() {
        return "TPDCardDto{" +
                "lastFour='" + lastFour + '\'' +
                '}';
    }
}
