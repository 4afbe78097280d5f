/*
 * Renders one of many small pieces of screen UI, chosen by an integer switch, with each piece
 * wired to the same click callback. One class serves as the composable body for top bars,
 * navigation and icon buttons, text and primary buttons, a padded box and two paragraphs with an
 * inline link. Top-bar cases build a second instance of this class with a lower switch value and
 * pass it, remembered, as their navigation slot, so switch 1 draws a bar whose icon comes from
 * switch 0. Every call must pass a Composer as the first argument and a Number of change flags as
 * the second.
 */
package app.faq

import app.compose.screens.ComposableLambdaCache
import app.compose.screens.ComposableLambdaPair
import app.design.ActionButton
import app.design.ModifierExtensions
import app.design.StringResources
import app.design.UnitConverter
import app.util.DialogButton
import app.foundation.PaddingModifiers
import app.graphics.ColorHolder
import app.map.CloseSnackbarComposable
import app.material.ChipColorSelector
import app.material.ChipTheme
import app.material.ColorScheme
import app.material.ContentType
import app.material.Texts
import app.material.TopBars
import app.node.NodeOperations
import app.parking.ClickHandler
import app.parking.KeyPageComposables
import app.photo.ErrorComposables
import app.photo.PreviewComposables
import app.photo.ShutterComposables
import app.photo.ToolbarComposables
import app.promotion.FallbackComposables
import app.promotion.PromotionComposables2
import app.redeem.ComposableSingletons
import app.rfid.binding.RfidComposables
import androidx.compose.runtime.Composer
import app.compose.ComposerEmpty
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import app.runtime.lambda.ComposableLambda
import app.shape.RoundedCorners
import text.style.AnnotatedText
import app.text.ClickableLink
import app.text.LinkListener
import app.text.LinkStyles
import app.text.TextSpanStyle
import app.text.font.FontWeights
import app.text.style.LetterSpacing
import app.text.style.TextAlignment
import app.theme.ColorPalette
import app.ui.Alignments
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer
import app.util.ComposeHelpers

/**
 * Implements a two-argument function so it can be handed to ComposableLambda.rememberLambda.
 * action is the callback each branch hands to a button, icon or link, and switchId picks the
 * branch. Any value outside 0 to 28 falls to the else branch.
 */
class FaqContentLambda(
   @JvmField val action: Function0<Unit>,
   @JvmField val switchId: Int
) : Function2<Any?, Any?, Any?> {

   /**
    * Returns Unit on every path, so the result carries no data. All output is emitted through the
    * composer as side effects.
    */
   override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
      // This is the sentinel that the two link branches compare by identity against
      // rememberedValue, to tell whether a click handler has been stored yet.
      val empty = ComposerEmpty.value
      val modifier = ModifierCompanion.instance
      // Both arguments arrive untyped, so a non-Composer first argument or a non-Number second
      // argument fails with a cast exception. The flag test keeps only the two low bits: flags of
      // 6 give 6 and 3 = 2, so skipping is allowed, while 7 gives 3 and the body always runs.
      val composer = composerObject as Composer
      // Nothing changed and the composer may skip: jump over this group
      if (((changedFlags as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping()) {
         (composer as ComposerImpl).skipToGroupEnd()
         // Returning here skips every branch below, so nothing new is emitted for this group.
         return Unit
      }
      // Branches pair up as 0/1, 3/4, 5/6, 8/9, 10/11, 13/14 and 18/19. In each pair the higher
      // case constructs FaqContentLambda(action, lower) for its navigation slot, and each pair
      // passes its own constant key to rememberLambda.
      when (this.switchId) {
         0 -> ActionButton.navigationIcon(0, 1, composer, null, this.action)
         // The nested instance shares this.action, so the bar's navigation icon runs the same
         // callback as the other branches.
         1 -> TopBars.topAppBar(FaqComposables.title, null, ComposableLambda.rememberLambda(1228565713, composer, FaqContentLambda(this.action, 0)), null, 0.0f, null, null, composer, 390, 250)
         2 -> {
            // The action goes into the modifier chain here, built on the clip to
            // RoundedCorners.shape(8), rather than into Texts.text, which takes no callback in
            // this call.
            val it = androidx.compose.foundation.BackgroundKt.d(ModifierExtensions.clip(modifier, RoundedCorners.shape(8)), false, null, this.action, 7)
            Texts.text(StringResources.string(composer, 2131952247), it, ColorPalette.actionText, 0L, null, FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131032)
         }

         3 -> {
            val icon = ComposableSingletons.icon
            // The icon-button branches 3, 8, 10, 12, 15, 16, 17, 21 and 22 differ only in the icon
            // object they read. action is always the first argument.
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         4 -> ComposableSingletons.title.let { title ->
            TopBars.centeredTopAppBar(title, null, ComposableLambda.rememberLambda(812657508, composer, FaqContentLambda(this.action, 3)), null, 0.0f, null, null, composer, 390, 250)
         }

         5 -> ActionButton.navigationIcon(0, 1, composer, null, this.action)
         6 -> {
            val title = RfidComposables.title
            val navigationIcon = ComposableLambda.rememberLambda(-2077173351, composer, FaqContentLambda(this.action, 5))
            val height = ContentType.height
            val containerColor = ColorHolder.background
            val contentColor = ColorHolder.foreground
            val localColorScheme = ChipColorSelector.local
            // Colors start from the scheme read out of the ChipColorSelector.local composition
            // local. copy then sets the first slot to the background color and the remaining four
            // to the foreground color.
            TopBars.topAppBar(title, null, navigationIcon, null, 0.0f, null, ContentType.colors((composer as ComposerImpl).consume(localColorScheme) as ColorScheme).copy(containerColor, contentColor, contentColor, contentColor, contentColor), composer, 390, 186)
         }

         // The full-width primary button receives action directly as its click callback.
         7 -> ActionButton.primaryButton(
            androidx.compose.foundation.layout.PaddingKt.k(PaddingModifiers.insetsPadding(androidx.compose.foundation.layout.SizeKt.c(modifier, 1.0f)), 20),
            0L,
            null,
            StringResources.string(composer, 2131951757),
            0L,
            this.action,
            composer,
            0
         )

         8 -> {
            val icon = ComposableLambdaCache.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         9 -> ComposableLambdaCache.title.let { title ->
            TopBars.centeredTopAppBar(title, null, ComposableLambda.rememberLambda(-202805684, composer, FaqContentLambda(this.action, 8)), null, 0.0f, null, null, composer, 390, 250)
         }

         10 -> {
            val icon = ComposableLambdaPair.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         11 -> TopBars.centeredTopAppBar(ComposableLambdaPair.title, null, ComposableLambda.rememberLambda(-1104243739, composer, FaqContentLambda(this.action, 10)), null, 0.0f, null, null, composer, 390, 250)
         12 -> {
            val icon = PromotionComposables2.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         // Uses the secondary navigation icon, unlike branches 0, 5 and 18, which call
         // navigationIcon.
         13 -> ActionButton.secondaryNavigationIcon(0, 1, composer, null, this.action)
         14 -> TopBars.centeredTopAppBar(FallbackComposables.title, null, ComposableLambda.rememberLambda(-1558123507, composer, FaqContentLambda(this.action, 13)), null, 0.0f, null, null, composer, 390, 250)
         15 -> {
            val icon = CloseSnackbarComposable.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         16 -> {
            val icon = PreviewComposables.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         17 -> {
            val icon = ToolbarComposables.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         18 -> ActionButton.navigationIcon(0, 1, composer, null, this.action)
         19 -> TopBars.topAppBar(ShutterComposables.title, null, ComposableLambda.rememberLambda(-1880801618, composer, FaqContentLambda(this.action, 18)), null, 0.0f, null, null, composer, 390, 250)
         20 -> {
            val boxModifier = PaddingModifiers.insetsPadding(androidx.compose.foundation.layout.PaddingKt.l(modifier, 20, 16))
            // The measure policy places content at Alignments.topStart. The modifier is
            // materialized against the composer before the node is started.
            val measurePolicy = DialogButton.measurePolicy(Alignments.topStart, false)
            val composerImpl = composer as ComposerImpl
            val compositeKeyHash = composerImpl.compositeKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, boxModifier)
            val nodeFactory = NodeOperations.nodeFactory
            // Emit the box layout node and apply its measure policy, locals and modifier
            composerImpl.startReusableNode()
            // On first composition inserting is true and a new node is created from nodeFactory.
            // On later passes the existing node is reused, and only the setters below update it.
            if (composerImpl.inserting) {
               composerImpl.createNode(nodeFactory)
            } else {
               composerImpl.useNode()
            }
            Updater.set(composer, measurePolicy, NodeOperations.setMeasurePolicy)
            Updater.set(composer, localMap, NodeOperations.setLocalMap)
            // The key hash is written only when inserting or when the remembered value differs
            // from the current hash, so an unchanged box skips that write.
            val setKeyHash = NodeOperations.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
               ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            Updater.set(composer, materialized, NodeOperations.setModifier)
            // Because it is emitted after the node setup and before endGroup, the text button
            // becomes the box's only child.
            ActionButton.textButton(null, StringResources.string(composer, 2131951847), 0L, false, this.action, composer, 0, 13)
            // endGroup(true) closes the node group opened by startReusableNode. Removing or
            // reordering it would leave the composer's groups unbalanced.
            composerImpl.endGroup(true)
         }

         21 -> {
            val icon = ErrorComposables.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         22 -> {
            val icon = KeyPageComposables.icon
            ChipTheme.iconButton(this.action, null, false, null, null, icon, composer, 196608, 30)
         }

         23 -> {
            // The text-button branches 23, 24, 26 and 28 differ only in the string resource used
            // as the label.
            val label = StringResources.string(composer, 2131952001)
            ActionButton.textButton(null, label, 0L, false, this.action, composer, 0, 13)
         }

         24 -> {
            val label = StringResources.string(composer, 2131952005)
            ActionButton.textButton(null, label, 0L, false, this.action, composer, 0, 13)
         }

         25 -> {
            val fillWidth = androidx.compose.foundation.layout.SizeKt.c(modifier, 1.0f)
            val buttonLabel = KeyPageComposables.buttonLabel
            // The button takes action first and gets its label content from
            // KeyPageComposables.buttonLabel.
            ChipTheme.button(this.action, fillWidth, false, null, null, null, null, null, null, buttonLabel, composer, 805306416, 508)
         }

         26 -> {
            val label = StringResources.string(composer, 2131951992)
            ActionButton.textButton(null, label, 0L, false, this.action, composer, 0, 13)
         }

         27 -> {
            val composerImpl = composer as ComposerImpl
            // Opens the outer of three nested replace groups. The endGroup calls below close them
            // innermost first: after the handler, after the link, and after the trailing text is
            // built.
            composerImpl.startReplaceGroup(942780623)
            val builder = AnnotatedText()
            builder.append(StringResources.string(composerImpl, 2131951993))
            composerImpl.startReplaceGroup(942784671)
            val linkStyles = LinkStyles(TextSpanStyle(ColorPalette.linkText, 0L, null, null, null, null, null, 0L, null, null, null, 0L, LetterSpacing.link, null, 61438), null, null, null)
            composerImpl.startReplaceGroup(551030295)
            // The handler is rebuilt only when action differs from the last composition or nothing
            // is stored yet. Otherwise the stored ClickHandler instance is reused, so the link
            // keeps a stable listener.
            val actionChanged = composerImpl.changed(this.action)
            var remembered = composerImpl.rememberedValue()
            if (actionChanged || remembered === empty) {
               remembered = ClickHandler(this.action, 0)
               composerImpl.updateRememberedValue(remembered)
            }
            val listener = remembered as LinkListener
            composerImpl.endGroup(false)
            // pushLink returns an index that pop later uses to close the link. Everything appended
            // in between carries linkStyles and the remembered listener.
            val index = builder.pushLink(ClickableLink("faq", linkStyles, listener))

            // Because pop sits in a finally block, the link is closed right after the middle
            // string, so the suffix appended next is not part of the link.
            try {
               builder.append(StringResources.string(composerImpl, 2131952178))
            } finally {
               builder.pop(index)
            }

            composerImpl.endGroup(false)
            builder.append(StringResources.string(composerImpl, 2131952855))
            // The built text reads prefix, linked middle, suffix, and only the middle carries the
            // link.
            val text = builder.build()
            composerImpl.endGroup(false)
            val fillWidth = androidx.compose.foundation.layout.SizeKt.c(modifier, 1.0f)
            val fontSize = UnitConverter.sp(16)
            val lineHeight = UnitConverter.sp(24)
            // The paragraph is drawn at 16 sp with a 24 sp line height, using the modifier built
            // from modifier and 1.0f.
            Texts.annotatedText(text, fillWidth, 0L, fontSize, null, null, null, 0L, null, TextAlignment(3), lineHeight, 0, false, 0, 0, null, null, null, composerImpl, 3120, 6, 260596)
         }

         28 -> {
            val label = StringResources.string(composer, 2131951987)
            ActionButton.textButton(null, label, 0L, false, this.action, composer, 0, 13)
         }

         else -> {
            // This is the same paragraph as branch 27, but with a different opening string, its
            // own group keys, and a ClickHandler built with 1 instead of 0. It also catches any
            // switchId not listed above, including negative values.
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1610586649)
            val builder = AnnotatedText()
            builder.append(StringResources.string(composerImpl, 2131951988))
            composerImpl.startReplaceGroup(-1610582875)
            val linkStyles = LinkStyles(TextSpanStyle(ColorPalette.linkText, 0L, null, null, null, null, null, 0L, null, null, null, 0L, LetterSpacing.link, null, 61438), null, null, null)
            composerImpl.startReplaceGroup(-832235102)
            val actionChanged = composerImpl.changed(this.action)
            var remembered = composerImpl.rememberedValue()
            if (actionChanged || remembered === empty) {
               remembered = ClickHandler(this.action, 1)
               composerImpl.updateRememberedValue(remembered)
            }
            val listener = remembered as LinkListener
            composerImpl.endGroup(false)
            val index = builder.pushLink(ClickableLink("faq", linkStyles, listener))

            try {
               builder.append(StringResources.string(composerImpl, 2131952178))
            } finally {
               builder.pop(index)
            }

            composerImpl.endGroup(false)
            builder.append(StringResources.string(composerImpl, 2131952855))
            val text = builder.build()
            composerImpl.endGroup(false)
            val fillWidth = androidx.compose.foundation.layout.SizeKt.c(modifier, 1.0f)
            val fontSize = UnitConverter.sp(16)
            val lineHeight = UnitConverter.sp(24)
            Texts.annotatedText(text, fillWidth, 0L, fontSize, null, null, null, 0L, null, TextAlignment(3), lineHeight, 0, false, 0, 0, null, null, null, composerImpl, 3120, 6, 260596)
         }
      }
      // Every branch reaches this return; only the skip path returns earlier.
      return Unit
   }
}
