/*
 * Binds one schedule slot to a list row: it tints and greys the row by availability, fills the
 * hour and title, shows or hides three action buttons from the slot's derived flags, and forwards
 * every tap to a listener together with the bound slot. setData is expected on each bind. Colors,
 * texts, visibility and click handlers are all reassigned every time, so a recycled row keeps
 * nothing from its previous slot.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.schedule.adapters

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.schedule.dataApi.KTClubScheduleSection
import clubs.zerotwo.com.miclubapp.utils.Utils

class ScheduleHolder(itemView: View) : ClubBaseHolder(itemView) {
    var parentLayout: RelativeLayout = itemView.findViewById(R.id.parentLayout)

    var title1: TextView = itemView.findViewById(R.id.title1)
    var title3: TextView = itemView.findViewById(R.id.title3)
    var button1: Button = itemView.findViewById(R.id.button1)
    var button2: Button = itemView.findViewById(R.id.button2)
    var button3: Button = itemView.findViewById(R.id.button3)
    var parentText: ViewGroup = itemView.findViewById(R.id.parentText)

    fun setData(colorClub: String?, module: KTClubScheduleSection, listener: onScheduleHolderListener) {
        Utils.setColor(parentLayout, colorClub)
        // Available slots get a white background and unavailable ones a grey one, applied after
        // the club color call on the same layout.
        parentLayout.setBackgroundColor(itemView.resources.getColor(if (module.available) R.color.white else R.color.gray_schedule))

        // When the slot is available, Color.parseColor needs colorClub to be a valid color string;
        // a null or malformed value throws IllegalArgumentException.
        title3.setTextColor(if (module.available) Color.parseColor(colorClub) else itemView.resources.getColor(R.color.gray_stronk))
        var text = ""

        title1.visibility = if (module.hour == null) View.GONE else View.VISIBLE
        title1.text = module.hour
        // Visibility checks only for null while the text checks for empty. A name of "" keeps
        // title3 visible and shows the available or reserved label instead. A null name hides the
        // view.
        title3.visibility = if (module.name == null) View.GONE else View.VISIBLE
        text = if (module.available) itemView.resources.getString(R.string.reservation_available) else itemView.resources.getString(R.string.reservation_reserved)
        title3.text = if (!TextUtils.isEmpty(module.name)) module.name else text

        // The present button can appear even when the slot has no reservation id of its own,
        // because the property also accepts a registered guest's id.
        button1.visibility = if (module.isAllowIsPresentButton) View.VISIBLE else View.GONE
        button2.visibility = if (module.isActionListableAvailable) View.VISIBLE else View.GONE
        button3.visibility = if (module.allowAddExtraObjectBtn) View.VISIBLE else View.GONE
        // The label is set on every bind, even when button3 is hidden, so a later bind that shows
        // it never carries a stale label.
        text = Utils.getStringText(itemView.resources.getString(R.string.add_element), module.labelExtraObjectBtn)
        button3.text = text

        // The handlers are replaced on each bind so that a recycled row reports the slot it
        // currently shows.
        parentLayout.setOnClickListener { listener.onClickCell(module) }
        button1.setOnClickListener { listener.onClickCellButton1(module) }
        button2.setOnClickListener { listener.onClickCellButton2(module) }
        button3.setOnClickListener { listener.onClickCellButton3(module) }
    }

    /**
     * Every callback receives the slot that was bound when the row was tapped.
     */
    interface onScheduleHolderListener {
        fun onClickCell(module: KTClubScheduleSection)

        fun onClickCellButton1(module: KTClubScheduleSection)

        fun onClickCellButton2(module: KTClubScheduleSection)

        fun onClickCellButton3(module: KTClubScheduleSection)

        fun onClickCellParent(module: KTClubScheduleSection)
    }

}
