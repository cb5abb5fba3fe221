package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

/**
 * A parameter the form's payment posts ("ParametrosPost") of a PayFormResponse.
 * Nothing reads its fields yet.
 */
class PayFormPostParameter
