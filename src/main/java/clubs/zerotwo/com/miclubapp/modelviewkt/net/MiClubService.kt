/*
 * Builds the Retrofit client for the club server and the helpers its repositories share. create
 * makes the service. params starts each request's map with the common fields, and repositories
 * then add their own keys. answer enqueues the call and turns any outcome into a single
 * KTServerResponse for a ResultCallBack. GETs carry the map as the query and POSTs as a form body,
 * while the token is always added to the URL.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.net

import android.content.Context
import android.os.Handler
import android.os.Looper
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KtClubMyReservationServer
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.KTConst
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInConfigurationExtra
import clubs.zerotwo.com.miclubapp.modelviewkt.laboralCheckIn.dataApi.LaborCheckInMemberExtraHour
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.ScheduleHourServer
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.net.TokenHelper
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The club server as the Kotlin screens reach it (Retrofit, Gson): the same endpoint that
 * ClubServiceClient uses, the action and the club/user parameters in each request, the access
 * token added to each.
 */
interface MiClubService {

    companion object {
        const val ENDPOINT = "endpoint.php"
        private const val SERVER_URL = "https://www.service-host.example/services/$ENDPOINT"

        fun create(context: Context): MiClubService {
            val url = ClubApplication.serverUrl(SERVER_URL)
            val application = context.applicationContext as ClubApplication
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                // Read on every request rather than once at creation; a null token is sent as an
                // empty TokenID.
                val token = TokenHelper.getToken(application.serviceClient) ?: ""
                // Added to the URL even for form POSTs, so the token never sits in the body.
                chain.proceed(request.newBuilder().url(request.url().newBuilder().addQueryParameter("TokenID", token).build()).build())
            }.build()
            // Callbacks are posted to the main looper, which answer relies on to reply on the main
            // thread.
            val mainThread = Handler(Looper.getMainLooper())
            // Cuts the URL after its last '/', as Retrofit needs a base ending in a slash. For
            // example, a URL ending in /services/endpoint.php gives a base ending in /services/,
            // and ENDPOINT resolves back against it.
            return Retrofit.Builder()
                .baseUrl(url.substring(0, url.lastIndexOf('/') + 1))
                .client(client)
                .callbackExecutor { mainThread.post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MiClubService::class.java)
        }

        /**
         * The parameters every request carries, as ClubServiceClient sends them: the action, the
         * club, the app version, the device, the user type and the member's id.
         */
        fun params(context: Context, action: String): MutableMap<String, String> {
            val clubContext = (context.applicationContext as ClubApplication).context
            // AppVersion is the fixed string "57" here and is not read from the installed package.
            val params = mutableMapOf(
                "action" to action,
                "IDClub" to clubContext.currentIdClub,
                "AppVersion" to "57",
                "Dispositivo" to "Android",
                "TipoApp" to clubContext.userType
            )
            // The member id is added only when the member info and its id are both non-null, and
            // it goes under the name the club context chooses.
            clubContext.getMemberInfo(null)?.idMember?.let { params[clubContext.keyParamWSUserId] = it }
            // Mutable so each repository can add keys, or overwrite these, before sending.
            return params
        }
    }

    @GET(ENDPOINT)
    fun getSchedule(@QueryMap params: Map<String, String>): Call<KTServerResponse<List<ScheduleHourServer>>>

    @GET(ENDPOINT)
    fun getReservationEmployeeById(@QueryMap params: Map<String, String>): Call<KTServerResponse<List<KtClubMyReservationServer>>>

    @FormUrlEncoded
    @POST(ENDPOINT)
    fun setPresenceAction(@FieldMap params: Map<String, String>): Call<KTServerResponse<Any>>

    @GET(ENDPOINT)
    fun getConfigurationCheckInLaborExtra(@QueryMap params: Map<String, String>): Call<KTServerResponse<LaborCheckInConfigurationExtra>>

    @GET(ENDPOINT)
    fun getCheckInLaborUserExtra(@QueryMap params: Map<String, String>): Call<KTServerResponse<LaborCheckInMemberExtraHour>>

    @FormUrlEncoded
    @POST(ENDPOINT)
    fun setCheckingLaborExtra(@FieldMap params: Map<String, String>): Call<KTServerResponse<Any>>
}

/**
 * Enqueues the call and answers callback once, on the main thread: the server's envelope, or a
 * failed one when the request or its parsing fails.
 */
fun <T> Call<KTServerResponse<T>>.answer(callback: ResultCallBack<KTServerResponse<T>>) {
    enqueue(object : Callback<KTServerResponse<T>> {
        override fun onResponse(call: Call<KTServerResponse<T>>, response: Response<KTServerResponse<T>>) {
            // body() is null for a non-2xx status or an empty body; both cases become the same
            // failed envelope as a network error.
            callback.onResult(response.body() ?: KTServerResponse(false, KTConst.ERROR_INTERNAL_MESSAGE, null))
        }

        override fun onFailure(call: Call<KTServerResponse<T>>, t: Throwable) {
            // Covers no connection, timeouts and a reply Gson cannot parse; the Throwable itself
            // is dropped.
            callback.onResult(KTServerResponse(false, KTConst.ERROR_INTERNAL_MESSAGE, null))
        }
    })
}
