/*
 * An item whose getType returns an integer kind, for section adapters.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter

interface Sectionable {
    fun getType(): Int
}
