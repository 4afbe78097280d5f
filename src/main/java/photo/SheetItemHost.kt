package photo

import android.app.Dialog

/** Receives the position of the item chosen in a bottom-sheet list. */
interface ItemSelectedListener {
    fun onItemSelected(position: Int)
}

/** A bottom sheet listing items: its dialog and who is told which item was chosen. */
interface SheetItemHost {
    val dialog: Dialog
    val listener: ItemSelectedListener?
}
