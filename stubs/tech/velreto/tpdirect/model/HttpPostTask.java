/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.model;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One POST to the payment server. The stand-in records the request and answers on the main
 * thread from {@link #responder}; by default the server refuses (result_code -1: nothing paid).
 */
public abstract class HttpPostTask {
    /** Test hook: builds the server's answer to a request. Null gives the default refusal. */
    public static volatile Responder responder;

    /** Every request that was started, oldest first. */
    public static final List<HttpPostTaskDto> sentRequests = Collections.synchronizedList(new ArrayList<HttpPostTaskDto>());

    public interface Responder {
        JSONObject respond(HttpPostTaskDto request) throws JSONException;
    }

    protected HttpPostTaskDto dto;

    public HttpPostTask(HttpPostTaskDto dto) {
        this.dto = dto;
    }

    public void startTask() {
        final HttpPostTaskDto request = dto;
        sentRequests.add(request);
        JSONObject answer;
        try {
            Responder r = responder;
            answer = r != null ? r.respond(request) : refusal();
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        final JSONObject result = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    private static JSONObject refusal() throws JSONException {
        return new JSONObject().put("result_code", -1).put("message", "payment server stand-in: not paid");
    }

    public abstract void onPostExecute(JSONObject result);
}
