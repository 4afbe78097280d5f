package app.popup

/**
 * What the startup step (StartupFragment) ends with; MainActivity.handleResult reacts to each kind.
 */
abstract class StartupEvent
