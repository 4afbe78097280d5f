package app.quest;

import java.util.List;

import app.core.ScooterRepository;
import app.di.BasePresenter;

/** Presenter holding a list of quests. */
public final class QuestListModel extends BasePresenter {

  public final ScooterRepository dataSource;

  /** Quests held by this presenter. */
  public List quests;

  /**
   * Only the data source is set; quests stays null until something assigns it.
   */
  public QuestListModel(ScooterRepository dataSource) {
    this.dataSource = dataSource;
  }
}
