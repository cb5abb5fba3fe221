/*
 * Serves canned answers per action from a MockWebServer that before starts and after stops around
 * each test. Its dispatcher runs on the server's threads: it parses each request, appends it to
 * requests, and replies with the body stored for that action. This lets a test change answers
 * partway through and then inspect what was sent through requests(action) and last. waitFor pumps
 * the main looper so answers handled on other threads reach the UI.
 */
package clubs.zerotwo.com.miclubapp

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A club server on this machine for the tests: answers each request by its action with what the
 * test gave (a false envelope when it gave nothing), keeps every request's parameters, and points
 * the app at itself through ClubApplication.SERVER_URL_SETTING.
 */
class ClubServer : ExternalResource() {

    class Request(val method: String, val params: Map<String, String>, val headers: okhttp3.Headers) {
        val action: String? get() = params["action"]
    }

    private val server = MockWebServer()
    /**
     * Concurrent because answer writes from the test thread while dispatch reads on the server's
     * threads.
     */
    private val answers = ConcurrentHashMap<String, String>()
    val requests = CopyOnWriteArrayList<Request>()

    /**
     * A later call for the same action replaces the earlier body.
     */
    fun answer(action: String, body: String) {
        answers[action] = body
    }

    /**
     * dataJson is spliced in as raw JSON, so a string value must carry its own quotes.
     */
    fun answerData(action: String, dataJson: String) =
        answer(action, """{"status": true, "message": "ok", "data": $dataJson}""")

    fun requests(action: String) = requests.filter { it.action == action }

    /**
     * Throws NoSuchElementException when no request with that action has arrived yet.
     */
    fun last(action: String): Request = requests(action).last()

    override fun before() {
        // Registered before the test body runs, so every test gets a token unless it answers
        // gettoken itself.
        answerData("gettoken", """[{"TokenID": "test-token", "Expira": 3600}]""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val params = parse(request)
                requests.add(Request(request.method!!, params, request.headers))
                // A request without an action looks up the empty key; the fallback message then
                // names the action as null.
                val body = answers[params["action"] ?: ""]
                    ?: """{"status": false, "message": "No data for action ${params["action"]}", "data": null}"""
                return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
            }
        }
        server.start()
        // Needs the started server for its port; the setting holds the full endpoint URL, path
        // included.
        System.setProperty(ClubApplication.SERVER_URL_SETTING, server.url("/services/endpoint.php").toString())
    }

    /**
     * Clears the setting first so a later test cannot pick up this stopped server's address.
     */
    override fun after() {
        System.clearProperty(ClubApplication.SERVER_URL_SETTING)
        server.shutdown()
    }

    private fun parse(request: RecordedRequest): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        val url = request.requestUrl!!
        // Query parameters go in first, so a body field with the same name overwrites them.
        url.queryParameterNames().forEach { params[it] = url.queryParameter(it) ?: "" }
        val body = request.body.readUtf8()
        val type = request.getHeader("Content-Type") ?: ""
        if (type.startsWith("multipart/")) {
            // Takes each part's name from its header line, skips any further header lines and the
            // blank line, then lazily captures the value up to the CRLF before the next boundary.
            Regex("name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", RegexOption.DOT_MATCHES_ALL)
                .findAll(body).forEach { params[it.groupValues[1]] = it.groupValues[2] }
        } else if (body.isNotEmpty()) {
            body.split('&').filter { it.contains('=') }.forEach {
                // limit = 2 keeps an '=' inside the value, so "a=1%3D2" gives a to "1=2"; pieces
                // without '=' were dropped above.
                val (k, v) = it.split('=', limit = 2)
                params[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
            }
        }
        return params
    }
}

/** Runs the main looper until condition holds (the server's answers arrive on other threads); fails after 10 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Idles before checking so that callbacks posted by finished requests run first; once 10 s
        // pass, check throws IllegalStateException.
        ShadowLooper.idleMainLooper()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
