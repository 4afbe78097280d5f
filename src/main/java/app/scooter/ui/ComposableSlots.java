/*
 * Holds eight shared b_2 instances, each built once from a content object, false and a fixed
 * integer: five wrap ParkingIconContent variants 0 to 4 and three wrap ComposableContent members.
 */
package app.scooter.ui;

import J0.b_2;

public abstract class ComposableSlots {
    public static final b_2 moreInfoIcon = new b_2(ParkingIconContent.INSTANCE_0, false, 1508076630);
    public static final b_2 parkingLotInfoIcon = new b_2(ParkingIconContent.INSTANCE_1, false, 2096345917);
    public static final b_2 parkingLotMapIcon = new b_2(ParkingIconContent.INSTANCE_2, false, -420815820);
    public static final b_2 firstContent = new b_2(ComposableContent.warningRow, false, 2873189);
    public static final b_2 noLotHintText = new b_2(ParkingIconContent.INSTANCE_3, false, 941330389);
    /**
     * INSTANCE_4 falls into the default branch, which passes the same drawable and description as
     * INSTANCE_0 does for moreInfoIcon.
     */
    public static final b_2 secondMoreInfoIcon = new b_2(ParkingIconContent.INSTANCE_4, false, 249350426);
    public static final b_2 secondContent = new b_2(ComposableContent.infoButton, false, 144672765);
    public static final b_2 thirdContent = new b_2(ComposableContent.seeDetailsRow, false, 1033241487);
}
