package app.widget;

/**
 * Marker of the view component (app.di.ModuleHolder) that injects the app's custom views
 * (com.lanvoza.view.widget.SlidingUpPanel); the view casts its component to it before injecting.
 */
public interface WidgetViewInjector {
}
