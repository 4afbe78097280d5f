package missions

/**
 * The view side of the all-missions screen (AllMissionPresenter); the presenter calls nothing on it
 * yet.
 */
interface MissionView
