/*
 * Renders one GameGolfRobinAdapter item at a time. show builds a fresh adapter for a single
 * Gson-parsed game, selects a tab and attaches the adapter to a RecyclerView in a plain activity.
 * It then forces an exact 1080 by 1920 layout so the item binds at once, and returns child 0.
 * Extension helpers read text views, groups and GradientDrawable fills from that child, and round
 * clicks land in reported.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGamerCardRobinResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The golf round-robin card, tabs 11-13 by the round's state and tab 14 the result. */
@RunWith(RobolectricTestRunner::class)
class GameGolfRobinAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recycler = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        activity.setContentView(this)
    }
    /**
     * Each game the listener receives, in order; the pending test expects exactly one.
     */
    private val reported = mutableListOf<GameGolfGamerCardRobinResult>()

    private fun game(json: String) = Gson().fromJson(json, GameGolfGamerCardRobinResult::class.java)

    private fun show(game: GameGolfGamerCardRobinResult, tab: Int): View {
        val adapter = GameGolfRobinAdapter("#1565C0", activity.layoutInflater, activity, listOf(game),
            object : GameGolfRobinAdapter.OnClickItemListener {
                override fun onClickRoundGame(game: GameGolfGamerCardRobinResult) { reported.add(game) }
            })
        // Selected before attaching, so the first bind already uses this tab.
        adapter.setTabSelected(tab)
        recycler.adapter = adapter
        // Measuring and laying out by hand binds the item now instead of waiting for a frame.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler.getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)
    private fun View.group(id: Int) = findViewById<ViewGroup>(id)
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }
    private fun View.row(): List<TextView> = group(R.id.parent_table).children().map { it as TextView }
    /**
     * The fill's default colour, which assumes a GradientDrawable with a colour set.
     */
    private fun TextView.fill() = (background as GradientDrawable).color!!.defaultColor

    /**
     * Not a full object but properties spliced inside a round's braces. It holds a null header, a
     * null cell and two invalid colours ("bad") to cover the fallbacks; bestBall sets
     * MostrarMejorBola.
     */
    private fun round(bestBall: Boolean = true) = """"Encabezados": ["1", null, "3"], "TituloSuma": "Suma", "MostrarSuma": true,
        "MostrarMejorBola": $bestBall, "MostrarPutts": true,
        "TarjetaSuma": {"NombrePareja1": "Ana-Eva", "ColorPareja1": "#D32F2F", "NombrePareja2": "Luis-Juan", "ColorPareja2": "bad",
            "Pareja1": [{"Texto": "4", "Forma": "Circular", "ColorFondo": "#FFEB3B", "ColorTexto": "#D32F2F", "Negrita": true},
                null, {"Texto": "5", "Forma": "Cuadrada"}],
            "Pareja2": [{"Texto": "5", "ColorFondo": "bad"}], "Resultado": [{"Texto": "1"}]},
        "TarjetaMejorBola": {"Pareja1": [{"Texto": "3"}]}, "TarjetaPutts": {"Pareja2": [{"Texto": "2"}]}"""

    @Test
    fun definedRoundDrawsSumBestBallAndPuttsRowsWithTheHeaders() {
        // Tab 11 picks Ronda1, whose state definida shows the table with no state text and no
        // config button.
        val card = show(game("""{"Ronda1": {"Estado": "definida", ${round()}}}"""), 11)

        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(card.text(R.id.text_state).visibility, card.findViewById<Button>(R.id.config_group).visibility, card.group(R.id.parent_table).visibility))
        // A null header is drawn as a dash.
        assertEquals(listOf("1", "-", "3"), card.group(R.id.parent_headers).children().map { (it as TextView).text.toString() })
        // Only the sum title comes from the data; the other two titles are the adapter's own.
        assertEquals(listOf("Suma", "Best ball", "Putts"),
            listOf(R.id.titleSumCard, R.id.titleBestBallCard, R.id.titlePuttsCard).map { card.text(it).text.toString() })
        // Titles take the club colour handed to the adapter.
        assertEquals(Color.parseColor("#1565C0"), card.text(R.id.titleSumCard).currentTextColor)

        val sum = card.group(R.id.parent_sum_table).children()
        // A third Points row follows the two couples.
        assertEquals(listOf("Ana-Eva", "Luis-Juan", "Points"), sum.map { it.text(R.id.intro).text.toString() })
        assertEquals(Color.parseColor("#D32F2F"), sum[0].text(R.id.intro).currentTextColor)
        // A bad colour keeps the layout's own, for the couple's name and for a cell's text.
        val layoutColor = activity.layoutInflater.inflate(R.layout.item_gamegolf_result_robin_table_cell, null).text(R.id.intro).currentTextColor
        assertEquals(layoutColor, sum[1].text(R.id.intro).currentTextColor)
        assertEquals(layoutColor, sum[1].row()[0].currentTextColor)
        // The Points row uses its own fixed colour.
        assertEquals(Color.parseColor("#029681"), sum[2].text(R.id.intro).currentTextColor)
        // Sum rows keep their total hidden.
        assertEquals(View.GONE, sum[0].text(R.id.total).visibility)

        val (circle, empty, square) = sum[0].row()
        // A null cell shows a single space.
        assertEquals(listOf("4", " ", "5"), listOf(circle, empty, square).map { it.text.toString() })
        assertEquals(GradientDrawable.OVAL, (circle.background as GradientDrawable).shape)
        assertEquals(Color.parseColor("#FFEB3B"), circle.fill())
        assertEquals(Color.parseColor("#D32F2F"), circle.currentTextColor)
        // Masking with BOLD also passes for bold italic.
        assertEquals(Typeface.BOLD, circle.typeface.style and Typeface.BOLD)
        // The empty cell shares its shape with the points cell that takes a colour: its own stays.
        assertEquals(Color.TRANSPARENT, empty.fill())
        assertEquals(GradientDrawable.RECTANGLE, (square.background as GradientDrawable).shape)
        // A cell with no colours gets a light fill and black text.
        assertEquals(Color.parseColor("#E3F8E9"), square.fill())
        assertEquals(Color.BLACK, square.currentTextColor)

        // The best-ball and putts cards each hold one row with a single cell.
        assertEquals(listOf("3"), card.group(R.id.parent_best_ball_table).children().single().row().map { it.text.toString() })
        assertEquals(listOf("2"), card.group(R.id.parent_putts).children().single().row().map { it.text.toString() })
    }

    @Test
    fun pendingLockedAndFinishedRoundsShowTheirState() {
        // Ronda1 is finished, Ronda2 awaits couples, and Ronda3 is finished with MostrarMejorBola
        // false.
        val game = game("""{"Ronda1": {"Estado": "terminada"}, "Ronda2": {"Estado": "PorDefinir", "TextoEstado": "Choose couples"},
            "Ronda3": {"Estado": "terminada", "TextoEstado": "Finished", ${round(bestBall = false)}}}""")

        // Tab 12 is Ronda2, which shows its text and the config button but no table.
        val pending = show(game, 12)
        assertEquals("Choose couples", pending.text(R.id.text_state).text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(pending.text(R.id.text_state).visibility, pending.findViewById<Button>(R.id.config_group).visibility, pending.group(R.id.parent_table).visibility))
        pending.findViewById<Button>(R.id.config_group).performClick()
        // The click reports the very game object that was bound, once.
        assertSame(game, reported.single())

        // A locked round shows its text only, with no button to configure it.
        val locked = show(game("""{"Ronda3": {"Estado": "bloqueada", "TextoEstado": "Locked"}}"""), 13)
        assertEquals("Locked", locked.text(R.id.text_state).text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(locked.text(R.id.text_state).visibility, locked.findViewById<Button>(R.id.config_group).visibility, locked.group(R.id.parent_table).visibility))

        // A finished round of an unfinished game shows its text and its cards, but not those its flag hides.
        val finished = show(game, 13)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            listOf(finished.text(R.id.text_state).visibility, finished.findViewById<Button>(R.id.config_group).visibility, finished.group(R.id.parent_table).visibility))
        // Sum rows stay at three: two couples and Points.
        assertEquals(3, finished.group(R.id.parent_sum_table).childCount)
        assertEquals(View.GONE, finished.text(R.id.titleBestBallCard).visibility)
        // The hidden best-ball card also builds no rows.
        assertEquals(0, finished.group(R.id.parent_best_ball_table).childCount)

        // Once all three rounds are finished, a round shows its cards without its state text.
        val completed = show(game("""{"Ronda1": {"Estado": "terminada", "TextoEstado": "Finished", ${round()}},
            "Ronda2": {"Estado": "terminada"}, "Ronda3": {"Estado": "Terminada"}}"""), 11)
        // Ronda3's state is capitalised and still counts as finished.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(completed.text(R.id.text_state).visibility, completed.findViewById<Button>(R.id.config_group).visibility, completed.group(R.id.parent_table).visibility))
        assertEquals(3, completed.group(R.id.parent_sum_table).childCount)
    }

    @Test
    fun resultTabDrawsOneRowPerPlayerWithFourBadges() {
        // Tab 14 reads Resultado instead of any round.
        val card = show(game("""{"Resultado": {"Jugadores": [
            {"Nombre": "Ana", "Ronda1": "2", "ColorRonda1": "#2E7D32", "Ronda2": "1", "Ronda3": "0", "ColorRonda3": "#C62828", "Total": "3", "ColorTotal": "#1565C0"},
            {"Nombre": "Luis", "Ronda1": "0", "Ronda2": "1", "Ronda3": "2", "Total": "3"}]}}"""), 14)

        val rows = card.group(R.id.parent_players).children()
        assertEquals(listOf("Ana", "Luis"), rows.map { it.text(R.id.user_text).text.toString() })
        val badges = listOf(R.id.user_r1, R.id.user_r2, R.id.user_r3, R.id.user_result).map { rows[0].text(it) }
        assertEquals(listOf("2", "1", "0", "3"), badges.map { it.text.toString() })
        // A missing colour gives a transparent white fill.
        assertEquals(listOf("#2E7D32", "#00FFFFFF", "#C62828", "#1565C0").map { Color.parseColor(it) }, badges.map { it.fill() })
        // Text is white on a given colour and black without one.
        assertEquals(listOf(Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE), badges.map { it.currentTextColor })
        // The second player, who has no colours at all, gets black total text.
        assertEquals(Color.BLACK, rows[1].text(R.id.user_result).currentTextColor)
    }
}
