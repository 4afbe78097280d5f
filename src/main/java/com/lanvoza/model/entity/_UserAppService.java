/*
 * Bundles the service status and the announcement that arrive together in one JSON object.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Announcement;
import com.lanvoza.model.domain.ServiceStatus;

public class _UserAppService {

  /**
   * The JSON key service fills systemStatus, which the accessors expose as getServiceState and
   * setServiceState; only the annotation value decides the wire name.
   */
  @Expose
  @SerializedName(value = "service")
  protected ServiceStatus systemStatus;

  @Expose
  @SerializedName(value = "announcement")
  protected Announcement announcement;

  public Announcement getAnnouncement() {
    return announcement;
  }

  public ServiceStatus getServiceState() {
    return systemStatus;
  }

  public void setAnnouncement(final Announcement announcement) {
    this.announcement = announcement;
  }

  public void setServiceState(final ServiceStatus serviceStatus) {
    this.systemStatus = serviceStatus;
  }
}
