package app.country.picker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * Finds the list position where the section of a side-bar letter starts.
 */
interface SectionIndexer {
    /** The position of the letter's section header, or -1 when no entry starts with it. */
    fun positionOf(letter: String): Int
}

/**
 * A list of entries grouped under letter headers: each entry goes under the first letter of its
 * pinyin, entries that start with no letter A-Z under [otherLetter], which comes last.
 */
abstract class IndexedAdapter<VH : RecyclerView.ViewHolder>(
    source: List<PinyinEntity>,
    private val otherLetter: Char
) : RecyclerView.Adapter<VH>(), SectionIndexer {

    class SectionHeader(val letter: String)

    /**
     * Built once from source, so later changes to that list never show here. Letters sort A-Z, and
     * otherLetter always sorts last because false comes before true. For example, letters B, # and
     * A, with otherLetter '#', give the sections A, B, #. Entries within a section sort by
     * upper-cased pinyin.
     */
    private val rows: List<Any> = source
        .groupBy { letterOf(it) }
        .toSortedMap(compareBy<Char> { it == otherLetter }.thenBy { it })
        .flatMap { (letter, entries) ->
            listOf<Any>(SectionHeader(letter.toString())) + entries.sortedBy { it.pinyin.uppercase(Locale.ROOT) }
        }

    private fun letterOf(entity: PinyinEntity): Char {
        // Empty or blank pinyin falls under otherLetter.
        val first = entity.pinyin.trim().firstOrNull()?.uppercaseChar() ?: otherLetter
        // Digits, symbols and non-Latin first characters also go under otherLetter.
        return if (first in 'A'..'Z') first else otherLetter
    }

    abstract fun bindCountry(holder: VH, item: PinyinEntity, position: Int)

    abstract fun bindLetter(holder: VH, item: SectionHeader, position: Int)

    abstract fun createCountryHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun createLetterHolder(parent: ViewGroup, viewType: Int): VH

    override fun getItemCount(): Int = rows.size

    /**
     * There are only two kinds of row, so anything that is not a header is an entry.
     */
    override fun getItemViewType(position: Int): Int =
        if (rows[position] is SectionHeader) TYPE_LETTER else TYPE_ENTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == TYPE_LETTER) createLetterHolder(parent, viewType) else createCountryHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (val row = rows[position]) {
            is SectionHeader -> bindLetter(holder, row, position)
            else -> bindCountry(holder, row as PinyinEntity, position)
        }
    }

    /**
     * A linear scan over the rows. It gives -1 for a letter whose entries all went under
     * otherLetter.
     */
    override fun positionOf(letter: String): Int =
        rows.indexOfFirst { it is SectionHeader && it.letter.equals(letter, ignoreCase = true) }

    private companion object {
        const val TYPE_LETTER = 1
        const val TYPE_ENTRY = 2
    }
}
