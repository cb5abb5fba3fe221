package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

import com.google.gson.annotations.SerializedName

/**
 * The Wompi payment methods' labels, one per method.
 */
data class PayFormWompiText (
    @SerializedName("pse") val pse: String?,
    @SerializedName("creditCard") val creditCard: String?,
    @SerializedName("bancolombia") val bancolombia: String?,
    @SerializedName("nequi") val nequi: String?
)
