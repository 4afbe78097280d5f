/*
 * Filters directory listings to names that begin with the prefix given at construction, compared
 * case-sensitively by String.startsWith.
 */
package analytics.cache;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
   public final String prefix;

   public PrefixFilenameFilter(String prefix) {
      this.prefix = prefix;
   }

   @Override
   public final boolean accept(File dir, String name) {
      return name.startsWith(this.prefix);
   }
}
