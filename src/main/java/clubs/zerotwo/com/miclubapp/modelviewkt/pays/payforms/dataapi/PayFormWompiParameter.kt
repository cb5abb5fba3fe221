/*
 * Holds the payment-form parameters that Gson fills from JSON keys and copies them into a
 * PayWompiConfig through convertToClubWompiConfig. Every field is nullable; the conversion turns
 * null amounts into zero and assigns the extra parameters, images and labels only when they are
 * present.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiConfig
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiExtraParams
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiImages
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiText
import com.google.gson.annotations.SerializedName

data class PayFormWompiParameter (
    @SerializedName("mode")
    val mode: String?,
    @SerializedName("merchantPublicKey")
    val merchantPublicKey: String?,
    @SerializedName("totalInCents")
    val totalInCents:Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("NumCuotasMaximo")
    val duesMax: Int?,
    @SerializedName("payment_description")
    val description: String?,
    @SerializedName("Parametros")
    val extraParams: List<PayWompiParams>?,
    @SerializedName("Imagenes")
    val images: PayFormWompiImages?,
    @SerializedName("Textos")
    val labels: PayFormWompiText?
){

    fun convertToClubWompiConfig():PayWompiConfig{
        val payWompiConfig = PayWompiConfig()
        payWompiConfig.mode = mode
        payWompiConfig.merchantPublicKey = merchantPublicKey
        // A missing total becomes 0, so the config always gets an Int; for example a null
        // totalInCents gives 0, while 150000 stays 150000.
        payWompiConfig.totalInCents = if (totalInCents == null) 0 else totalInCents
        payWompiConfig.currency = currency
        payWompiConfig.reference = reference
        // Same rule as the total: a null maximum number of dues gives 0.
        payWompiConfig.duesMax = if (duesMax == null) 0 else duesMax
        payWompiConfig.description = description
        // A new list is built only when the parameter list exists; an empty list gives an empty
        // ArrayList, while null leaves extraParams on the config unassigned.
        if (extraParams != null) {
            payWompiConfig.extraParams = ArrayList()
            for ( params in extraParams) {
                // Each entry is copied into a new PayWompiExtraParams object with only its key and
                // value.
                payWompiConfig.extraParams.add(PayWompiExtraParams().also {
                    it.key = params.key
                    it.value = params.value
                })
            }
        }
        if (images != null) {
            // The four image fields are copied one by one into a new PayWompiImages; labels below
            // follow the same pattern with PayWompiText.
            payWompiConfig.images = PayWompiImages().also {
                it.pse = images.pse
                it.creditCard = images.creditCard
                it.bancolombia = images.bancolombia
                it.nequi = images.nequi
            }
        }

        if (labels != null) {
            payWompiConfig.labels = PayWompiText().also {
                it.pse = labels.pse
                it.creditCard = labels.creditCard
                it.bancolombia = labels.bancolombia
                it.nequi = labels.nequi
            }
        }

        return payWompiConfig
    }

}
