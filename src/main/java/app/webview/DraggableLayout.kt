package app.webview

import android.content.Context
import android.content.res.Resources
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import app.analytics3.ActionListener
import app.analytics3.SdkCoordinator
import app.lifecycle.Logger2
import app.resources.DrawableLoader
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the bounds and offsets shared with the drag handling in BadgeTouchListener. Subclasses
 * supply the view that is moved.
 */
abstract class DraggableLayout(context: Context, val actionListener: ActionListener) :
    RelativeLayout(context) {

    val deleteButton: CustomImageView
    var viewHeight: Int
    var viewWidth: Int
    val dimension: BadgeDimensions
    var leftEdgeX = 0f
    var rightEdgeX = 0f
    var dragOffsetX = 0f
    var dragOffsetY = 0f

    init {
        val dim = BadgeDimensions(context)
        val deleteIconView = CustomImageView(context, null)
        val deleteIconSize =
            context.resources.getDimension(2131165311).toInt()
        val deleteIconDistanceToBottom =
            context.resources.getDimension(2131165310).toInt()
        // A square delete target, centred at the bottom of the layout.
        val layoutParams = LayoutParams(deleteIconSize, deleteIconSize).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
            bottomMargin = deleteIconDistanceToBottom
        }
        deleteIconView.setImageDrawable(
            DrawableLoader.getDrawable(
                context,
                R.drawable.delete_twotone
            )
        )
        deleteIconView.layoutParams = layoutParams
        // Hidden until a drag starts. The touch listener shows it on move and hides it again on
        // release.
        deleteIconView.visibility = GONE
        this.deleteButton = deleteIconView
        // The full display size in pixels serves as the drag and snap bounds.
        viewHeight = context.resources.displayMetrics.heightPixels
        viewWidth = context.resources.displayMetrics.widthPixels
        dimension = BadgeDimensions(context)
    }

    /**
     * This property should provide a reference to the draggable view that will be used in this
     * class. All the necessary computation will be done on that view.
     */
    abstract val draggableView: InAppView

    /**
     * Reports a drag range that was empty, so that coerceIn could not be applied.
     */
    fun reportError() {
        // A JSONException while building the report is logged and not rethrown.
        val errorJson = JSONObject()
        try {
            errorJson.put("cause", "coerceIn")
            errorJson.put("filename", "DraggableLayout")
            errorJson.put("density", Resources.getSystem().displayMetrics.density)
            SdkCoordinator.getInstance(context).logException(errorJson)
        } catch (e: JSONException) {
            Logger2.exception(e)
        }
    }

    val direction: Side
        get() = draggableView.direction

    /**
     * Moves the draggable view to the edge of its direction and keeps it vertically within the
     * view. Moves it at once if [instant], otherwise animates the movement.
     */
    fun snapToEdge(instant: Boolean) {
        // No snapping while the view is being dragged
        if (draggableView.dragging) {
            return
        }

        // The edge where the view is placed
        val edgeX: Float
        // The edge values stay 0 until assigned, so snapping to either side lands at x = 0 until
        // then.
        edgeX = when (direction) {
            Side.LEFT -> {
                leftEdgeX
            }

            Side.RIGHT -> {
                rightEdgeX
            }
        }
        val dim = dimension
        val topY = 0 + dim.marginTop
        // Lowest allowed Y coordinate of the view
        val targetY: Float = if ((draggableView as ExpandableBadge).expanded) {
            // An expanded view taller than the available height stays at the top
            val isVisible = draggableView.height >= viewHeight - 2 * dimension.marginTop
            // With viewHeight 2000, marginTop 40 and a 500 px view, 500 < 1920, so the lowest y is
            // 2000 - 500 - 40 = 1460. A 1950 px view stays at topY = 40.
            if (isVisible) topY else viewHeight - draggableView.height - dimension.marginTop
        } else {
            // A collapsed badge uses the same lower bound as maxY while dragging.
            viewHeight - dim.marginStart - dim.marginTop
        }
        // targetY is checked first, so if it lies above topY, targetY wins.
        val y = if (draggableView.y > targetY) {
            targetY
        } else {
            // If the view is cut off on the top, then move it down.
            if (draggableView.y < topY) topY else draggableView.y
        }
        val x = edgeX
        if (instant) {
            draggableView.translationX = x
            draggableView.translationY = y
        } else {
            // Animate the movement
            draggableView.animate().translationX(x).translationY(y).setDuration(200) // ms
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }
}
