/*
 * Error subclass that also carries an optional generic payload, which Gson reads from either a
 * "data" or a "payload" JSON key.
 */
package com.lanvoza.model.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

public class FallbackError<T> extends Error {

  @Expose
  @SerializedName(value = "data", alternate = {"payload"})
  private T data;

  /**
   * key and message go to the Error superclass, and data starts unset.
   */
  public FallbackError(@NonNull String key, @NonNull String message) {
    super(key, message);
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
