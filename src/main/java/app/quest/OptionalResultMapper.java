/*
 * One Mapper class whose eight shared instances pick their behaviour by kind. Kinds 0, 2, 4 and 6
 * read the value of an ApiResponse and wrap its data in an Optional: kind 0 expects a SingleResult
 * holding a PointInfo, and the others expect a ListResult. Kinds 1, 3 and 5, and the default
 * branch used by kind 7, take a Throwable, log it with Logger3 and return an empty Optional, so
 * each mapper can stand in for an error in its stream.
 */
package app.quest;

import app.functions.Mapper;
import app.logging.Logger3;
import app.network.ApiResponse;

import com.lanvoza.model.domain.PointInfo;
import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.entity.SingleResult;

import java.util.Optional;

public final class OptionalResultMapper implements Mapper {
   public static final OptionalResultMapper singlePointInfoMapper = new OptionalResultMapper(0);
   public static final OptionalResultMapper pointInfoErrorHandler = new OptionalResultMapper(1);
   public static final OptionalResultMapper firstListMapper = new OptionalResultMapper(2);
   public static final OptionalResultMapper firstListErrorHandler = new OptionalResultMapper(3);
   public static final OptionalResultMapper secondListMapper = new OptionalResultMapper(4);
   public static final OptionalResultMapper secondListErrorHandler = new OptionalResultMapper(5);
   public static final OptionalResultMapper thirdListMapper = new OptionalResultMapper(6);
   public static final OptionalResultMapper defaultErrorHandler = new OptionalResultMapper(7);
   /**
    * Selects the switch branch; every value other than 0 to 6 falls into the default error branch.
    */
   public final int kind;

   public OptionalResultMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object map(Object input) {
      switch (this.kind) {
         case 0: {
            // A null response value gives an empty Optional, and so does a present SingleResult
            // whose data is null; the cast to PointInfo fails if the data has another type.
            SingleResult result = (SingleResult) ((ApiResponse) input).value;
            return Optional.ofNullable(result != null ? (PointInfo) result.getData() : null);
         }
         case 1: {
            Throwable error = (Throwable) input;
            // The error is logged and then replaced by an empty Optional, so the failure does not
            // reach the caller.
            Logger3.instance.e(error);
            return Optional.empty();
         }
         case 2: {
            ListResult result = (ListResult) ((ApiResponse) input).value;
            // Same unwrapping as case 0 but without the PointInfo cast: Optional.ofNullable of the
            // list data, empty if the result or its data is null.
            return Optional.ofNullable(result != null ? result.getData() : null);
         }
         case 3: {
            Throwable error = (Throwable) input;
            Logger3.instance.e(error);
            return Optional.empty();
         }
         case 4: {
            ListResult result = (ListResult) ((ApiResponse) input).value;
            return Optional.ofNullable(result != null ? result.getData() : null);
         }
         case 5: {
            Throwable error = (Throwable) input;
            Logger3.instance.e(error);
            return Optional.empty();
         }
         case 6: {
            ListResult result = (ListResult) ((ApiResponse) input).value;
            return Optional.ofNullable(result != null ? result.getData() : null);
         }
         default: {
            // Reached by defaultErrorHandler (kind 7) and by any kind outside 0 to 6; the input
            // must be a Throwable or the cast fails.
            Throwable error = (Throwable) input;
            Logger3.instance.e(error);
            return Optional.empty();
         }
      }
   }
}
