/*
 * Shows a menu of three actions on the member's existing hotel-houses requests: change date,
 * express and upgrade. onCreate binds the views, sets up the shared club info and member data, and
 * reads the configuration from the HotelHousesModuleContext singleton. It then tints the three
 * icons and cards with the club colour and fills in their labels. Each card starts its own screen
 * for a result under a distinct request code, so a returned result can be matched to the flow that
 * produced it.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate.HotelHousesChangeDateMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express.HotelHousesExpressMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade.HotelHousesUpgradeReservationsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesRequestMenuActivity : KTClubesActivity() {

    private var mMember: ClubMember? = null

    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    
    private var parentLayout: ViewGroup? = null
    private var titleText: TextView? = null
    private var imageChange: ImageView? = null
    private var changeBtn: CardView? = null
    private var changeBtnText: TextView? = null
    private var imageExpress: ImageView? = null
    private var expressBtn: CardView? = null
    private var expressBtnText: TextView? = null
    private var imageUpgrade: ImageView? = null
    private var upgradeBtn: CardView? = null
    private var upgradeBtnText: TextView? = null

    /**
     * One code per launched screen. The three values must stay distinct, or results from different
     * flows become indistinguishable when they return to this activity.
     */
    val REQUEST_CHANGE_DATE_MONTH = 1112
    val REQUEST_EXPRESS = 1113
    val REQUEST_UPGRADE = 1114

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_request_menu)
        super.onCreate(savedInstanceState)
        
        parentLayout = findViewById(R.id.parentLayout)
        titleText = findViewById(R.id.title)
        imageChange = findViewById(R.id.imageChange)
        changeBtn = findViewById(R.id.changeRelative)
        changeBtnText = findViewById(R.id.titleChange)
        imageExpress = findViewById(R.id.imageExpress)
        expressBtn = findViewById(R.id.expressRelative)
        expressBtnText = findViewById(R.id.titleExpress)
        imageUpgrade = findViewById(R.id.imageUpgrade)
        upgradeBtn = findViewById(R.id.upgradeRelative)
        upgradeBtnText = findViewById(R.id.titleUpgrade)

        // The loading view id comes from the lakehouse package's R class rather than this app's R.
        // findViewById returns null if the inflated layout lacks that id.
        this.setLoading(findViewById(clubs.zerotwo.com.lakehouse.R.id.mServiceProgressView))
        this.setParentViews(parentLayout)
        this.setupClubInfo(true, null)
        this.mMember = mContext?.getMemberInfo(null)

        val api = MiClubService.create(this)
        repository = HotelHousesRepository(api, ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()
        
        // Color.parseColor throws IllegalArgumentException on an unparsable colorClub. Since the
        // colour is parsed here and again below, such a value ends onCreate before any card gets a
        // click listener.
        imageChange?.setColorFilter(Color.parseColor(this.colorClub))
        imageUpgrade?.setColorFilter(Color.parseColor(this.colorClub))
        imageExpress?.setColorFilter(Color.parseColor(this.colorClub))

        // The configuration stays null when the module context singleton is not available.
        if (moduleContext != null) {
            this.configuration = moduleContext?.configuration
        }

        titleText?.text = getString(R.string.hotel_houses_request_title_menu)
        changeBtnText?.text = getString(R.string.hotel_houses_request_change_date)
        expressBtnText?.text = getString(R.string.hotel_houses_request_express)
        upgradeBtnText?.text = getString(R.string.hotel_houses_request_upgrade)

        // The cards take the club colour as a background tint, matching the icons tinted above.
        changeBtn?.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(this.colorClub))
        expressBtn?.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(this.colorClub))
        upgradeBtn?.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(this.colorClub))

        // The request code given here comes back with the result this menu receives, identifying
        // the change-date flow. The express and upgrade cards below follow the same pattern with
        // their own codes.
        changeBtn?.setOnClickListener {
            startActivityForResult(Intent(this, HotelHousesChangeDateMonthActivity::class.java), REQUEST_CHANGE_DATE_MONTH)
        }

        expressBtn?.setOnClickListener {
            startActivityForResult(Intent(this, HotelHousesExpressMonthActivity::class.java), REQUEST_EXPRESS)
        }

        upgradeBtn?.setOnClickListener {
            startActivityForResult(Intent(this, HotelHousesUpgradeReservationsActivity::class.java), REQUEST_UPGRADE)
        }
    }
}
