/*
 * The callback contract: a loaded AppConfig arrives through onConfigLoaded, alongside separate
 * dismiss and close notices.
 */
package app.di;

import com.lanvoza.model.domain.AppConfig;

public interface ConfigListener {
    void onConfigLoaded(AppConfig config);
    void onDismiss();
    void onClose();
}
