/*
 * Runs the session path through the app's own service client against a ClubServer rule. It covers
 * club parameters, login and member info whose payloads go through SCManager encoding, the token
 * request, and how server refusals, empty answers and broken answers surface. Each test checks the
 * returned object and what the client stored in app.context. It then reads back the last request
 * for an action to inspect its method, parameters and headers.
 */
package clubs.zerotwo.com.miclubapp.net

import org.robolectric.RuntimeEnvironment
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubServer
import clubs.zerotwo.com.miclubapp.managers.SCManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Session, member and app set-up, through the app's own client and port. */
@RunWith(RobolectricTestRunner::class)
class SessionClientTest {

    @get:Rule
    val server = ClubServer()

    private val app: ClubApplication = RuntimeEnvironment.getApplication() as ClubApplication
    /**
     * A getter, so each use reads app.serviceClient again instead of keeping one instance.
     */
    private val client get() = app.serviceClient

    /**
     * Member payload that the answers below encode, since login and getInfoMember expect encoded
     * data and decode it.
     */
    private val memberJson = """{"IDClub": "1", "IDSocio": "77", "Nombre": "Ana", "TokenSesion": "session-9"}"""

    @Test
    fun systemParametersAreStoredInClubContext() {
        server.answerData("siteoption", """[{"IDClub": "1", "NombreClub": "Club", "ColorClub": "#112233", "Splash": []}]""")

        val info = client.getSystemParameters(null)

        assertEquals("#112233", info.colorClub)
        assertEquals("#112233", app.context.infoClub.colorClub)
        val request = server.last("siteoption")
        assertEquals("1", request.params["IDClub"])
        assertEquals("test-token", request.params["TokenID"])
        assertEquals("Socio", request.params["TipoApp"])
    }

    @Test
    fun loginDecodesTheMemberAndKeepsItsSession() {
        // The data field holds the encoded member JSON; login decodes it and keeps its TokenSesion
        // as the session token.
        server.answer("getsocio", """{"status": true, "message": "", "data": "${SCManager.getInstance().encode(memberJson)}"}""")

        val member = client.login("user-data", "")

        assertEquals("77", member.idMember)
        assertEquals("77", app.context.getMemberInfo(null).idMember)
        assertEquals("session-9", app.context.sessionToken)
        val request = server.last("getsocio")
        assertEquals("user-data", request.params["data"])
        assertEquals(null, request.params["AccionClub"])
    }

    @Test
    fun infoMemberSendsEncodedDataAndTheSession() {
        server.answer("getsocio", """{"status": true, "message": "", "data": "${SCManager.getInstance().encode(memberJson)}"}""")
        client.login("user-data", "registro")
        server.answer("getinfosocio", """{"status": true, "message": "", "data": "${SCManager.getInstance().encode(memberJson.replace("Ana", "Eva"))}"}""")

        val member = client.getInfoMember("query")

        assertEquals("Eva", member.name)
        assertEquals("Eva", app.context.getMemberInfo(null).name)
        assertEquals("registro", server.last("getsocio").params["AccionClub"])
        val request = server.last("getinfosocio")
        // The query is encoded before sending, so decoding the sent data gives back "query". The
        // session token travels both as the TokenSesion parameter and as a header.
        assertEquals("query", SCManager.getInstance().decode(request.params["data"]))
        assertEquals("session-9", request.params["TokenSesion"])
        assertEquals("session-9", request.headers[SessionInterceptor.HEADER_SESSION_TOKEN])
    }

    @Test
    fun tokenRequestPostsTheAppCredentials() {
        val token = client.getToken(app.context)

        assertEquals("test-token", token.token)
        val request = server.last("gettoken")
        assertEquals("POST", request.method)
        assertEquals("1", request.params["IDClub"])

        server.answer("gettoken", """{"status": false, "message": "no", "data": null}""")
        val error = assertThrows(ClubServiceClient.ServerDataException::class.java) { client.getToken(app.context) }
        // On a refused token answer the message is the client's own fixed text, not the server's
        // "no".
        assertEquals("Unathorized", error.message)
    }

    @Test
    fun serverErrorsEmptyAndBrokenAnswers() {
        // A refusal carries the server's message into ServerDataException, and the next lines show
        // the same for siteoption.
        server.answer("getinfosocio", """{"status": false, "message": "Socio inactivo", "data": null}""")
        val error = assertThrows(ClubServiceClient.ServerDataException::class.java) { client.getInfoMember("q") }
        assertEquals("Socio inactivo", error.message)
        server.answer("siteoption", """{"status": false, "message": "Club cerrado", "data": null}""")
        assertEquals("Club cerrado", assertThrows(ClubServiceClient.ServerDataException::class.java) { client.getSystemParameters(null) }.message)

        // An empty answer makes getInfoMember return null rather than throw.
        server.answer("getinfosocio", "")
        assertNull(client.getInfoMember("q"))

        // Broken JSON likewise makes login return null instead of raising an error.
        server.answer("getsocio", "{not json")
        assertNull(client.login("user-data", null))
    }
}
