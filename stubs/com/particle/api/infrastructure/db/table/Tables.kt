// Stand-in for the wallet SDK's wallet tables.
package com.particle.api.infrastructure.db.table

import android.os.Parcel
import android.os.Parcelable

data class WalletInfo(val address: String, val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletInfo> {
            override fun createFromParcel(source: Parcel) = WalletInfo(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WalletInfo>(size)
        }
    }
}

enum class WalletType {
    PN_WALLET, ETH_IMPORT, SOL_IMPORT, CONNET_METAMASK, CONNET_RAINBOW, CONNET_TRUST, CONNET_IMTOKEN, CONNET_BITKEEP,
    CONNET_WALLET, CONNET_PHANTOM, ZERION, BITPIE, MATHWALLET, COIN98, TOKENPOCKET, ZENGO, OMNI, ALPHAWALLET
}
