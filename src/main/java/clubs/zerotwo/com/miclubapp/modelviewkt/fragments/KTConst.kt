/*
 * Shared constant: a fixed error text for failed server exchanges.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

object KTConst {
    const val ERROR_INTERNAL_MESSAGE = "Something went wrong talking to the club. Please try again."
}
