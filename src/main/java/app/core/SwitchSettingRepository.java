package app.core;

import com.lanvoza.model.domain.SwitchSetting;

import app.rx.subject.SwitchSettingSubject;

import app.paging.DispatchHolder;

import app.rxutil.RxFunctions;

import app.scheduler.SchedulerHolder;

import app.payment.transaction.ObservableCombine;

/**
 * Caches the last known setting and republishes it through subject.
 */
public final class SwitchSettingRepository {
    public final ScooterRepository owner;
    public final SwitchSettingSubject subject;
    public SwitchSetting setting;

    public SwitchSettingRepository(ScooterRepository iScooterRepository) {
        this.owner = iScooterRepository;
        this.subject = new SwitchSettingSubject(null);
    }

    public final ObservableCombine updateSwitchSetting(boolean z) {
        SwitchSetting switchSetting = this.setting;
        // The cached setting is copied with the new flag. With no cache, or if copy returns null,
        // a new SwitchSetting(z) is used.
        if (switchSetting == null || (switchSetting = switchSetting.copy(z)) == null) {
            switchSetting = new SwitchSetting(z);
        }
        // The cache changes only after the request succeeds, through SwitchSettingConsumer kind 2.
        // Errors go to RxFunctions.ON_ERROR.
        return ((ScooterRepositoryImpl) this.owner).api.patchSwitchSetting(switchSetting).subscribeOn(SchedulerHolder.getScheduler()).map(new DispatchHolder(switchSetting, 13)).doOnResult(new SwitchSettingConsumer(this, 2), RxFunctions.ON_ERROR);
    }
}
