package app.core;

import com.lanvoza.model.domain.SwitchSetting;

import com.lanvoza.model.entity.SingleResult;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.paging.DispatchHolder;

import app.scheduler.SchedulerHolder;

/**
 * Caches the last known setting and republishes it through subject.
 */
public final class SwitchSettingRepository {
    public final ScooterRepository owner;
    public final BehaviorSubject<SwitchSetting> subject;
    public SwitchSetting setting;
    /**
     * The setting as it is known (the insurance tab reads it): the loaded one, re-emitted after
     * every update; a failed load emits the last known setting, or a switched-off one.
     */
    public final Observable<SwitchSetting> switchSettings;

    public SwitchSettingRepository(ScooterRepository iScooterRepository) {
        this.owner = iScooterRepository;
        this.subject = BehaviorSubject.create();
        this.switchSettings = this.subject.hide();
    }

    /** Loads the setting from the backend; the result (or the fallback on failure) goes to switchSettings. */
    public final Disposable loadSwitchSetting() {
        return this.owner.api.getSwitchSetting().observeOn(SchedulerHolder.getScheduler())
                .map(response -> (SwitchSetting) ((SingleResult) response.body()).getData())
                .subscribe(new SwitchSettingConsumer(this, 0), new SwitchSettingConsumer(this, 1));
    }

    public final Observable<SwitchSetting> updateSwitchSetting(boolean z) {
        SwitchSetting switchSetting = this.setting;
        // The cached setting is copied with the new flag. With no cache, or if copy returns null,
        // a new SwitchSetting(z) is used.
        if (switchSetting == null || (switchSetting = switchSetting.copy(z)) == null) {
            switchSetting = new SwitchSetting(z);
        }
        // The cache changes only after the request succeeds, through SwitchSettingConsumer kind 2.
        // Errors go to the subscriber.
        return this.owner.api.patchSwitchSetting(switchSetting).observeOn(SchedulerHolder.getScheduler()).map(new DispatchHolder(switchSetting, 13)).doOnNext(new SwitchSettingConsumer(this, 2)).map(setting -> (SwitchSetting) setting);
    }
}
