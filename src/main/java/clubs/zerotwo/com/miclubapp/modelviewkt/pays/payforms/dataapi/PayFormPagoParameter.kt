package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

/**
 * The PaGo payment parameters ("ParametrosPaGo") of a PayFormResponse.
 * Nothing reads its fields yet.
 */
class PayFormPagoParameter
