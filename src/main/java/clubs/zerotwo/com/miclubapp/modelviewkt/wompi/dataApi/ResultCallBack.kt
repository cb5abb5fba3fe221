package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi

/**
 * Answered exactly once, on the main thread, whether the call succeeded or failed.
 */
interface ResultCallBack<T> {
    fun onResult(value: T)
}
