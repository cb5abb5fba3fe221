package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

import com.google.gson.annotations.SerializedName

/**
 * One extra parameter of a Wompi payment, as the server sends it in "Parametros".
 */
data class PayWompiParams (
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?
)
