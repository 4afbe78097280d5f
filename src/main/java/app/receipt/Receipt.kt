package app.receipt

/**
 * A finished rental's receipt handed to the receipt screen: com.lanvoza.receipt.ReceiptInfo for a
 * scooter, CarReceiptInfo for a car.
 */
interface Receipt
