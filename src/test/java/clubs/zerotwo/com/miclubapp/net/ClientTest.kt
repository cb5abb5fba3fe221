package clubs.zerotwo.com.miclubapp.net

import android.app.Activity
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.ClubServer
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * What the client purpose tests share: the app's own client and port against a ClubServer, a
 * logged-in member "77" and an Activity of the app.
 */
abstract class ClientTest {

    @get:Rule
    val server = ClubServer()

    protected val app = RuntimeEnvironment.getApplication() as ClubApplication
    protected val client: ClubServiceClient get() = app.serviceClient
    protected val act: Activity by lazy { Robolectric.buildActivity(Activity::class.java).get() }

    @Before
    fun logIn() = app.context.writeMemberInfo(ClubMember().apply { idMember = "77" })

    /** The user type the app keeps, as a login as an employee leaves it. */
    protected fun employee() =
        app.getSharedPreferences(ClubContext.PREFERENCES, 0).edit().putString("userType", ClubContext.USER_TYPE_EMPLOYEE).commit()

    /**
     * Answers [action] with [data], runs [call] and checks that it sent [action] once with each of
     * [sent] ("name=value", or a bare value under any name).
     */
    protected fun <T> call(action: String, data: String, vararg sent: String, call: () -> T): T {
        server.answerData(action, data)
        val before = server.requests(action).size
        val result = call()
        assertEquals("$action sent", before + 1, server.requests(action).size)
        val params = server.last(action).params
        sent.forEach {
            val (name, value) = if ('=' in it) it.split('=', limit = 2) else listOf(null, it)
            assertTrue("$action sends $it: $params", if (name == null) value in params.values else params[name] == value)
        }
        return result
    }

    /** A list call: the server sends two items, the result holds two of [type]. */
    protected fun list(action: String, type: Class<*>, vararg sent: String, call: () -> List<*>?) =
        call(action, "[{}, {}]", *sent, call = call).let { result ->
            assertEquals("$action items", 2, result!!.size)
            result.forEach { assertTrue("$action item $it", type.isInstance(it)) }
        }

    /** A call that answers one object: the server sends it, the result is one [type]. */
    protected fun one(action: String, type: Class<*>, vararg sent: String, call: () -> Any?) =
        assertTrue(action, type.isInstance(call(action, "{}", *sent, call = call)))

    /** [call] refused by the server: the server's message reaches the caller as ServerDataException. */
    protected fun refused(action: String, call: () -> Any?) {
        server.answer(action, """{"status": false, "message": "Rechazado", "data": null}""")
        val error = assertThrows(ClubServiceClient.ServerDataException::class.java) { call() }
        assertTrue(error.message, error.message!!.endsWith("Rechazado"))
    }

    /**
     * A call that takes the first item of the server's list: of a first item and a null one, the
     * result is the first.
     */
    protected fun first(action: String, type: Class<*>, vararg sent: String, call: () -> Any?) =
        assertTrue(action, type.isInstance(call(action, "[{}, null]", *sent, call = call)))
}
