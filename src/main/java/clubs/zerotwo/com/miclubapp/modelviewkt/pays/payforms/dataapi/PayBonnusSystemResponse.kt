package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

/**
 * The bonus system of the payment ("SistemaBonos") of a PayFormResponse.
 * Nothing reads its fields yet.
 */
class PayBonnusSystemResponse
