package clubs.zerotwo.com.miclubapp.modelviewkt.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * Base of the Kotlin screens: the app's ClubContext, the club colour, the loading view and the
 * server's messages in a dialog.
 */
open class KTClubesActivity : Activity() {

    val mContext: ClubContext?
        get() = (application as? ClubApplication)?.context

    /**
     * The club colour, "#RRGGBB", as the start stored it.
     */
    val colorClub: String?
        get() = mContext?.infoClub?.colorClub

    private var loadingView: View? = null
    private var parentViews: View? = null

    /**
     * The progress view that showLoading shows; hidden until then.
     */
    fun setLoading(loading: View?) {
        loadingView = loading
        loading?.visibility = View.GONE
    }

    /**
     * While loading, the progress view shows and the content takes no input.
     */
    fun showLoading(show: Boolean) {
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
        parentViews?.isEnabled = !show
    }

    fun setParentViews(parent: View?) {
        parentViews = parent
    }

    /**
     * Gives the club colour to the views of layout that ask for it (see Utils.setColor).
     */
    fun setParentClubLayout(layout: View?) {
        Utils.setColor(layout, colorClub)
    }

    /**
     * The action bar in the club colour, titled with title, or the club's name when addName.
     */
    fun setupClubInfo(addName: Boolean, title: String?) {
        val bar = actionBar ?: return
        bar.title = title ?: if (addName) mContext?.infoClub?.name else null
        colorClub?.let { bar.setBackgroundDrawable(ColorDrawable(Color.parseColor(it))) }
    }

    fun showDialogResponse(message: String) {
        showClubMessage(this, message, R.string.dialog_ok, null, null)
    }
}

/**
 * A dialog with message and a positive button, and a negative one when negative is given; the
 * buttons report to listener.
 */
fun showClubMessage(context: Context, message: String, positive: Int, negative: Int?, listener: AlertMessageDialogFragmentListener?) {
    val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> listener?.doButtonPositive() }
    negative?.let { builder.setNegativeButton(it) { _, _ -> listener?.doButtonNegative() } }
    builder.show()
}
