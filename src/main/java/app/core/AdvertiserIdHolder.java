/*
 * Holds the application, the advertiser id last set by AdvertiserIdMapper, and the repository that
 * AdvertiserIdMapper casts to ScooterRepositoryImpl to upload it.
 */
package app.core;

import com.lanvoza.WemoApplication;

public final class AdvertiserIdHolder {
    public final WemoApplication application;
    public String advertiserId;
    public final ScooterRepository tokenUploader;

    public AdvertiserIdHolder(WemoApplication wemoApplication, ScooterRepository iScooterRepository) {
        this.application = wemoApplication;
        this.tokenUploader = iScooterRepository;
    }
}
