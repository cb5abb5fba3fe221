package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

/**
 * An option of the partial-payment system ("OpcionesSistemaAbono") of a PayFormResponse.
 * Nothing reads its fields yet.
 */
class PayPercentSystemResponse
