/*
 * Holds the app's service status and announcement, and turns the numeric status into availability
 * checks. Status 0 means available, 1 means partly working and 2 means outage. The announcement
 * supplies the entry URL for outages and the map URL for partial service. generateSuccessResult
 * builds a local default with status 0 and the locally bundled announcement pages. The Parcel
 * writer and constructor handle announcement first and then the status, so the two must change
 * together.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._UserAppService;

public class UserAppService extends _UserAppService implements Parcelable {

    /**
     * Builds a result without any request: status 0, with both URLs taken from Announcement's
     * local file getters.
     */
    public static UserAppService generateSuccessResult() {
        UserAppService appService = new UserAppService();

        ServiceStatus serviceStatus = new ServiceStatus();
        serviceStatus.setStatus(0);

        Announcement announcement = new Announcement();
        announcement.setMapUrl(Announcement.getMapLocalFile());
        announcement.setEntryUrl(Announcement.getEntryLocalFile());

        appService.setServiceState(serviceStatus);
        appService.setAnnouncement(announcement);
        return appService;
    }

    public String getOutageAnnouncementUrl() {
        // Reads through announcement, so it needs a non-null announcement.
        return announcement.getEntryUrl();
    }

    public String getPartialWorkingAnnouncementUrl() {
        return announcement.getMapUrl();
    }

    public boolean isAvailable() {
        // A status outside 0 to 2, such as 5, makes all three checks false.
        return systemStatus.getStatus() == 0;
    }

    public boolean isPartialWorking() {
        return systemStatus.getStatus() == 1;
    }

    public boolean isOutage() {
        return systemStatus.getStatus() == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested Parcelables are written with their class name, so reading them needs each class's
        // loader, as the Parcel constructor passes.
        dest.writeParcelable(this.announcement, flags);
        dest.writeParcelable(this.systemStatus, flags);
    }

    public UserAppService() {
    }

    public UserAppService(Parcel in) {
        this.announcement = in.readParcelable(Announcement.class.getClassLoader());
        this.systemStatus = in.readParcelable(ServiceStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserAppService> CREATOR = new Parcelable.Creator<UserAppService>() {
        @Override
        public UserAppService createFromParcel(Parcel source) {
            return new UserAppService(source);
        }

        @Override
        public UserAppService[] newArray(int size) {
            return new UserAppService[size];
        }
    };
}
