package com.lanvoza.model.domain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvoza.R;

/**
 * The "error" object of a server error body: {"error": {"type": "...", "message": "..."}}.
 * stringResource is a local string for the types the app words itself, -2 when the server's
 * message is to be shown, -1 when there is neither.
 */
public class Error {

  public static final String TYPE_GENERIC = "GENERIC_RESPONSE";
  public static final String TYPE_SOCKET_TIMEOUT = "SOCKET_TIMEOUT";
  public static final String TYPE_TOKEN_EXPIRED = "TOKEN_EXPIRED";

  public static final int NO_RESOURCE = -1;
  public static final int SERVER_MESSAGE = -2;

  @Expose
  @SerializedName(value = "type", alternate = {"key", "code"})
  private String type;

  @Expose
  @SerializedName("message")
  private String message;

  @Expose
  @SerializedName("parkingInfo")
  private ParkingInfo parkingInfo;

  public Error() {
  }

  public Error(@NonNull String type, @NonNull String message) {
    this.type = type;
    this.message = message;
  }

  public static Error buildGenericError() {
    return new Error(TYPE_GENERIC, TYPE_GENERIC);
  }

  public static Error buildSocketTimeOutError() {
    return new Error(TYPE_SOCKET_TIMEOUT, TYPE_SOCKET_TIMEOUT);
  }

  public String getType() {
    return type;
  }

  public String getKey() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  public ParkingInfo getParkingInfo() {
    return parkingInfo;
  }

  public boolean isTokenExpired() {
    return TYPE_TOKEN_EXPIRED.equals(type);
  }

  /** The vehicle's box did not answer in time. */
  public boolean isBoxTimeout() {
    return "BOX_TIMEOUT".equals(type);
  }

  /** The server no longer knows the rent. */
  public boolean isRentNotFound() {
    return "RENT_NOT_FOUND".equals(type) || "RENTID_NOT_FOUND".equals(type);
  }

  /** The ride can only be ended by a forced return. */
  public boolean isNeedForceReturn() {
    return "NEED_FORCE_RETURN".equals(type);
  }

  /** Opening the trunk failed (e.g. OPEN_TRUNK_TIME_EXPIRED). */
  public boolean isOpenTrunkError() {
    return type != null && type.startsWith("OPEN_TRUNK");
  }

  public int getStringResource() {
    if (TYPE_GENERIC.equals(type)) {
      return R.string.data_error_generic;
    } else if (TYPE_SOCKET_TIMEOUT.equals(type)) {
      return R.string.data_error_timeout;
    } else if (TYPE_TOKEN_EXPIRED.equals(type)) {
      return R.string.data_error_token_expired;
    } else if ("PARKING_BOX_NOT_FOUND".equals(type) || "PARKING_BOX_IOT_NOT_CONNECTED".equals(type)) {
      // A parking lot's gate box that is missing or offline (the gate screen words it itself).
      return R.string.parking_notice_box_offline;
    } else if ("TIMEOUT".equals(type)) {
      return R.string.data_error_timeout;
    } else if (!TextUtils.isEmpty(message)) {
      return SERVER_MESSAGE;
    }
    return NO_RESOURCE;
  }

  public boolean shouldUseLocalResourceString() {
    return getStringResource() > 0;
  }

  @NonNull
  @Override
  public String toString() {
    return "Error{type=" + type + ", message=" + message + "}";
  }
}
