/*
 * Holds one a9.b_2 value, fixed at construction and never replaced.
 */
package app.model.wrapper;

public final class ContractHolder {
    public final a9.b_2 contract;

    public ContractHolder(a9.b_2 contract) {
        this.contract = contract;
    }
}
