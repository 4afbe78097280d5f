/*
 * Receives the outcome that applyServiceStatus picks; at most one method fires for each status.
 */
package app.core;

import com.lanvoza.model.domain.UserAppService;

public interface UserServiceView {
   void onAvailable();

   void onOutage(String announUrl);

   void onUnavailable();

   void onPartialWorking(UserAppService service);
}
