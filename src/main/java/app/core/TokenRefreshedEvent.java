/*
 * Event carrying the token pair from a successful refresh, which is already stored in TokenState.
 */
package app.core;

import com.lanvoza.model.domain.ExchangeAccessTokenResult;

public final class TokenRefreshedEvent {
   public final ExchangeAccessTokenResult result;

   public TokenRefreshedEvent(ExchangeAccessTokenResult result) {
      this.result = result;
   }
}
