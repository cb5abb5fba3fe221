/*
 * Parses the pay form JSON, with the server's Spanish keys, through Gson into PayFormResponse. It
 * then checks how convertToClubWompiConfig turns the Wompi block into the club's payment config,
 * both for a full answer and for one where most fields are absent or null.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.pays.payforms.dataapi

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pay form as the server sends it, and its Wompi parameters as the club's config. */
class PayFormResponseTest {

    private fun parse(json: String) = Gson().fromJson(json, PayFormResponse::class.java)

    @Test
    fun wompiParametersConvertToTheClubConfig() {
        // In this data totalInCents, 12000000, is ValorPago 120000 times 100, and NumCuotasMaximo
        // becomes duesMax.
        val form = parse("""{"IDRegistroFormulario": "55", "SolicitarPago": "S", "ValorPago": "120000",
            "ParametrosPost": [{"name": "IDSocio"}], "OpcionesSistemaAbono": [{"Porcentaje": "50"}], "SistemaBonos": {},
            "ParametrosWompi": {"mode": "test", "merchantPublicKey": "pub_1", "totalInCents": 12000000, "currency": "COP",
                "reference": "R-55", "NumCuotasMaximo": 12, "payment_description": "Form 55",
                "Parametros": [{"key": "IDSocio", "value": "77"}, {"key": "Tipo", "value": "Formulario"}],
                "Imagenes": {"pse": "pse.png", "creditCard": "card.png", "bancolombia": "bc.png", "nequi": "nq.png"},
                "Textos": {"pse": "PSE", "creditCard": "Card", "bancolombia": "Bancolombia", "nequi": "Nequi"}}}""")

        assertEquals("55", form.idRegister)
        assertEquals("120000", form.valueTotal)
        assertEquals(1, form.postParameters!!.size)
        val config = form.wompiConfig!!.convertToClubWompiConfig()
        assertEquals(listOf("test", "pub_1", 12000000, "COP", "R-55", 12, "Form 55"),
            listOf(config.mode, config.merchantPublicKey, config.totalInCents, config.currency, config.reference, config.duesMax, config.description))
        // Each Parametros entry keeps its key, its value and its order as an extra parameter.
        assertEquals(listOf("IDSocio" to "77", "Tipo" to "Formulario"), config.extraParams.map { it.key to it.value })
        assertEquals(listOf("pse.png", "card.png", "bc.png", "nq.png"),
            config.images.run { listOf(pse, creditCard, bancolombia, nequi) })
        assertEquals(listOf("PSE", "Card", "Bancolombia", "Nequi"),
            config.labels.run { listOf(pse, creditCard, bancolombia, nequi) })
    }

    @Test
    fun missingAmountsGiveZeroAndMissingBlocksKeepTheConfigOwn() {
        // A null totalInCents and an absent NumCuotasMaximo both come out as 0, and a missing
        // Parametros list comes out empty. A missing Imagenes block gives an images object whose
        // fields are null rather than a null object, and a partial Textos block fills only the
        // labels it names.
        val config = parse("""{"ParametrosWompi": {"mode": "prod", "totalInCents": null, "Textos": {"pse": "PSE"}}}""")
            .wompiConfig!!.convertToClubWompiConfig()

        assertEquals(0, config.totalInCents)
        assertEquals(0, config.duesMax)
        assertTrue(config.extraParams.isEmpty())
        assertNull(config.images.pse)
        assertEquals("PSE", config.labels.pse)
        assertNull(config.labels.nequi)
    }
}
