/*
 * A one-argument callback whose mode decides how its value is read. Mode 0 takes a Throwable, logs
 * it and shows the message; any other mode takes a retrofit Response and only shows the message.
 */
package app.payment5;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger3;
import app.share.ComponentContainer;

public final class PaidNotifyHandler implements Function1 {
   public final int mode;
   public final ComponentContainer owner;
   public final String message;

   public PaidNotifyHandler(ComponentContainer view, String msg, int kind) {
      this.mode = kind;
      this.owner = view;
      this.message = msg;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.mode) {
         case 0: {
            Throwable t = (Throwable) value;
            Logger3.tree.error(t, "sendPaidNotify");
            // overlayHolder may be null, in which case nothing is shown; the other branch behaves
            // the same way.
            OverlayHolder ol = (OverlayHolder) owner.overlayHolder;
            if (ol != null) ol.showMessage(message);
            return Unit.INSTANCE;
         }
         default: {
            Response response = (Response) value;
            OverlayHolder ol = (OverlayHolder) owner.overlayHolder;
            if (ol != null) ol.showMessage(message);
            return Unit.INSTANCE;
         }
      }
   }
}
