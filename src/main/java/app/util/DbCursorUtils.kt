package app.util

import android.database.Cursor
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.TextUnit
import app.theme.ColorPalette
import java.util.TreeMap

@Composable
fun strokedText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    fillColor: Color = Color.White,
    strokeColor: Color = ColorPalette.textStroke,
    strokeWidth: Float = 10f,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The outline comes from the ambient text style, switched to a stroke draw style with round
    // joins so corners don't spike.
    val strokeStyle = LocalTextStyle.current.copy(
        drawStyle = Stroke(width = strokeWidth, miter = 0f, join = StrokeJoin.Round),
    )

    // The outline is drawn first, the filled text on top of it.
    Box(modifier = modifier) {
        Text(
            text = text,
            color = strokeColor,
            fontSize = fontSize,
            maxLines = maxLines,
            style = strokeStyle,
        )
        // The fill pass uses the same text, size and maxLines as the stroke pass, so both lay out
        // identically and overlap.
        Text(
            text = text,
            color = fillColor,
            fontSize = fontSize,
            maxLines = maxLines,
        )
    }
}

/**
 * Reading starts from the cursor's current position and the cursor is not closed here. The rows
 * are returned in the natural ordering of j3.c_2.
 */
fun readForeignKeys(cursor: Cursor): List<j3.c_2> = buildList {
    val idIndex = cursor.getColumnIndex("id")
    val seqIndex = cursor.getColumnIndex("seq")
    val fromIndex = cursor.getColumnIndex("from")
    val toIndex = cursor.getColumnIndex("to")
    while (cursor.moveToNext()) {
        val id = cursor.getInt(idIndex)
        val seq = cursor.getInt(seqIndex)
        val from = cursor.getString(fromIndex)
        val to = cursor.getString(toIndex)
        add(j3.c_2(from, id, seq, to))
    }
}.sorted()

fun m3.b_2.readIndexInfo(indexName: String, compressed: Boolean): j3.d_2? =
    X("PRAGMA index_xinfo(`${indexName}`)").use { cursor ->
        val seqnoIndex = cursor.getColumnIndex("seqno")
        val cidIndex = cursor.getColumnIndex("cid")
        val nameIndex = cursor.getColumnIndex("name")
        val descIndex = cursor.getColumnIndex("desc")
        if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
            return@use null
        }
        // Both maps are keyed by seqno, so their values come out in ascending seqno order whatever
        // order the rows arrive in. For example, rows (1, "b") then (0, "a") still give ["a",
        // "b"], and the order list lines up with the column list position by position.
        val columnsMap = TreeMap<Int, String>()
        val ordersMap = TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            // Entries with a negative cid are not table columns.
            if (cursor.getInt(cidIndex) < 0) {
                continue
            }
            val seqno = cursor.getInt(seqnoIndex)
            val columnName = cursor.getString(nameIndex)
            // Any desc value above 0 counts as descending; 0 gives ASC.
            val order = if (cursor.getInt(descIndex) > 0) "DESC" else "ASC"
            columnsMap[seqno] = columnName
            ordersMap[seqno] = order
        }
        j3.d_2(indexName, compressed, columnsMap.values.toList(), ordersMap.values.toList())
    }
