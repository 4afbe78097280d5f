package app.pelvevo;

/**
 * Declares no members; implementing it adds no behavior.
 */
public interface PelveVoMarker {
}
