/*
 * Turns error JSON from an API into one ErrorResponse that holds a FallbackError, and accepts two
 * body shapes. jsonToErrorResponse first parses the JSON as an ErrorResponse, optionally typed on
 * a Parcelable payload class. If Gson throws JsonSyntaxException, it hands off to
 * convertToLegacyError, which parses a LegacyErrorResponse and copies one of its message strings
 * into a new FallbackError. If that parse also fails, a generic error is built instead.
 * toJsonString writes an instance back out with the same Gson mapper.
 */
package com.lanvoza.model.domain;

import com.google.gson.Gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanvoza.model.entity.SimpleRequestResult;

import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponse<T> extends SimpleRequestResult {

  @Expose
  @SerializedName("error")
  private FallbackError<T> error;

  /**
   * Uses the same label as both the key and the message of the fallback error.
   */
  private static ErrorResponse buildErrorResponse(String errorLabel) {
    ErrorResponse errorResponse = new ErrorResponse();
    errorResponse.error = new FallbackError(errorLabel, errorLabel);
    return errorResponse;
  }

  public static ErrorResponse buildGenericErrorResponse() {
    return buildErrorResponse("GENERIC_RESPONSE");
  }

  /**
   * Picks the message in a fixed priority. First comes the first errors entry, when the list has
   * items and the error string is empty. Next comes the top-level message, when it is not empty.
   * Otherwise the error string is used, even if it is empty or null. For example,
   * {"errors":[{"message":"bad"}]} gives key and message "bad".
   */
  private static ErrorResponse convertToLegacyError(Gson apiEntityMapper, String json) {
    try {
      LegacyErrorResponse legacyErrorResponse = apiEntityMapper.fromJson(json, LegacyErrorResponse.class);
      ErrorResponse errorResponse = new ErrorResponse<>();
      if (!legacyErrorResponse.getErrors().isEmpty() && TextUtils.isEmpty(legacyErrorResponse.getError())) {
        errorResponse.error = new FallbackError(legacyErrorResponse.getErrors().get(0).getMessage(), legacyErrorResponse.getErrors().get(0).getMessage());
      } else if (!TextUtils.isEmpty(LegacyErrorResponse.extractMessage(legacyErrorResponse))) {
        errorResponse.error = new FallbackError(legacyErrorResponse.getMessage(), legacyErrorResponse.getMessage());
      } else {
        errorResponse.error = new FallbackError(legacyErrorResponse.getError(), legacyErrorResponse.getError());
      }
      return errorResponse;
    } catch (JsonSyntaxException e) {
      // Logs the JSON that failed to parse before falling back to the generic error.
      timber.log.Timber.e(e, "convertToLegacyError = %s", new Object[]{json});
      return buildGenericErrorResponse();
    }
  }

  public static ErrorResponse jsonToErrorResponse(Gson apiEntityMapper, String json) {
    try {
      return apiEntityMapper.fromJson(json, ErrorResponse.class);
    } catch (JsonSyntaxException e) {
      return convertToLegacyError(apiEntityMapper, json);
    }
  }

  /**
   * Builds the runtime type ErrorResponse<clazz> with TypeToken, so Gson knows the concrete class
   * of the error's data payload.
   */
  public static <K extends Parcelable> ErrorResponse<K> jsonToErrorResponse(Class<K> clazz, Gson apiEntityMapper, String json) {
    try {
      return (ErrorResponse) apiEntityMapper.fromJson(json, TypeToken.getParameterized(ErrorResponse.class, clazz).getType());
    } catch (JsonSyntaxException e) {
      return convertToLegacyError(apiEntityMapper, json);
    }
  }

  public static String toJsonString(Gson apiEntityMapper, ErrorResponse errorResponse) {
    return apiEntityMapper.toJson(errorResponse);
  }

  /**
   * Returns the same object as getFallbackError, typed as its Error supertype.
   */
  public Error getError() {
    return error;
  }

  public FallbackError<T> getFallbackError() {
    return error;
  }

  /**
   * Older error body shape, with a top-level message, an errors list and a plain error string.
   */
  public static class LegacyErrorResponse extends SimpleRequestResult {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Starts as an empty list, so the isEmpty check in convertToLegacyError still works when the
     * JSON leaves out errors.
     */
    @Expose
    @SerializedName("errors")
    private List<Error> errors = new ArrayList();

    @Expose
    @SerializedName("error")
    private String error;

    /**
     * Static read of the message field, giving the same value as getMessage.
     */
    public static String extractMessage(LegacyErrorResponse errorResponse) {
      return errorResponse.message;
    }

    public String getError() {
      return this.error;
    }

    public void setError(String error) {
      this.error = error;
    }

    public List<Error> getErrors() {
      return this.errors;
    }

    public void setErrors(List<Error> errors) {
      this.errors = errors;
    }

    public String getMessage() {
      return this.message;
    }

    public void setMessage(String message) {
      this.message = message;
    }

  }
}
