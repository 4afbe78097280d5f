/*
 * Handles the reply to a get-prime request. If result_code is accepted, it posts a
 * PlusPayGetPrimeSuccessEvent with the prime from the reply's content. Otherwise it posts a
 * PlusPayGetPrimeFailEvent, which PlusPayEventObserver passes to the merchant's failure callback.
 */
package tech.velreto.tpdirect.api.pluspay;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PlusPayGetPrimeTask extends HttpPostTask {
    public PlusPayGetPrimeTask(@NonNull HttpPostTaskDto dto) {
        super(dto);
    }

    @Override
    public void onPostExecute(JSONObject result) {
        try {
            int errorCode = result.getInt("result_code");
            String errorMsg = result.getString("message");
            // A null list accepts every code. With the list PlusPayUtils supplies, {0}, only
            // result_code 0 succeeds. Any other code, such as 400, becomes GetPrimeFailed carrying
            // the server's message, which the observer reports as -4.
            if (dto.getSuccessStatus() == null ||
                    dto.getSuccessStatus() != null && dto.getSuccessStatus().contains(errorCode)) {
                JSONObject content = result.getJSONObject("content");
                String prime = content.getString("prime");
                PlusPayEventObserver.PlusPayGetPrimeSuccessEvent event =
                        new PlusPayEventObserver.PlusPayGetPrimeSuccessEvent(prime, content);
                EventBus.getDefault().post(event);
            } else {
                PlusPayEventObserver.PlusPayGetPrimeFailEvent event = new PlusPayEventObserver.PlusPayGetPrimeFailEvent(
                        PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.GetPrimeFailed);
                event.setMessage(errorMsg);
                EventBus.getDefault().post(event);
            }
        } catch (JSONException e) {
            // A reply without result_code, message, content or prime lands here as Unknown with
            // the parser's message.
            PlusPayEventObserver.PlusPayGetPrimeFailEvent event = new PlusPayEventObserver.PlusPayGetPrimeFailEvent(
                    PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.Unknown);
            event.setMessage(e.getMessage());
            EventBus.getDefault().post(event);
        } finally {
            // This runs on every path, so the task releases its request settings after the reply
            // is handled.
            dto = null;
        }
    }
}
