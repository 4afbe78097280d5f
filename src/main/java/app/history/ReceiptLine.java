/*
 * Immutable value for one payment line of a receipt: a title string resource, an amount, and
 * whether the line is drawn in red as the unpaid rest. Equality, hashing and toString all use
 * these three fields.
 */
package app.history;

public final class ReceiptLine {
    public final int titleStringRes;
    public final int amount;
    public final boolean turnRed;

    public ReceiptLine(int titleStringRes, int amount, boolean turnRed) {
        this.titleStringRes = titleStringRes;
        this.amount = amount;
        this.turnRed = turnRed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptLine)) {
            return false;
        }
        ReceiptLine receiptLine = (ReceiptLine) obj;
        return this.titleStringRes == receiptLine.titleStringRes && this.amount == receiptLine.amount && this.turnRed == receiptLine.turnRed;
    }

    @Override
    public final int hashCode() {
        // Example: titleStringRes 5, amount 100, turnRed true gives (5*31+100)*31+1231 = 9136.
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return (((this.titleStringRes * 31) + this.amount) * 31) + (this.turnRed ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Receipt(titleStringRes=");
        builder.append(this.titleStringRes);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", turnRed=");
        return builder.append(this.turnRed).append(")").toString();
    }
}
