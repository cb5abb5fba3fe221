/*
 * Shows a golf round-robin game as a RecyclerView with one row, which is either one round's score
 * card or the overall result table, depending on the selected tab. The adapter stores tabSelected
 * and reads only the first element of the list; getItemViewType turns the tab into a view type,
 * and onBindViewHolder picks the matching holder and data. The round holder builds header, sum,
 * best-ball and putts rows in code from the round's data and passes configure-button clicks to
 * OnClickItemListener. The result holder builds one row per player, each with four coloured
 * badges.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerCardRobin
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerCardRobinResult
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerRoundRobin
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfResultRobin
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameRobinHole
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.colorizeBackgroundItemsCards
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * The context and inflater given here, not the parent's, are handed to every holder; colorclub is
 * passed to Utils.setColor on each round bind and is otherwise unused.
 */
class GameGolfRobinAdapter(private val colorclub: String?, private val inflater: LayoutInflater, private var context: Context, private val tableCardsResultRobinGolf: List<GameGolfGamerCardRobinResult>, private var onClickItemListener: OnClickItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Tabs 11, 12 and 13 pick round1, round2 and round3, and 14 picks the result; any other value
     * still gets the round layout, but with a null round, so the card is cleared.
     */
    private var tabSelected = 11
    /**
     * Implemented by the screen hosting the list; it is called only from a "pordefinir" round's
     * configure button, with the whole game card.
     */
    interface OnClickItemListener {
        fun onClickRoundGame(game: GameGolfGamerCardRobinResult)
    }

    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private object Const {
        const val IS_ROUND = 0
        const val IS_RESULT = 1
    }

    /**
     * Only stores the value; nothing is rebound until the adapter is notified of a change, and the
     * view type may then change too.
     */
    fun setTabSelected(tabSelected: Int) {
        this.tabSelected = tabSelected
    }

    /**
     * The position is ignored, so the single row's type depends on the tab alone; for example, tab
     * 13 gives IS_ROUND and tab 14 gives IS_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        // Tab 14 shows the overall result, tabs 11-13 show a single round
        return if (tabSelected == 14) {
            Const.IS_RESULT
        } else {
            Const.IS_ROUND
        }
    }

    /**
     * Each layout is inflated with attachToRoot false, because the RecyclerView adds the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Const.IS_ROUND) {
            GameGolfRobinRoundHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gamegolf_result_robin_round_cell, parent, false), context, inflater, onClickItemListener)
        } else {
            GameGolfRobinResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gamegolf_result_robin_result_cell, parent, false), context, inflater)
        }
    }

    /**
     * When tab 14 is shown, the first game card must carry a non-null result, because it is
     * unwrapped with !! before being passed to the result holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list the holder is not bound at all and keeps whatever it showed before.
        if (tableCardsResultRobinGolf.size > 0) {
            if (getItemViewType(position) == Const.IS_ROUND) {
                // True when all three rounds are finished
                val rankingDefined = (tableCardsResultRobinGolf[0].round1?.state.equals("terminada", ignoreCase = true)
                        && tableCardsResultRobinGolf[0].round2?.state.equals("terminada", ignoreCase = true)
                        && tableCardsResultRobinGolf[0].round3?.state.equals("terminada", ignoreCase = true))
                // Starts as null so that a tab outside 11 to 13 reaches setData with no round and
                // the card is cleared.
                var round: GameGolfGamerRoundRobin? = null
                // For example, tab 12 binds round2, while rankingDefined stays false whenever any
                // round is missing or not "terminada".
                when (tabSelected) {
                    11 -> round = tableCardsResultRobinGolf[0].round1
                    12 -> round = tableCardsResultRobinGolf[0].round2
                    13 -> round = tableCardsResultRobinGolf[0].round3
                }
                (holder as GameGolfRobinRoundHolder).setData(round, tableCardsResultRobinGolf[0], colorclub, rankingDefined)
            } else {
                (holder as GameGolfRobinResultHolder).setData(tableCardsResultRobinGolf[0].result!!, colorclub)
            }
        }
    }

    /**
     * Always one row, so list elements after the first are never displayed.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Its views are looked up once in init and reused on every bind; each paint step empties a
     * container before filling it, so a recycled holder shows no leftover rows.
     */
    class GameGolfRobinRoundHolder(view: View, var context: Context, var inflater: LayoutInflater, var onClickItemListener: OnClickItemListener) : RecyclerView.ViewHolder(view) {
        var parentLayout: ViewGroup
        var parentSumCard: ViewGroup
        var parentBestBallCard: ViewGroup
        var parentHeaders: ViewGroup
        var titleSumCard: TextView
        var titleBestBallCard: TextView
        var titlePuttsCard: TextView
        var parentPutts: ViewGroup
        var textState: TextView
        var buttonConfig: Button
        var parentTable: ViewGroup

        init {
            parentLayout = itemView.findViewById(R.id.parentLayout)
            parentBestBallCard = itemView.findViewById(R.id.parent_best_ball_table)
            parentSumCard = itemView.findViewById(R.id.parent_sum_table)
            parentHeaders = itemView.findViewById(R.id.parent_headers)
            titleSumCard = itemView.findViewById(R.id.titleSumCard)
            titleBestBallCard = itemView.findViewById(R.id.titleBestBallCard)
            titlePuttsCard = itemView.findViewById(R.id.titlePuttsCard)
            parentPutts = itemView.findViewById(R.id.parent_putts)
            textState = itemView.findViewById(R.id.text_state)
            buttonConfig = itemView.findViewById(R.id.config_group)
            parentTable = itemView.findViewById(R.id.parent_table)
        }
        /**
         * A "terminada" round shows its card, with its state text only while the game is not
         * completed. An unknown state matches no branch, and the views then keep the visibility
         * left by the previous bind.
         */
        fun setData(round: GameGolfGamerRoundRobin?, game:GameGolfGamerCardRobinResult, colorclub: String?, isCompletedGame: Boolean) {
            // The state strings are compared without regard to case, and each branch sets the
            // visibility of the state text, the button and the table, because a recycled holder
            // may still show another state.
            if (round != null) {
                // A "definida" round shows only the card table, with no state text or button.
                if (round.state.equals("definida", ignoreCase = true)) {
                    textState.visibility = View.GONE
                    buttonConfig.visibility = View.GONE
                    parentTable.visibility = View.VISIBLE
                    paintCard(round)

                } else if (round.state.equals("pordefinir", ignoreCase = true)) {
                    // The click listener is set again on every bind so that it always reports the
                    // game card of the latest bind.
                    textState.visibility = View.VISIBLE
                    buttonConfig.visibility = View.VISIBLE
                    parentTable.visibility = View.GONE
                    textState.text = round.textState
                    buttonConfig.setOnClickListener {
                        onClickItemListener.onClickRoundGame(game)
                    }
                } else if (round.state.equals("bloqueada", ignoreCase = true)) {
                    // A "bloqueada" round shows only its state text, with no table and no way to
                    // configure it.
                    textState.visibility = View.VISIBLE
                    buttonConfig.visibility = View.GONE
                    parentTable.visibility = View.GONE
                    textState.text = round.textState
                } else if (round.state.equals("terminada", ignoreCase = true)) {
                    // isCompletedGame is the adapter's rankingDefined, so the state text of a
                    // finished round is hidden only once all three rounds are "terminada".
                    textState.visibility = if (isCompletedGame) View.GONE else View.VISIBLE
                    buttonConfig.visibility = View.GONE
                    parentTable.visibility = View.VISIBLE
                    textState.text = round.textState
                    paintCard(round)
                }
            } else {
                // With no round, the header, best-ball and sum containers are emptied, while the
                // putts container and the titles are left as they are.
                textState.visibility = View.GONE
                buttonConfig.visibility = View.GONE
                parentTable.visibility = View.GONE
                parentHeaders.removeAllViews();
                parentBestBallCard.removeAllViews()
                parentSumCard.removeAllViews()
            }
            // Runs after every branch, including the null-round case.
            Utils.setColor(parentLayout, colorclub)
        }

        /**
         * Each title falls back to a string resource when the round gives none. A section is
         * painted only when its card exists and its show flag is set; otherwise its container is
         * emptied and its title hidden, while the container's own visibility is never changed
         * here.
         */
        private fun paintCard(round: GameGolfGamerRoundRobin) {
            titleSumCard.text = if (round.titleSum == null) context.getString(R.string.gamegolf_sum_group) else round.titleSum
            titleBestBallCard.text = if (round.titleBestBall == null) context.getString(R.string.gamegolf_best_ball_group) else round.titleBestBall
            titlePuttsCard.text = if (round.titlePutts == null) context.getString(R.string.gamegolf_putts) else round.titlePutts
            paintHeaders(round.headers, parentHeaders, inflater)
            if (round.cardSum != null && round.showSum) {
                titleSumCard.visibility = View.VISIBLE
                paintHoles(round.cardSum!!, parentSumCard)
            } else {
                parentSumCard.removeAllViews()
                titleSumCard.visibility = View.GONE
            }
            if (round.cardSBestBall != null && round.showBestBall) {
                titleBestBallCard.visibility = View.VISIBLE
                paintHoles(round.cardSBestBall!!, parentBestBallCard)
            } else {
                parentBestBallCard.removeAllViews()
                titleBestBallCard.visibility = View.GONE
            }
            if (round.cardPutts != null && round.showPutts) {
                titlePuttsCard.visibility = View.VISIBLE
                paintHoles(round.cardPutts!!, parentPutts)
            } else {
                parentPutts.removeAllViews()
                titlePuttsCard.visibility = View.GONE
            }
        }

        /**
         * Adds up to three rows in a fixed order: pair1, pair2, then a points row with a fixed
         * green label. A null list is skipped without leaving a gap, so a card with only pair1 and
         * a result has two rows.
         */
        private fun paintHoles(card: GameGolfGamerCardRobin, parentTableCard: ViewGroup) {
            parentTableCard.removeAllViews()
            if (inflater != null) {
                if (card.pair1 != null) {
                    val viewTable1 = paintRow(card.pair1, card.nameCouple1, card.colorCouple1, inflater)
                    if (viewTable1 != null) parentTableCard.addView(viewTable1)
                }
                if (card.pair2 != null) {
                    val viewTable2 = paintRow(card.pair2, card.nameCouple2, card.colorCouple2, inflater)
                    if (viewTable2 != null) parentTableCard.addView(viewTable2)
                }
                if (card.result != null) {
                    val viewTable3 = paintRow(card.result, context.getString(R.string.gamegolf_points), "#029681", inflater)
                    if (viewTable3 != null) parentTableCard.addView(viewTable3)
                }
            }
        }

        /**
         * One header cell is inflated per string, and a null entry shows "-"; with a null list the
         * header strip stays empty.
         */
        private fun paintHeaders(listItems: List<String>?, parentHeaders: ViewGroup, inflater: LayoutInflater) {
            parentHeaders.removeAllViews()
            if (listItems != null) {
                for (text in listItems) {
                    val view = inflater.inflate(R.layout.item_gamegolf_result_hole_header, parentHeaders, false)
                    val textView = view.findViewById<TextView>(R.id.text_header_game)
                    text?.let {
                        textView.text = it
                    } ?: run {
                        textView.text = "-"
                    }
                    parentHeaders.addView(view)
                }
            }
        }

        /**
         * Returns null when there is no inflater or no hole list, and callers then add nothing.
         * The cell is inflated with a null root, so the layout parameters of its root element are
         * not applied; the total column is always hidden. An empty colour skips parsing, and an
         * unparsable one is caught, so the label keeps its layout colour. For example, nine holes
         * give one label and nine cells.
         */
        fun paintRow(listHoles: List<GameRobinHole>?, introtext: String, introColor: String, inflater: LayoutInflater?): View? {
            var view: View? = null
            if (inflater != null && listHoles != null) {
                view = inflater.inflate(R.layout.item_gamegolf_result_robin_table_cell, null)
                val parentViewCell = view.findViewById<ViewGroup>(R.id.parent_table)
                val intro = view.findViewById<TextView>(R.id.intro)
                val total = view.findViewById<TextView>(R.id.total)
                total.visibility = View.GONE
                intro.text = introtext
                try {
                    if (introColor.isNotEmpty()) {
                        intro.setTextColor(Color.parseColor(introColor))
                    }
                } catch (e: Exception) {
                }
                for (item in listHoles) {
                    val viewItem = paintItemRow(item, parentViewCell, inflater)
                    if (viewItem != null) parentViewCell.addView(viewItem)
                }
            }
            return view
        }

        /**
         * Inflated with attachToRoot false, because paintRow adds the returned view itself.
         */
        fun paintItemRow(itemHole: GameRobinHole?, parentTable: ViewGroup, inflater: LayoutInflater?): View? {
            var view: View? = null
            if (inflater != null) {
                view = inflater.inflate(R.layout.item_gamegolf_result_hole_cell, parentTable, false)
                val text = view.findViewById<TextView>(R.id.text)
                // The shape names are matched with case-sensitive equals: "Circular" gives a
                // circle badge and "Cuadrada" a rounded one. Any other non-null name leaves the
                // layout's own background, and a null shape sets a transparent one.
                itemHole?.let {
                    text.text = it.text
                    it.shape?.let {
                        if (it.equals("Circular")) {
                            text.setBackgroundResource(R.drawable.gamegolf_handicap_badge_circle)
                        } else if (it.equals("Cuadrada")) {
                            text.setBackgroundResource(R.drawable.gamegolf_badge_rounded)
                        }
                    } ?: run {
                        text.setBackgroundResource(R.drawable.background_transparent)
                    }
                    // The background defaults to "#E3F8E9" and the text to black. Both share one
                    // try block, so if the background colour fails to parse, the text colour is
                    // not set either.
                    try {
                        it.bgcolor?.let { colorizeBackgroundItemsCards(text, it) }
                                ?: colorizeBackgroundItemsCards(text, "#E3F8E9")
                        if (it.textcolor != null) {
                            text.setTextColor(Color.parseColor(it.textcolor))
                        } else {
                            text.setTextColor(Color.parseColor("#000000"))
                        }
                    } catch (e: Exception) {
                    }
                    // Both branches set a style, so a recycled cell never keeps an earlier bold
                    // setting by omission.
                    if (it.isBold) {
                        text.setTypeface(text.typeface, Typeface.BOLD)
                    } else {
                        text.setTypeface(text.typeface, Typeface.NORMAL)
                    }
                } ?: run {
                    text.text = " "
                    text.setBackgroundResource(R.drawable.background_transparent)
                }
            }
            return view
        }


    }

    /**
     * Has no click handling; the result table is display only.
     */
    class GameGolfRobinResultHolder(view: View, var context: Context, var inflater: LayoutInflater) : RecyclerView.ViewHolder(view) {
        var parentPlayers: ViewGroup

        init {
            parentPlayers = itemView.findViewById(R.id.parent_players)
        }

        /**
         * The container is cleared first, so rebinding replaces the rows; with null players the
         * table stays empty. Each row is inflated with a null root and shows the name, three round
         * badges and the total badge.
         */
        fun setData(result: GameGolfResultRobin, colorclub: String?) {
            parentPlayers.removeAllViews()
            result.players?.let {
                for (item in it) {
                    val view = inflater.inflate(R.layout.item_gamegolf_result_robin_result_gamer_cell, null)
                    val userR1 = view.findViewById<TextView>(R.id.user_r1)
                    val userR2 = view.findViewById<TextView>(R.id.user_r2)
                    val userR3 = view.findViewById<TextView>(R.id.user_r3)
                    val userText = view.findViewById<TextView>(R.id.user_text)
                    val userResult = view.findViewById<TextView>(R.id.user_result)
                    userText.text = item.name
                    setShape(item.round1Color, item.round1, userR1)
                    setShape(item.round2Color, item.round2, userR2)
                    setShape(item.round3Color, item.round3, userR3)
                    setShape(item.totalColor, item.total, userResult)
                    parentPlayers.addView(view)
                }
            }
        }

        /**
         * Every badge gets the rounded drawable. When a colour is given it tints the badge and the
         * text turns white; when it is absent the badge is transparent and the text black. If the
         * colour fails to parse, the text colour step after it is skipped.
         */
        private fun setShape(bgcolor: String?, text: String?, textView: TextView) {
            textView.text = text
            try {
                textView.setBackgroundResource(R.drawable.gamegolf_badge_rounded)
                if (bgcolor != null) {
                    colorizeBackgroundItemsCards(textView, bgcolor)
                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    colorizeBackgroundItemsCards(textView, "#00FFFFFF")
                    textView.setTextColor(Color.parseColor("#000000"))
                }
            } catch (e: Exception) {
            }
        }
    }

}
