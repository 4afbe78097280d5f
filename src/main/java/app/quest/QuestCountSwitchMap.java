/*
 * Lookup table from QuestCountType ordinal to switch case number: TIMES gives 1 and DAYS gives 2,
 * and any other constant keeps 0, so a switch over it goes to its default branch.
 */
package app.quest;

import com.lanvoza.model.domain.QuestCountType;

// Switch map for QuestCountType (times vs days)
public abstract class QuestCountSwitchMap {
  public static final int[] $SwitchMap$com$lanvoza$model$domain$QuestCountType;

  static {
    int[] questCountTypes = new int[QuestCountType.values().length];
    try {
      questCountTypes[QuestCountType.TIMES.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      questCountTypes[QuestCountType.DAYS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$lanvoza$model$domain$QuestCountType = questCountTypes;
  }
}
