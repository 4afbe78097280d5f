package app.payment3

import android.os.Parcel
import android.os.Parcelable

/** A credit card a payment method row may show without loading: its last four digits and icon. */
class CardInfo(@JvmField val last4Digits: String?, @JvmField val iconRes: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(last4Digits)
        dest.writeInt(iconRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardInfo> {
            override fun createFromParcel(source: Parcel) = CardInfo(source.readString(), source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<CardInfo>(size)
        }
    }
}

/** A wallet balance a payment method row may show without loading. */
class WalletInfo(@JvmField val balance: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(balance)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletInfo> {
            override fun createFromParcel(source: Parcel) = WalletInfo(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<WalletInfo>(size)
        }
    }
}
