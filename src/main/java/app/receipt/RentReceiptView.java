/*
 * Adds no members to HostContract; ReturnPhotoLambda holds its receipt view through this type.
 */
package app.receipt;

import app.di.HostContract;

public interface RentReceiptView extends HostContract {
}
