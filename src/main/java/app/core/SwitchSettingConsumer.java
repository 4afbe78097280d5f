/*
 * Rx consumer for SwitchSettingRepository that publishes a SwitchSetting to the repository's
 * subject and caches it in the repository's setting field. Kind 0 handles loaded settings, kind 1
 * handles load errors, and any other kind handles settings returned by an update.
 */
package app.core;

import io.reactivex.rxjava3.functions.Consumer;

import com.lanvoza.model.domain.SwitchSetting;

public final class SwitchSettingConsumer implements Consumer {
    public final int kind;
    public final SwitchSettingRepository owner;

    public SwitchSettingConsumer(SwitchSettingRepository switchSettingRepository, int i) {
        this.kind = i;
        this.owner = switchSettingRepository;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SwitchSetting switchSetting = (SwitchSetting) obj;
                // Emits first and caches second, so once accept returns the cached setting matches
                // the latest emitted value.
                this.owner.subject.onNext(switchSetting);
                this.owner.setting = switchSetting;
                return;
            case 1:
                Throwable th = (Throwable) obj;
                SwitchSettingRepository switchSettingRepository = this.owner;
                SwitchSetting switchSetting2 = switchSettingRepository.setting;
                // The error itself is not passed on; with nothing cached, a switched-off
                // SwitchSetting(false) is published and cached, so later updates copy from it.
                if (switchSetting2 == null) {
                    switchSetting2 = new SwitchSetting(false);
                }
                switchSettingRepository.subject.onNext(switchSetting2);
                this.owner.setting = switchSetting2;
                return;
            default:
                SwitchSetting switchSetting3 = (SwitchSetting) obj;
                this.owner.subject.onNext(switchSetting3);
                this.owner.setting = switchSetting3;
                return;
        }
    }
}
