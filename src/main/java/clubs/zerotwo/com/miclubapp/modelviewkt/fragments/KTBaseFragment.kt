package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.app.Fragment
import android.os.Bundle
import android.view.View
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.showClubMessage
import com.nostra13.universalimageloader.core.DisplayImageOptions

/**
 * Base of the Kotlin fragments, hosted by a KTClubesActivity: the app's ClubContext, the club
 * colour, the loading view, the image loader's options and the server's messages in dialogs, which
 * wait while the state is saved.
 */
open class KTBaseFragment : Fragment() {

    val mContext: ClubContext?
        get() = (activity?.application as? ClubApplication)?.context

    val colorClub: String?
        get() = mContext?.infoClub?.colorClub

    val options: DisplayImageOptions = DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.thumbail_empty)
        .showImageForEmptyUri(R.drawable.thumbail_empty)
        .cacheInMemory(true)
        .build()

    /**
     * True between onSaveInstanceState and the next onResume/onActivityResult: no dialog is shown then.
     */
    var mIsStateAlreadySaved = false

    private val host: KTClubesActivity?
        get() = activity as? KTClubesActivity

    // The loading view, the content and the club colours are kept by the host screen.
    fun setLoading(loading: View?) {
        host?.setLoading(loading)
    }

    fun showLoading(show: Boolean) {
        host?.showLoading(show)
    }

    fun setParentViews(parent: View?) {
        host?.setParentViews(parent)
    }

    fun setParentClubLayout(layout: View?) {
        host?.setParentClubLayout(layout)
    }

    /**
     * The host's action bar in the club colour, with the club's name.
     */
    fun setupClubInfo() {
        host?.setupClubInfo(true, null)
    }

    fun showDialogResponse(message: String) {
        if (!mIsStateAlreadySaved && activity != null) {
            showClubMessage(activity, message, R.string.dialog_ok, null, null)
        }
    }

    fun showMessageTwoButton(message: String, positive: Int, negative: Int, listener: AlertMessageDialogFragmentListener) {
        if (!mIsStateAlreadySaved && activity != null) {
            showClubMessage(activity, message, positive, negative, listener)
        }
    }

    override fun onResume() {
        super.onResume()
        mIsStateAlreadySaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mIsStateAlreadySaved = true
    }
}
