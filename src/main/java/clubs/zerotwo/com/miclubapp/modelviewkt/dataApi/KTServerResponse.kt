package clubs.zerotwo.com.miclubapp.modelviewkt.dataApi

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope {"status", "message", "data"} as the Kotlin screens read it.
 */
data class KTServerResponse<T>(
    @SerializedName("status") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val response: T?
)
