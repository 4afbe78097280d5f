/*
 * Stateless RxJava mapper, shared through INSTANCE, that refreshRidePlans uses to unwrap a
 * SingleResult into its UserRidePlans data. Any other input throws ClassCastException.
 */
package plans;

import com.lanvoza.model.domain.UserRidePlans;
import com.lanvoza.model.entity.SingleResult;

import io.reactivex.rxjava3.functions.Function;

public final class RidePlansExtractor
  implements Function<Object, UserRidePlans>
{
  public static final RidePlansExtractor INSTANCE = new RidePlansExtractor();
  
  @Override
  public final UserRidePlans apply(Object paramObject)
  {
    return (UserRidePlans)((SingleResult)paramObject).getData();
  }
}
