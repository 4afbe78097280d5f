/*
 * Builds a typed layout binding object from a fragment or a host activity, choosing the layout by
 * the bindingIndex given at construction. Each call to invoke runs exactly one when branch. The
 * branch casts the argument and takes a root view: requireView for fragments,
 * ComposeViewUtils.getContentView for the activity. It then looks up each required child id in a
 * fixed order through ViewBindingUtils.findChildViewById and throws a NullPointerException naming
 * the first id that comes back null. Only after every lookup passes is the root cast to its
 * container type and handed, usually with some of the found children, to the binding constructor.
 * Apart from bindingIndex no state is kept, so each call builds a new binding object.
 */
package app.binding

import app.activity.HostActivity

import app.ui.binding.AccessoryCandyProblemBinding
import app.ui.binding.AccessoryIoneflyProblemBinding
import app.ui.binding.ButtonPairBinding
import app.ui.binding.CarouselBinding
import app.ui.binding.CountryPhoneBinding
import app.ui.binding.DocumentsReviewFragmentBinding
import app.ui.binding.EditAddressFragmentBinding
import app.ui.binding.FourButtonsAltBinding
import app.ui.binding.FourButtonsBinding
import app.ui.binding.FragmentHostBinding
import app.ui.binding.FrontScooterCandyProblemBinding
import app.ui.binding.FrontScooterIoneflyProblemBinding
import app.ui.binding.ListToolbarBinding
import app.ui.binding.OverlayBinding
import app.ui.binding.PinCodeBinding
import app.ui.binding.PinEntryAltBinding
import app.ui.binding.PinEntryBinding
import app.ui.binding.PinSimpleBinding
import app.ui.binding.PinVerifyBinding
import app.ui.binding.SettingsBinding
import app.ui.binding.TextInputFormBinding
import app.ui.binding.WebViewBinding

import app.util.ComposeViewUtils
import app.util.ViewBindingUtils

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.chaos.view.PinView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.hbb20.CountryCodePicker
import com.lanvoza.R
import com.lanvoza.view.widget.DualInfoListItem
import com.lanvoza.view.widget.PhotoResultListItem
import com.lanvoza.view.widget.PillShapedTextButton

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import me.relex.circleindicator.CircleIndicator3

// Binds the root view of a fragment or activity to the layout binding selected by bindingIndex.
class ViewBindingFactory(arity: Int, val bindingIndex: Int) : Function1<Any, Any>, Lambda<Any>(arity = arity)
{
/**
 * The parameter is typed Any because Function1 is generic, but its real type depends on
 * bindingIndex. Indices 10 and 13 expect a HostActivity; every other value, including negatives
 * and anything above 20, expects a Fragment. The result is also typed Any, so a caller must cast
 * it to the binding class that belongs to its index. Problems surface as exceptions, never as a
 * null result: ClassCastException for a wrong argument or root type, IllegalStateException from
 * requireView, and NullPointerException for a missing child id.
 */
override fun invoke(fragment: Any): Any 
{
// Branches match by exact value: 0 to 20 each have their own branch, and the else branch takes
// every other Int, so bindingIndex 21 and -1 both build PinSimpleBinding. The pairs 0/1, 2/3 and
// 4/5 run identical lookups and differ only in the binding class they construct.
when (bindingIndex)

{
    // Branch 0 expects a ConstraintLayout root holding image_logo, guideline and four
    // PillShapedTextButton ids. All six must be present for the branch to return, but the
    // constructor call below receives only the root and the four buttons.
    0 -> {
    // After this statement Kotlin smart-casts the parameter, so the next line can call requireView
    // on it. An argument that is not a Fragment throws ClassCastException here, before any view is
    // touched.
    fragment as Fragment
    // requireView throws IllegalStateException when the fragment has no view, so this branch only
    // succeeds while the fragment's view exists, for example from onViewCreated until the view is
    // destroyed.
    val view = fragment.requireView()
    // id is a var reused for every lookup, so the error path always reports the id of the lookup
    // that just failed. Each assignment must come before its own lookup and null check; moving one
    // would make the message name the wrong resource.
    var id = R.id.image_logo
    // The nullable cast lets a missing view arrive as null for the check below. A view that is
    // present but of another class throws ClassCastException instead, so this id must hold an
    // AppCompatImageView or a subclass of it.
    val imageLogo = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageLogo == null)
    { val name = view.resources.getResourceName(id)
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // The throw ends the branch, so ids after the first missing one are never looked up.
    throw NullPointerException("Missing required view with ID: $name") }
    // The order of lookups decides which missing id is reported. If both guideline and trunk were
    // absent, the message names guideline, because it is checked first.
    id = R.id.guideline
    val guideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (guideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.screen_drop
    // screen_drop is the first of four PillShapedTextButton lookups. Because the four share one
    // type, the cast alone cannot tell the buttons apart; only their ids do.
    val screenDrop = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (screenDrop == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.stuck_in_back
    val stuckInBack = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (stuckInBack == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.trunk
    val trunk = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (trunk == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.trunk_draw_bar
    val trunkDrawBar = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (trunkDrawBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The root is cast only after all six lookups pass. A layout that has every id but a root
    // other than ConstraintLayout therefore fails here with ClassCastException, not with the
    // missing-view message. The arguments run root, screenDrop, stuckInBack, trunk, trunkDrawBar.
    // Swapping two of them would still compile, since the buttons share a type, but would bind the
    // wrong buttons.
    return AccessoryCandyProblemBinding(view as ConstraintLayout, screenDrop, stuckInBack, trunk, trunkDrawBar)
    }
    // Branch 1 repeats branch 0 id for id and type, so the same layout shape satisfies both. Only
    // the returned class, AccessoryIoneflyProblemBinding, differs, and the caller's cast of the
    // result must match it.
    1 -> {
    fragment as Fragment
    // The root comes from the fragment passed in, not from an inflater, so the fragment must
    // already have created its view before this factory is invoked.
    val view = fragment.requireView()
    // As in branch 0, image_logo is checked before the buttons. A layout lacking both the logo and
    // all the buttons reports image_logo.
    var id = R.id.image_logo
    val imageLogo = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageLogo == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.guideline
    val guideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (guideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.screen_drop
    val screenDrop = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (screenDrop == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.stuck_in_back
    val stuckInBack = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (stuckInBack == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.trunk
    val trunk = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (trunk == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.trunk_draw_bar
    val trunkDrawBar = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (trunkDrawBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The arguments follow branch 0's order exactly. A change to the ids or the argument order in
    // one of these two branches does not carry over to the other, so edits must be repeated in
    // both.
    return AccessoryIoneflyProblemBinding(view as ConstraintLayout, screenDrop, stuckInBack, trunk, trunkDrawBar)
    }
    // Branch 2 expects a ConstraintLayout root with an AppCompatImageView logo, left and right
    // Guidelines and seven PillShapedTextButtons, ten lookups in all. The constructor receives the
    // root and the seven buttons.
    2 -> {
    fragment as Fragment
    val view = fragment.requireView()
    // image_logo_front is a different id from image_logo in branches 0 and 1. A layout that has
    // only image_logo fails this branch at its very first lookup.
    var id = R.id.image_logo_front
    val imageLogoFront = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageLogoFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // left_guideline and right_guideline are two separate ids. A layout that uses the single
    // guideline id of branches 0 and 4 fails here at left_guideline.
    id = R.id.left_guideline
    val leftGuideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (leftGuideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.right_guideline
    val rightGuideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (rightGuideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The seven button lookups run from front_screen_drop to front_wheel. Each has its own null
    // check, so the first absent button in this order is the one named in the exception.
    id = R.id.front_screen_drop
    val frontScreenDrop = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontScreenDrop == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.spoke_reflector
    val spokeReflector = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (spokeReflector == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.spoke_side_panel
    val spokeSidePanel = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (spokeSidePanel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.stuck_in_front
    val stuckInFront = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (stuckInFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_trunk
    val frontTrunk = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontTrunk == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_trunk_draw_bar
    val frontTrunkDrawBar = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontTrunkDrawBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_wheel
    val frontWheel = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontWheel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // There are eight constructor arguments, the root followed by the buttons in lookup order.
    // With seven arguments of the same type, argument order is the only thing tying each binding
    // field to its id.
    return FrontScooterCandyProblemBinding(view as ConstraintLayout, frontScreenDrop, spokeReflector, spokeSidePanel, stuckInFront, frontTrunk, frontTrunkDrawBar, frontWheel)
    }
    // Branch 3 is branch 2's lookup sequence unchanged, ending in
    // FrontScooterIoneflyProblemBinding. The two branches accept exactly the same layouts, so only
    // bindingIndex decides which binding class a caller gets.
    3 -> {
    fragment as Fragment
    // The root is obtained afresh on every call. A cached binding from an earlier call keeps
    // pointing at the views of the root that existed at that time.
    val view = fragment.requireView()
    var id = R.id.image_logo_front
    val imageLogoFront = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageLogoFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.left_guideline
    val leftGuideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (leftGuideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.right_guideline
    val rightGuideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (rightGuideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_screen_drop
    val frontScreenDrop = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontScreenDrop == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.spoke_reflector
    val spokeReflector = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (spokeReflector == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.spoke_side_panel
    val spokeSidePanel = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (spokeSidePanel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.stuck_in_front
    val stuckInFront = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (stuckInFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_trunk
    val frontTrunk = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontTrunk == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_trunk_draw_bar
    val frontTrunkDrawBar = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontTrunkDrawBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.front_wheel
    val frontWheel = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (frontWheel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // Worked case: with bindingIndex 3 and a layout missing only front_wheel, nine lookups
    // succeed, the tenth returns null, and the exception names front_wheel. No binding object is
    // created.
    return FrontScooterIoneflyProblemBinding(view as ConstraintLayout, frontScreenDrop, spokeReflector, spokeSidePanel, stuckInFront, frontTrunk, frontTrunkDrawBar, frontWheel)
    }
    // Branch 4 needs image_logo_tyre, guideline and six PillShapedTextButtons, left_front through
    // tyre_worn. The root and the six buttons go to FourButtonsBinding.
    4 -> {
    fragment as Fragment
    val view = fragment.requireView()
    // A layout without image_logo_tyre fails at this first lookup, even if it has every other id
    // this branch checks.
    var id = R.id.image_logo_tyre
    val imageLogoTyre = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageLogoTyre == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // guideline is the same id as in branches 0 and 1. Here it is checked after the tyre logo, so
    // when both are missing, image_logo_tyre is the one reported.
    id = R.id.guideline
    val guideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (guideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The four position lookups come first and the two tyre lookups last. The constructor call
    // keeps this same order.
    id = R.id.left_front
    val leftFront = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (leftFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.left_rear
    val leftRear = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (leftRear == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.right_front
    val rightFront = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (rightFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.right_rear
    val rightRear = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (rightRear == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.tyre_flat
    val tyreFlat = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (tyreFlat == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.tyre_worn
    val tyreWorn = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (tyreWorn == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The parameter order is leftFront, leftRear, rightFront, rightRear, tyreFlat, tyreWorn,
    // matching the lookups above. All six share one type, so the compiler cannot catch a
    // reordering.
    return FourButtonsBinding(view as ConstraintLayout, leftFront, leftRear, rightFront, rightRear, tyreFlat, tyreWorn)
    }
    // Branch 5 mirrors branch 4 exactly and returns FourButtonsAltBinding. Both accept the same
    // set of ids and types.
    5 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.image_logo_tyre
    val imageLogoTyre = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageLogoTyre == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.guideline
    val guideline = ViewBindingUtils.findChildViewById(view, id) as Guideline?
    if (guideline == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.left_front
    val leftFront = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (leftFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.left_rear
    val leftRear = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (leftRear == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.right_front
    val rightFront = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (rightFront == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.right_rear
    val rightRear = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (rightRear == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.tyre_flat
    val tyreFlat = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (tyreFlat == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.tyre_worn
    val tyreWorn = ViewBindingUtils.findChildViewById(view, id) as PillShapedTextButton?
    if (tyreWorn == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // Because branches 4 and 5 check identical ids, passing 5 where 4 was meant raises no lookup
    // error. The mismatch appears only when the caller casts the returned object to the binding
    // class it expected.
    return FourButtonsAltBinding(view as ConstraintLayout, leftFront, leftRear, rightFront, rightRear, tyreFlat, tyreWorn)
    }
    // Branch 6 is the only branch whose root is cast to LinearLayout. It requires appBar,
    // recyclerView and toolbar and passes recyclerView and toolbar along with the root.
    6 -> {
    fragment as Fragment
    val view = fragment.requireView()
    // appBar must be an AppBarLayout. It is looked up first, so a layout without it fails before
    // recyclerView is even checked.
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.recyclerView
    val recyclerView = ViewBindingUtils.findChildViewById(view, id) as RecyclerView?
    if (recyclerView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // Worked case: with appBar and recyclerView present but toolbar absent, the first two checks
    // pass, this lookup returns null, and the NullPointerException names toolbar.
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // A ConstraintLayout root throws ClassCastException at this cast even when all three ids are
    // present, because this branch alone expects a LinearLayout.
    return ListToolbarBinding(view as LinearLayout, recyclerView, toolbar)
    }
    // Branch 7 checks five ids: two MaterialButtons, an AppCompatImageView and two
    // MaterialTextViews. ButtonPairBinding receives only the root and the two buttons, but the
    // image and text ids still have to exist for the call to return.
    7 -> {
    fragment as Fragment
    val view = fragment.requireView()
    // button and buttonView are distinct ids of the same type. The constructor takes them in this
    // order, and swapping them would compile without complaint.
    var id = R.id.button
    val button = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (button == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.buttonView
    val buttonView = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (buttonView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.imageId
    val imageId = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imageId == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // txtLabel and txtTitle must both be MaterialTextView or a subclass; a plain TextView at
    // either id throws ClassCastException.
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    return ButtonPairBinding(view as ConstraintLayout, button, buttonView)
    }
    // Branch 8 needs eight children of eight different view types, among them a MaterialCheckBox,
    // a ComposeView and a WebView. All eight go to WebViewBinding, which makes this the only
    // branch that forwards appBar.
    8 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    // Here layoutContent must be a LinearLayout. Other branches look up the same id as a
    // ConstraintLayout (12, 15, 16, 17, 20) or a FrameLayout (19), so each branch's cast must
    // follow the layout it serves.
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as LinearLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // btnContinueView is looked up as a MaterialButton and checkBoxViewId as a MaterialCheckBox.
    // Both ids are checked before the ComposeView, so an error for either comes first.
    id = R.id.btnContinueView
    val btnContinueView = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnContinueView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.checkBoxViewId
    val checkBoxViewId = ViewBindingUtils.findChildViewById(view, id) as MaterialCheckBox?
    if (checkBoxViewId == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.composeView_payTopup
    // The ComposeView is found through the view tree like any other child. This branch does not
    // set its composable content.
    val composeViewPayTopup = ViewBindingUtils.findChildViewById(view, id) as ComposeView?
    if (composeViewPayTopup == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.imgLogo_image
    val imgLogoImage = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imgLogoImage == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // webView is the last lookup in this branch. It must be an android.webkit.WebView or a
    // subclass of it.
    id = R.id.webView
    val webView = ViewBindingUtils.findChildViewById(view, id) as WebView?
    if (webView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // There are nine arguments, root first and then every found child in lookup order. The lookups
    // and this list have to be changed together whenever the layout gains or loses a view.
    return WebViewBinding(view as ConstraintLayout, appBar, layoutContent, btnContinueView, checkBoxViewId, composeViewPayTopup, imgLogoImage, toolbar, webView)
}
    // Branch 9 checks eight ids, including a PhotoResultListItem and a ConstraintLayout named
    // itemListLayout. It passes six children to DocumentsReviewFragmentBinding: the list item, the
    // toolbar and four text views.
    9 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.drivingLicenseItemView
    // drivingLicenseItemView must be a PhotoResultListItem. The cast is to that exact widget class
    // or a subclass of it, so a generic view at this id fails with ClassCastException.
    val drivingLicenseItemView = ViewBindingUtils.findChildViewById(view, id) as PhotoResultListItem?
    if (drivingLicenseItemView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.documentImageView
    val documentImageView = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (documentImageView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // itemListLayout is an inner ConstraintLayout, separate from the root, and is checked here
    // like any other child.
    id = R.id.itemListLayout
    val itemListLayout = ViewBindingUtils.findChildViewById(view, id) as ConstraintLayout?
    if (itemListLayout == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // textViewButton1 and textViewButton2 are cast to MaterialTextView, so the layout must place
    // text views, not MaterialButtons, at these ids.
    id = R.id.textViewButton1
    val textViewButton1 = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (textViewButton1 == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.textViewButton2
    val textViewButton2 = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (textViewButton2 == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The binding receives drivingLicenseItemView, toolbar, txtLabel, textViewButton1,
    // textViewButton2 and txtTitle in that order. Four of them are MaterialTextViews, so their
    // relative order matters and goes unchecked by the compiler.
    return DocumentsReviewFragmentBinding(view as ConstraintLayout, drivingLicenseItemView, toolbar, txtLabel, textViewButton1, textViewButton2, txtTitle)
}
    // Branch 10 is the first of two that take a HostActivity instead of a Fragment. The root comes
    // from ComposeViewUtils.getContentView rather than requireView, and only containerOverlay is
    // required.
    10 -> {
    // Casting to HostActivity means a Fragment passed with index 10 fails here with
    // ClassCastException. Likewise, an activity passed to any Fragment branch fails at that
    // branch's cast.
    fragment as HostActivity
    // Whatever root this call returns is searched for containerOverlay and later cast to
    // ConstraintLayout, so it must be a ConstraintLayout for the branch to finish.
    val view = ComposeViewUtils.getContentView(fragment)
    var id = R.id.containerOverlay
    val containerOverlay = ViewBindingUtils.findChildViewById(view, id) as FragmentContainerView?
    if (containerOverlay == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // OverlayBinding receives the root and the literal 0 rather than the FragmentContainerView
    // found above. The lookup therefore serves to require that containerOverlay exists before the
    // binding is built.
    return OverlayBinding(view as ConstraintLayout, 0)
    }
    // Branch 11 requires twelve children and forwards seven of them to SettingsBinding: the three
    // DualInfoListItems, the biometrics ComposeView, the two switches and the toolbar.
    11 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // backButton is cast to the platform ImageView, so an AppCompatImageView or any other
    // ImageView subclass at this id also passes.
    id = R.id.backButton
    val backButton = ViewBindingUtils.findChildViewById(view, id) as ImageView?
    if (backButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The three DualInfoListItem lookups, for email, phone and theme, run in this order. They
    // reach the constructor in the same order, and since they share a type only that order keeps
    // them apart.
    id = R.id.dualInfoListItem_myEmail
    val dualInfoListItemMyEmail = ViewBindingUtils.findChildViewById(view, id) as DualInfoListItem?
    if (dualInfoListItemMyEmail == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.dualInfoListItem_myPhone
    val dualInfoListItemMyPhone = ViewBindingUtils.findChildViewById(view, id) as DualInfoListItem?
    if (dualInfoListItemMyPhone == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.dualInfoListItem_theme
    val dualInfoListItemTheme = ViewBindingUtils.findChildViewById(view, id) as DualInfoListItem?
    if (dualInfoListItemTheme == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // layoutBiometrics is cast to ComposeView, so the layout must declare a ComposeView at this id
    // and not a regular container.
    id = R.id.layoutBiometrics
    val layoutBiometrics = ViewBindingUtils.findChildViewById(view, id) as ComposeView?
    if (layoutBiometrics == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // notiSwitch and notiTagSwitch are both MaterialSwitch. They also sit next to each other in
    // the constructor call, so their order there has to match.
    id = R.id.notiSwitch
    val notiSwitch = ViewBindingUtils.findChildViewById(view, id) as MaterialSwitch?
    if (notiSwitch == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.notiTagSwitch
    val notiTagSwitch = ViewBindingUtils.findChildViewById(view, id) as MaterialSwitch?
    if (notiTagSwitch == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The three trailing text lookups are checked one after another, so when several are absent
    // only the earliest, txtMyMemberInfo, is reported.
    id = R.id.txtMyMemberInfo
    val txtMyMemberInfo = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtMyMemberInfo == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtMyScooter
    val txtMyScooter = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtMyScooter == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtSetting
    val txtSetting = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtSetting == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The constructor gets the root and seven children. The remaining five checked views (appBar,
    // backButton and the three text views) are required to exist but are not passed.
    return SettingsBinding(view as ConstraintLayout, dualInfoListItemMyEmail, dualInfoListItemMyPhone, dualInfoListItemTheme, layoutBiometrics, notiSwitch, notiTagSwitch, toolbar)
    }
    // Branch 12 runs seven lookups, with layoutContent as a ConstraintLayout, and passes
    // carrotButton, edtAddress and toolbar to EditAddressFragmentBinding.
    12 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as ConstraintLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.carrotButton
    val carrotButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (carrotButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // edtAddress is a TextInputEditText and edtAddressLayout a TextInputLayout. Both must be
    // present, but only edtAddress reaches the binding.
    id = R.id.edtAddress
    val edtAddress = ViewBindingUtils.findChildViewById(view, id) as TextInputEditText?
    if (edtAddress == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.edtAddressLayout
    val edtAddressLayout = ViewBindingUtils.findChildViewById(view, id) as TextInputLayout?
    if (edtAddressLayout == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The argument order is carrotButton, edtAddress, toolbar; each has a distinct type, so a swap
    // here would fail to compile.
    return EditAddressFragmentBinding(view as ConstraintLayout, carrotButton, edtAddress, toolbar)
    }
    // Branch 13 is the second HostActivity branch. Like branch 10, it takes its root from
    // ComposeViewUtils.getContentView and requires a single FragmentContainerView, here
    // containerHost.
    13 -> {
    fragment as HostActivity
    val view = ComposeViewUtils.getContentView(fragment)
    var id = R.id.containerHost
    val containerHost = ViewBindingUtils.findChildViewById(view, id) as FragmentContainerView?
    if (containerHost == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // Unlike branch 10, the FragmentContainerView that was found is passed on, so the returned
    // binding holds a direct reference to containerHost.
    return FragmentHostBinding(view as ConstraintLayout, containerHost)
    }
    // Branch 14 checks ten ids, with layoutContent as a LinearLayout, and passes six children to
    // TextInputFormBinding: three MaterialButtons, the edit text, its input layout and the
    // toolbar.
    14 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as LinearLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // copyButton, carrotButton and button3 are three MaterialButtons passed in this same order.
    // Because they share a type, only the argument order ties each one to its id.
    id = R.id.copyButton
    val copyButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (copyButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.carrotButton
    val carrotButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (carrotButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.button3
    val button3 = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (button3 == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.editText
    val editText = ViewBindingUtils.findChildViewById(view, id) as TextInputEditText?
    if (editText == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // inputTextLayout is forwarded here, unlike the TextInputLayout in branches 12, 16 and 17.
    id = R.id.inputTextLayout
    val inputTextLayout = ViewBindingUtils.findChildViewById(view, id) as TextInputLayout?
    if (inputTextLayout == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The root is cast to ConstraintLayout while layoutContent above had to be a LinearLayout, so
    // the root and this inner container are different views.
    return TextInputFormBinding(view as ConstraintLayout, copyButton, carrotButton, button3, editText, inputTextLayout, toolbar)
    }
    // Branch 15 runs fourteen lookups and forwards eight children to PinVerifyBinding: three
    // buttons, the Group, the PinView, the toolbar and two text views.
    15 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as ConstraintLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // btnVerify, copyButton and pasteButton are three MaterialButtons checked in this order, and
    // they reach the constructor in the same order.
    id = R.id.btnVerify
    val btnVerify = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnVerify == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.copyButton
    val copyButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (copyButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.pasteButton
    val pasteButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (pasteButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // simpleDivider must be a MaterialDivider. It is required but not among the views passed to
    // the binding.
    id = R.id.simpleDivider
    val simpleDivider = ViewBindingUtils.findChildViewById(view, id) as MaterialDivider?
    if (simpleDivider == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // otpGroup is a ConstraintLayout Group. Group is a View subclass with an id, so the same
    // lookup finds it, and it is handed to the binding.
    id = R.id.otpGroup
    val otpGroup = ViewBindingUtils.findChildViewById(view, id) as Group?
    if (otpGroup == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // pinViewVerify must be a com.chaos.view PinView; another input widget at this id throws
    // ClassCastException.
    id = R.id.pinViewVerify
    val pinViewVerify = ViewBindingUtils.findChildViewById(view, id) as PinView?
    if (pinViewVerify == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtDescription
    val txtDescription = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtDescription == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // txtVerifyLabel and txtVerifyOtpSubTitle are checked after txtDescription, so a layout
    // missing all three reports txtDescription.
    id = R.id.txtVerifyLabel
    val txtVerifyLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtVerifyLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtVerifyOtpSubTitle
    val txtVerifyOtpSubTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtVerifyOtpSubTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The arguments after the root are btnVerify, copyButton, pasteButton, otpGroup,
    // pinViewVerify, toolbar, txtLabel, txtDescription. Both MaterialTextViews come last, and
    // their order must match the binding's parameters.
    return PinVerifyBinding(view as ConstraintLayout, btnVerify, copyButton, pasteButton, otpGroup, pinViewVerify, toolbar, txtLabel, txtDescription)
    }
    // Branch 16 checks ten ids, with layoutContent as a ConstraintLayout, and passes btnContinue,
    // carrotButton, edtPin and toolbar to PinEntryBinding.
    16 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as ConstraintLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnContinue
    val btnContinue = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnContinue == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.carrotButton
    val carrotButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (carrotButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // edtPin and edtPinLayout are the TextInputEditText and the TextInputLayout. Both are
    // required, and only edtPin is forwarded.
    id = R.id.edtPin
    val edtPin = ViewBindingUtils.findChildViewById(view, id) as TextInputEditText?
    if (edtPin == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.edtPinLayout
    val edtPinLayout = ViewBindingUtils.findChildViewById(view, id) as TextInputLayout?
    if (edtPinLayout == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // txtErrorLabel is checked between txtLabel and txtTitle, so a layout missing both
    // txtErrorLabel and txtTitle reports txtErrorLabel.
    id = R.id.txtErrorLabel
    val txtErrorLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtErrorLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The constructor argument types are all distinct except the two MaterialButtons btnContinue
    // and carrotButton, whose order must be kept.
    return PinEntryBinding(view as ConstraintLayout, btnContinue, carrotButton, edtPin, toolbar)
    }
    // Branch 17 has branch 16's shape with the button and edit ids renamed. A layout built for
    // branch 16 fails here at btnVerifyPinReenter, the third lookup.
    17 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as ConstraintLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnVerifyPinReenter
    val btnVerifyPinReenter = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnVerifyPinReenter == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.carrotButton
    val carrotButton = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (carrotButton == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // edtVerifyPinReenter and its layout take the place of edtPin and edtPinLayout from branch 16.
    // The TextInputLayout is again required but not passed.
    id = R.id.edtVerifyPinReenter
    val edtVerifyPinReenter = ViewBindingUtils.findChildViewById(view, id) as TextInputEditText?
    if (edtVerifyPinReenter == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.edtVerifyPinReenterLayout
    val edtVerifyPinReenterLayout = ViewBindingUtils.findChildViewById(view, id) as TextInputLayout?
    if (edtVerifyPinReenterLayout == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtErrorLabel
    val txtErrorLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtErrorLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // PinEntryAltBinding receives the same four kinds of views as branch 16's binding, in the same
    // order: button, carrotButton, edit text, toolbar.
    return PinEntryAltBinding(view as ConstraintLayout, btnVerifyPinReenter, carrotButton, edtVerifyPinReenter, toolbar)
    }
    // Branch 18 checks six ids, has no appBar or toolbar, and passes every found view except
    // imgLogo to CarouselBinding.
    18 -> {
    fragment as Fragment
    val view = fragment.requireView()
    // This branch casts the root before any lookup. A root that is not a ConstraintLayout fails
    // here with ClassCastException even when a child id is also missing, whereas every other
    // branch reports the missing id first.
    val carousel: ConstraintLayout = view as ConstraintLayout
    // layoutContent must be a LinearLayout here and is forwarded as the second constructor
    // argument.
    var id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as LinearLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnCreateAccount
    val btnCreateAccount = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnCreateAccount == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnLoginAfterRegister
    val btnLoginAfterRegister = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnLoginAfterRegister == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // ciIndicator must be a me.relex CircleIndicator3 and is passed together with vpPages, a
    // ViewPager2, in that order.
    id = R.id.ciIndicator
    val ciIndicator = ViewBindingUtils.findChildViewById(view, id) as CircleIndicator3?
    if (ciIndicator == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // imgLogo is required to exist but is left out of the constructor call.
    id = R.id.imgLogo
    val imgLogo = ViewBindingUtils.findChildViewById(view, id) as AppCompatImageView?
    if (imgLogo == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.vpPages
    val vpPages = ViewBindingUtils.findChildViewById(view, id) as ViewPager2?
    if (vpPages == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // The first argument is the carousel local that was cast earlier, not a cast made at this
    // point, so no cast can fail on this line.
    return CarouselBinding(carousel, layoutContent, btnCreateAccount, btnLoginAfterRegister, ciIndicator, vpPages)
    }
    // Branch 19 checks nine ids, with layoutContent as a FrameLayout, and passes btnNext,
    // countryCodePicker, edtCountryCode, toolbar and txtTitle to CountryPhoneBinding.
    19 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as FrameLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnNext
    val btnNext = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnNext == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // countryCodePicker must be a com.hbb20 CountryCodePicker. The binding holds the picker and
    // the edtCountryCode text field as separate references.
    id = R.id.countryCodePicker
    val countryCodePicker = ViewBindingUtils.findChildViewById(view, id) as CountryCodePicker?
    if (countryCodePicker == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // countryCodeView is a TextInputLayout. It is checked between the picker and the edit text and
    // is not forwarded.
    id = R.id.countryCodeView
    val countryCodeView = ViewBindingUtils.findChildViewById(view, id) as TextInputLayout?
    if (countryCodeView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.edtCountryCode
    val edtCountryCode = ViewBindingUtils.findChildViewById(view, id) as TextInputEditText?
    if (edtCountryCode == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // txtTitle is forwarded here while txtLabel is not. Both are MaterialTextView, so passing the
    // wrong one would still compile.
    return CountryPhoneBinding(view as ConstraintLayout, btnNext, countryCodePicker, edtCountryCode, toolbar, txtTitle)
    }
    // Branch 20 runs fourteen lookups and forwards seven views to PinCodeBinding: two buttons, the
    // PinView, the toolbar, txtDescription, txtResendCountdown and txtYourPhone.
    20 -> {
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.layoutContent
    val layoutContent = ViewBindingUtils.findChildViewById(view, id) as ConstraintLayout?
    if (layoutContent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnVerify
    val btnVerify = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnVerify == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.btnResendPinCode
    val btnResendPinCode = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (btnResendPinCode == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.simpleDivider
    val simpleDivider = ViewBindingUtils.findChildViewById(view, id) as MaterialDivider?
    if (simpleDivider == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // pinGroup is a ConstraintLayout Group that must exist at this id, but unlike otpGroup in
    // branch 15 it is not passed to the binding.
    id = R.id.pinGroup
    val pinGroup = ViewBindingUtils.findChildViewById(view, id) as Group?
    if (pinGroup == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.pinView
    val pinView = ViewBindingUtils.findChildViewById(view, id) as PinView?
    if (pinView == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtDescription
    val txtDescription = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtDescription == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtEnterPinCode
    val txtEnterPinCode = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtEnterPinCode == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // txtResendCountdown is cast to MaterialButton, not MaterialTextView. The layout must
    // therefore declare a MaterialButton or a subclass at this id; a MaterialTextView there throws
    // ClassCastException.
    id = R.id.txtResendCountdown
    val txtResendCountdown = ViewBindingUtils.findChildViewById(view, id) as MaterialButton?
    if (txtResendCountdown == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // txtCountdown is a MaterialTextView and is checked right after txtResendCountdown. Only the
    // latter reaches the binding.
    id = R.id.txtCountdown
    val txtCountdown = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtCountdown == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtYourPhone
    val txtYourPhone = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtYourPhone == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtResendLabel
    val txtResendLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtResendLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // Argument order is btnVerify, btnResendPinCode, pinView, toolbar, txtDescription,
    // txtResendCountdown, txtYourPhone. Note that three MaterialButtons appear among them,
    // counting txtResendCountdown.
    return PinCodeBinding(view as ConstraintLayout, btnVerify, btnResendPinCode, pinView, toolbar, txtDescription, txtResendCountdown, txtYourPhone)
    }
    else -> {
    // Every bindingIndex outside 0 to 20 lands in this branch, which expects a Fragment with six
    // ids and builds PinSimpleBinding. An unintended index therefore does not fail on its own. It
    // surfaces as a missing-view or cast error against this layout, or as a binding of an
    // unexpected class.
    fragment as Fragment
    val view = fragment.requireView()
    var id = R.id.appBar
    val appBar = ViewBindingUtils.findChildViewById(view, id) as AppBarLayout?
    if (appBar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // pinViewCurrent must be a com.chaos.view PinView and is the first child forwarded to the
    // binding.
    id = R.id.pinViewCurrent
    val pinViewCurrent = ViewBindingUtils.findChildViewById(view, id) as PinView?
    if (pinViewCurrent == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.toolbar
    val toolbar = ViewBindingUtils.findChildViewById(view, id) as MaterialToolbar?
    if (toolbar == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtLabel
    val txtLabel = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtLabel == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtDescription
    val txtDescription = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtDescription == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    id = R.id.txtTitle
    val txtTitle = ViewBindingUtils.findChildViewById(view, id) as MaterialTextView?
    if (txtTitle == null)
    { val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $name") }
    // PinSimpleBinding gets the root, pinViewCurrent, toolbar and txtDescription. appBar, txtLabel
    // and txtTitle must exist for the branch to return but are not passed on.
    return PinSimpleBinding(view as ConstraintLayout, pinViewCurrent, toolbar, txtDescription)
}
}
}
}
