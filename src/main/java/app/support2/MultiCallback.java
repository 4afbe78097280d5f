/*
 * One object serves many callback interfaces. The field kind picks the branch taken in e, n and
 * onMenuItemClick, while the other methods ignore kind and act only on target. Every path casts
 * target to the type its branch expects, so each kind must be paired with a target of the matching
 * type and with the matching method, or a ClassCastException follows. The branches cover a fetch
 * from FlagValueSupplier, a gzip JSON POST over HttpURLConnection, content commits into an edit
 * text, camera completers, route polyline decoding, getPrime requests and menu and button
 * handlers.
 */
package app.support2;

import F9.o_2;
import F9.q_2;

import Z2.y1_2;

import Za.q0_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.u1_2;
import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.Z_2;
import androidx.camera.core.impl.a0_2;

import analytics.EventLogger;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;
import com.hbb20.t_2;
import com.lanvoza.account.settings.AccountSettingsFragment;
import com.lanvoza.authentication.email.CheckEmailFragment;
import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.authentication.phone.CheckPhoneNumberFragment;
import com.lanvoza.model.domain.PathPolyline;

import app.util.E5_2;
import app.util.F6_2;
import app.util.i0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.core2.b3_2;

import listener.FragmentActionListener;

import n2.Y_2;

import nd.p_2;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;

import payment.PrimeCallback;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.api.TPDLinePay;
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay;

import app.support3.FlagValueSupplier;

import app.share.A_2;
import app.share.C_2;
import app.share.E_2;
import app.share.F_2;
import app.share.H_2;
import app.share.f0_2;
import app.share.n_2;
import app.share.u0_2;

import we.x_2;

public final class MultiCallback implements nd.i_2, u1_2, O1.i_2, G.a_2, Z_2, SuccessContinuation, p_2, t_2 {
   /**
    * A value that no switch lists runs that switch's default branch, which then casts target to
    * the default branch's own type.
    */
   public final int kind;
   /**
    * Set once at construction. Each branch casts it to the type it needs.
    */
   public final Object target;

   public MultiCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind to 10, the n branch that passes a new E_2 wrapping the completer to
    * captureTarget.b.
    */
   public MultiCallback(F_2 pipeline, J_2 captureTarget) {
      this.kind = 10;
      this.target = captureTarget;
   }

   @Override
   public void a(Bd.a_2 emitter) {
      // A socket timeout, any other IOException and an IllegalStateException all deliver FALSE
      // through emitter.a as an ordinary value, so the receiver can't tell them apart from a
      // fetched FALSE.
      try {
         emitter.a(FlagValueSupplier.fetch());
      } catch (SocketTimeoutException e) {
         emitter.a(Boolean.FALSE);
      } catch (IOException | IllegalStateException e) {
         emitter.a(Boolean.FALSE);
      } catch (Exception e) {
         // Other exceptions go to emitter.b first. E5_2.b gets the exception only when emitter.b
         // returns false.
         if (!emitter.b(e)) {
            E5_2.b(e);
         }
      }
   }

   /**
    * With TRUE, returns a future built from resultListener's future and bounded by the timeout in
    * pipeline.g. With FALSE or null, returns G.l_2.c at once. Boolean.TRUE.equals keeps a null
    * value from throwing.
    */
   @Override
   public r8.d_2 apply(Object value) {
      Boolean shouldWait = (Boolean) value;
      F_2 pipeline = (F_2) this.target;
      r8.d_2 future;
      if (Boolean.TRUE.equals(shouldWait)) {
         long timeoutNanos = pipeline.g;
         com.google.firebase.messaging.i_2 resultCheck = new com.google.firebase.messaging.i_2(24);
         // pipeline.g is in nanoseconds, and toMillis truncates. So 2,500,000,000 ns gives 2500
         // ms, and anything under 1,000,000 ns gives 0.
         long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
         H_2 resultListener = new H_2(resultCheck);
         v.i_2 cameraControl = pipeline.d;
         cameraControl.a(resultListener);
         n_2 removeListener = new n_2(2, cameraControl, resultListener);
         O1.k resultFuture = resultListener.b;
         resultFuture.b.d(removeListener, cameraControl.b);
         future = F6_2.b(new D8.a_2(resultFuture, pipeline.c, timeoutMillis, 2));
      } else {
         future = G.l_2.c;
      }
      return future;
   }

   /**
    * Posts the batch in request.b as gzip-compressed JSON to request.a and returns a D_2 holding
    * the status code, a redirect URL and a value read from a 200 body. Connection failures while
    * sending become 500, and encoding or other IO failures while sending become 400. Failures
    * after the body is sent are thrown.
    */
   public D_2 b(Object value) throws IOException {
      x6.b_2 request = (x6.b_2) value;
      x6.c_2 backend = (x6.c_2) this.target;
      URL url = request.a;
      if (Log.isLoggable(i0_2.c("CctTransportBackend"), 4)) {
         String.format("Making request to: %s", url);
      }
      HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
      // The connect timeout is fixed at 30 s. The read timeout comes from backend.g, in
      // milliseconds, as setReadTimeout expects.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(backend.g);
      connection.setDoOutput(true);
      // Redirects are not followed, so a 301, 302 or 307 comes back with its Location header as a
      // URL in the result.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = request.c;
      if (apiKey != null) {
         connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      // Only failures while sending the body are mapped to a status code here.
      try (OutputStream outputStream = connection.getOutputStream();
           OutputStream stream = new GZIPOutputStream(outputStream)) {
         q4.b_2 encoderHolder = backend.a;
         y6.m_2 batch = request.b;
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
         U8.d_2 settings = (U8.d_2) encoderHolder.b;
         U8.e_2 encoder = new U8.e_2(writer, settings.a, settings.b, settings.c, settings.d);
         encoder.h(batch);
         encoder.j();
         // Flushing pushes the buffered text into the gzip stream. Leaving the try block then
         // closes that stream, which writes the gzip trailer. This has to happen before
         // getResponseCode reads the reply, or the body sent would be an incomplete gzip stream.
         encoder.b.flush();
      } catch (ConnectException | UnknownHostException e) {
         i0_2.c("CctTransportBackend");
         // The catch order matters: both exceptions are IOExceptions, so they must be caught
         // before the next clause to be reported as 500 rather than 400.
         return new D_2(500, null, 0L);
      } catch (EncodingException | IOException e) {
         i0_2.c("CctTransportBackend");
         return new D_2(400, null, 0L);
      }

      // From here on no failure is mapped to a code. IOExceptions from getResponseCode,
      // getInputStream or reading the body propagate out of b.
      int responseCode = connection.getResponseCode();
      if (Log.isLoggable(i0_2.c("CctTransportBackend"), 4)) {
         String.format("Status Code: %d", responseCode);
      }
      i0_2.b("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
      i0_2.b("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
      if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
         if (responseCode != 200) {
            // Any other status, such as 404 or 503, returns at once with no URL, 0 as the third
            // value and the body unread.
            return new D_2(responseCode, null, 0L);
         }
         // The reply is unzipped only when the server labels it gzip. Accept-Encoding asks for
         // gzip, but a plain body is read as it is.
         try (InputStream inputStream = connection.getInputStream();
              InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                    ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestMillis = y6.u_2.a(new BufferedReader(new InputStreamReader(stream))).a;
            return new D_2(responseCode, null, nextRequestMillis);
         }
      }
      String location = connection.getHeaderField("Location");
      return new D_2(responseCode, new URL(location), 0L);
   }

   /**
    * Inserts the content from contentInfo into the AppCompatEditText target. Returns true only
    * when Y_2.j returns null. When c() fails on API 25 or later with bit 0 of flags set, the
    * method returns false before anything is inserted.
    */
   public boolean c(q0_2 contentInfo, int flags, Bundle extras) {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean committed = false;
      // Bit 0 decides: flags 1 or 3 enter this block, while flags 0 or 2 skip it. On API 24 and
      // below the block is skipped whatever the flags are.
      if (sdkInt >= 25 && (flags & 1) != 0) {
         try {
            ((s2.h_2) contentInfo.a).c();
         } catch (Exception e) {
            return committed;
         }
         Parcelable parcelable = (Parcelable) ((s2.h_2) contentInfo.a).f();
         // The Bundle is copied, or created when it is null, so adding the parcelable never alters
         // the caller's extras.
         if (extras == null) {
            extras = new Bundle();
         } else {
            extras = new Bundle(extras);
         }
         extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
      }
      android.content.ClipDescription description = ((s2.h_2) contentInfo.a).getDescription();
      s2.h_2 info = (s2.h_2) contentInfo.a;
      ClipData data = new ClipData(description, new ClipData.Item(info.a()));
      n2.c_2 builder;
      // API 31 and later use y1_2, and earlier levels fill an n2.d_2 directly. Both get the same
      // ClipData and 2. info.d() and extras are then applied through the shared builder.
      if (sdkInt >= 31) {
         builder = new y1_2(data, 2);
      } else {
         n2.d_2 compatBuilder = new n2.d_2();
         builder = compatBuilder;
         compatBuilder.b = data;
         compatBuilder.c = 2;
      }
      builder.d(info.d());
      builder.c(extras);
      n2.g_2 payload = builder.a();
      if (Y_2.j((AppCompatEditText) this.target, payload) == null) {
         committed = true;
      }
      return committed;
   }

   /**
    * Hands the image from imageReader.e to zslControl.b.A when there is one, and does nothing for
    * a null image. An IllegalStateException from the reader is caught, so it never leaves this
    * callback.
    */
   @Override
   public void d(a0_2 imageReader) {
      u0_2 zslControl = (u0_2) this.target;
      try {
         C.Z_2 image = imageReader.e();
         if (image != null) {
            zslControl.b.A(image);
         }
      } catch (IllegalStateException e) {
         e.getMessage();
         com.bumptech.glide.d_2.c("ZslControlImpl");
      }
   }

   @Override
   public void e(Ad.f_2 emitter) {
      // Only kinds 0 and 1 check emitter.isDisposed; kind 2 and the default call getPrime without
      // that check. Each source gets its own pair of PrimeCallback kinds: 0 and 1 for TPDCard, 2
      // and 3 for TPDLinePay, 4 and 5 for TPDPlusPay.
      switch (this.kind) {
         case 0:
            if (!emitter.isDisposed()) {
               ArrayList routeLines = new ArrayList<>();
               // Walks each route's "legs" and each leg's "steps", decodes every step's "polyline"
               // "points" string and adds the points to routePoints. routeLines is emitted even
               // when an IllegalStateException stopped the walk partway.
               o_2 routes = ((PathPolyline) this.target).getRoutes();
               try {
                  for (int routeIndex = 0; routeIndex < routes.a.size(); routeIndex++) {
                     o_2 legs = (o_2) ((q_2) routes.a.get(routeIndex)).h().a.get("legs");
                     ArrayList routePoints = new ArrayList<>();
                     for (int legIndex = 0; legIndex < legs.a.size(); legIndex++) {
                        o_2 steps = (o_2) ((q_2) legs.a.get(legIndex)).h().a.get("steps");
                        for (int stepIndex = 0; stepIndex < steps.a.size(); stepIndex++) {
                           String encoded = ((q_2) steps.a.get(stepIndex)).h().r("polyline").h().r("points").m();
                           ArrayList decoded = new ArrayList<>();
                           int length = encoded.length();
                           int index = 0;
                           // Latitude and longitude restart at 0 for each step's string and
                           // accumulate deltas, so every point after the first is relative to the
                           // one before it.
                           int latitude = 0;
                           int longitude = 0;
                           // Encoded polyline: 5-bit chunks offset by 63, coordinates scaled by 1e5.
                           while (index < length) {
                              int result = 0;
                              int shift = 0;
                              int chunk;
                              // A chunk of 32 or more has bit 5 set, which means more chunks
                              // follow. Each chunk's low 5 bits are placed 5 bits above the
                              // previous chunk's bits.
                              do {
                                 chunk = encoded.charAt(index++) - 63;
                                 result |= (chunk & 0x1f) << shift;
                                 shift += 5;
                              } while (chunk >= 32);
                              // The lowest bit carries the sign. For example, "A" gives chunk 2,
                              // an even result and delta +1, while "@" gives chunk 1, odd, so the
                              // delta is ~0 = -1. So "A@" decodes to (0.00001, -0.00001).
                              latitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                              result = 0;
                              shift = 0;
                              do {
                                 chunk = encoded.charAt(index++) - 63;
                                 result |= (chunk & 0x1f) << shift;
                                 shift += 5;
                              } while (chunk >= 32);
                              longitude += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
                              decoded.add(new LatLng(latitude / 100000.0, longitude / 100000.0));
                           }
                           for (int i = 0; i < decoded.size(); i++) {
                              routePoints.add(new LatLng(((LatLng) decoded.get(i)).latitude, ((LatLng) decoded.get(i)).longitude));
                           }
                        }
                        routeLines.add(routePoints);
                     }
                  }
               } catch (IllegalStateException e) {
                  // Malformed route data: emit what was parsed so far.
               }
               emitter.c(routeLines);
            }
            return;
         case 1:
            if (!emitter.isDisposed()) {
               PrimeCallback successCallback = new PrimeCallback(emitter, 0);
               TPDCard card = (TPDCard) this.target;
               // Only registers the two callbacks on card. Unlike kind 2 and the default, nothing
               // here calls getPrime.
               card.onSuccessCallback(successCallback);
               card.onFailureCallback(new PrimeCallback(emitter, 1));
            }
            return;
         case 2: {
            PrimeCallback successCallback = new PrimeCallback(emitter, 2);
            PrimeCallback failureCallback = new PrimeCallback(emitter, 3);
            ((TPDLinePay) this.target).getPrime(successCallback, failureCallback);
            return;
         }
         default: {
            PrimeCallback successCallback = new PrimeCallback(emitter, 4);
            PrimeCallback failureCallback = new PrimeCallback(emitter, 5);
            ((TPDPlusPay) this.target).getPrime(successCallback, failureCallback);
            return;
         }
      }
   }

   /**
    * Enables the next button when valid is true and disables it otherwise, reaching the button
    * through the fragment's requireBinding.
    */
   public void f(boolean valid) {
      x_2[] properties = CheckPhoneNumberFragment.bindingProperties;
      ((CheckPhoneNumberFragment) this.target).requireBinding().nextButton.setEnabled(valid);
   }

   /**
    * Each branch hands completer to another object and returns a String label. Only kind 9
    * completes it here, with null, after calling c() on the C_2 target's b.i. Unlisted kinds such
    * as 7 or 11 take the default branch and need a v.g_2 target.
    */
   @Override
   public Object n(O1.h_2 completer) {
      switch (this.kind) {
         case 6: {
            v.i_2 cameraControl = (v.i_2) this.target;
            Z5.f_2 task = new Z5.f_2(25, cameraControl, completer);
            // The completer travels inside task and is used on the executor cameraControl.b, not
            // on the calling thread, so the label may be returned before the task has run.
            cameraControl.b.execute(task);
            return "updateSessionConfigAsync";
         }
         case 8: {
            A_2 preCapture = (A_2) this.target;
            preCapture.a.g.e(completer);
            preCapture.b.b = true;
            return "AePreCapture";
         }
         case 9: {
            ((C_2) this.target).b.i.c();
            completer.a(null);
            return "invokePostCaptureFuture";
         }
         case 10: {
            E_2 captureCallback = new E_2(completer, 0);
            ((J_2) this.target).b(captureCallback);
            return "submitStillCapture";
         }
         case 12:
            ((H_2) this.target).a = completer;
            return "waitFor3AResult";
         case 13: {
            // Setting the listener through the AtomicReference lets another thread reading it see
            // a listener bound to this completer.
            H.h_2 listener = new H.h_2(completer, 1);
            ((AtomicReference) this.target).set(listener);
            return "OnScreenFlashUiApplied";
         }
         case 14: {
            f0_2 focusControl = (f0_2) this.target;
            n_2 task = new n_2(3, focusControl, completer);
            focusControl.b.execute(task);
            return "triggerAePrecapture";
         }
         default: {
            v.g_2 listener = (v.g_2) this.target;
            listener.c = completer;
            return "RequestCompleteListener[" + listener + "]";
         }
      }
   }

   /**
    * Kind 5 returns true only for its one menu item and false for any other item. Kind 16 and the
    * default report every click as handled.
    */
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      boolean handled = true;
      Object owner = this.target;
      switch (this.kind) {
         case 5: {
            x_2[] properties = AccountSettingsFragment.bindingProperties;
            if (item.getItemId() == 2131297875) {
               AccountSettingsFragment fragment = (AccountSettingsFragment) owner;
               StatusDialog dialog = new StatusDialog(fragment.requireContext(), StatusType.CHECK);
               dialog.setTitle(fragment.getString(2131952525));
               dialog.setMessage(fragment.getString(2131951995), false);
               // The title and the positive button use the same string resource.
               dialog.positiveButtonText = 2131952525;
               dialog.negativeButtonText = 2131951962;
               dialog.positiveAction = new FragmentActionListener(fragment, 25);
               dialog.show();
            } else {
               handled = false;
            }
            return handled;
         }
         case 16: {
            x_2[] properties = CheckEmailFragment.bindingProperties;
            b3_2.a((CheckEmailFragment) owner).n();
            return true;
         }
         default: {
            x_2[] properties = SubmitEmailCodeFragment.bindingProperties;
            SubmitEmailCodeFragment fragment = (SubmitEmailCodeFragment) owner;
            EventLogger.logEvent(fragment.requireBinding().toolbar, "email_verification_skip", null, 6);
            b3_2.a(fragment).k(2131296431, null);
            return true;
         }
      }
   }

   /**
    * Ignores value and returns an already-completed Task holding target, so the continuation's
    * result is target whatever the previous step produced.
    */
   @Override
   public Task then(Object value) {
      return Tasks.forResult((x9.f_2) this.target);
   }
}
