/*
 * Holds the payment form reply as Gson reads it from JSON, with each SerializedName mapping a JSON
 * key to a property and nested lists and objects filled into their own response types. Every
 * property is nullable, and list elements may be null too. Yes/no settings such as allowPayLater,
 * skipConfirmScreen or allowBonusSystem, and amounts such as valueTotal, arrive as String, not
 * Boolean or a number, so readers must compare or parse the text themselves.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys only by the annotation strings, so a property can be renamed freely, but
 * editing an annotation string breaks the mapping; equality and copy cover all 26 properties.
 */
data class PayFormResponse (
    @SerializedName("IDRegistroFormulario") val idRegister : String?,
    @SerializedName("SolicitarPago") val requestPayment : String?,
    @SerializedName("ValorPago") val valueTotal : String?,
    @SerializedName("ValorPagoTexto") val valueTotalDescription : String?,
    @SerializedName("ResumenParaPago") val payMessage : String?,
    @SerializedName("MensajePago") val payMessageExtra : String?,
    @SerializedName("PagarTotalLabel") val labelPayTotal : String?,
    @SerializedName("PagarAbonoLabel") val labelPercentPay : String?,
    @SerializedName("Action") val action : String?,
    @SerializedName("ParametrosPost") val postParameters : List<PayFormPostParameter?>?,
    @SerializedName("ParametrosPaGo") val iapago: PayFormPagoParameter?,
    @SerializedName("ParametrosWompi") val wompiConfig: PayFormWompiParameter?,
    @SerializedName("PermitePagarMasTarde") val allowPayLater : String?,
    @SerializedName("LabelPagarMasTarde") val labelPayLater : String?,
    @SerializedName("PermiteSistemaAbono") val allowPercentPaySystem : String?,
    @SerializedName("OpcionesSistemaAbono") val percentsSystem : List<PayPercentSystemResponse?>?,
    @SerializedName("LabelBotonBonos") val labelPayBonus : String?,
    @SerializedName("PermiteBonos") val allowBonusSystem: String?,
    @SerializedName("LabelBotonPagarTotal") val payTotalButtonLabel : String?,
    @SerializedName("LabelBotonPagarAbono") val payPercentButtonLabel: String?,
    @SerializedName("SistemaBonos") val bonusSystem: PayBonnusSystemResponse?,
    @SerializedName("NoConfirmarSeleccionTipoPago") val dontShowConfirmPayType : String?,
    @SerializedName("SaltarPantallaResumenInicioPago") val skipConfirmScreen: String?,
    @SerializedName("IconoHeaderResumenPago") val iconHeaderPayWompiType: String?,
    @SerializedName("TextoHeaderResumenPago") val textHeaderPayWompiType: String?,
    @SerializedName("TituloSeleccionMetodoPago") val introTextPayType: String?
)
