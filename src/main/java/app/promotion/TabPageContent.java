/*
 * Text content for the promotion tabs. Kind 0 and every other kind each draw their own string
 * resource. The ComposeState receiver is cast but never read. The two shared instances are created
 * once, and invoke only branches on the kind fixed at construction.
 */
package app.promotion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.content.ComposableContent;
import app.layout.ComposeState;
import app.material.SnackbarHost;
import app.util.DeviceIdProvider;

import kotlin.Unit;

public final class TabPageContent implements ComposableContent {
  public static final TabPageContent rentalTabContent;
  public static final TabPageContent voucherTabContent;
  public final int kind;

  static {
    // rentalTabContent is kind 1 and so takes the default branch. voucherTabContent is kind 0.
    rentalTabContent = new TabPageContent(1);
    voucherTabContent = new TabPageContent(0);
  }

  public TabPageContent(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object o, Object o_1, Object o_2) {
    ComposeState content = (ComposeState) o;
    Composer it = (Composer) o_1;
    int $changed = ((Number) o_2).intValue();
    switch (this.kind) {
      case 0:
        // This test checks only bits 4 and 0, and the receiver's flags are ignored. Example: flags
        // 16 give 16 & 17 = 16, so the group is skipped if the composer allows it. Flags 17 give
        // 17, so the text is drawn.
        if (($changed & 17) == 16 && ((ComposerImpl) it).getSkipping()) {
          ((ComposerImpl) it).skipToGroupEnd();
        } else {
          SnackbarHost.text(DeviceIdProvider.getString2(it, 2131951925), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
              0, null, null, it, 0, 0, 131070);
        }
        break;
      // Any kind other than 0 draws this second string.
      default:
        if (($changed & 17) == 16 && ((ComposerImpl) it).getSkipping()) {
          ((ComposerImpl) it).skipToGroupEnd();
        } else {
          SnackbarHost.text(DeviceIdProvider.getString2(it, 2131953049), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
              0, null, null, it, 0, 0, 131070);
        }
        break;
    }
    return Unit.INSTANCE;
  }
}
