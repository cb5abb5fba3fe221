package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

import com.google.gson.annotations.SerializedName

/**
 * The Wompi payment methods' images, one per method.
 */
data class PayFormWompiImages (
    @SerializedName("pse") val pse: String?,
    @SerializedName("creditCard") val creditCard: String?,
    @SerializedName("bancolombia") val bancolombia: String?,
    @SerializedName("nequi") val nequi: String?
)
