/*
 * Turns the server's reply to a confirm request into one event on the shared EventBus. If
 * result_code is accepted, it posts a TPDPlusPayResult built from the reply's content. Otherwise
 * it posts a PlusPayConfirmFailureEvent. PlusPayEventObserver recognizes both event types and
 * passes them to the merchant's result listener.
 */
package tech.velreto.tpdirect.api.pluspay;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PlusPayConfirmTask extends HttpPostTask {
    private static final String TAG = PlusPayConfirmTask.class.getSimpleName();

    public PlusPayConfirmTask(HttpPostTaskDto dto) {
        super(dto);
    }

    @Override
    public void onPostExecute(JSONObject result) {
        try {
            // result_code and message are read before anything else, so a reply that lacks either
            // one goes straight to the Unknown path through JSONException.
            int errorCode = result.getInt("result_code");
            String errorMsg = result.getString("message");
            SDKLog.d(TAG, "json result: " + result.toString());
            // A null success list accepts every code. With the list PlusPayUtils supplies, {0,
            // 924}, a result_code of 924 takes the success branch. A code of 5 posts
            // ConfirmPlusPayFailure, which the observer reports as 88027.
            if (dto.getSuccessStatus() != null && !dto.getSuccessStatus().contains(errorCode)) {
                sendConfirmFailure(errorMsg, PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON.ConfirmPlusPayFailure);
            } else { // success status
                JSONObject content = result.getJSONObject("content");
                int status = content.getInt("status");
                String recTradeId = content.getString("rec_trade_id");
                String bankTransactionId = content.getString("bank_transaction_id");
                String orderNumber = content.getString("order_number");
                TPDPlusPayResult payResult = new TPDPlusPayResult(status, recTradeId, bankTransactionId, orderNumber);
                EventBus.getDefault().post(payResult);
            }

        } catch (JSONException e) {
            // Any missing or mistyped key ends here, for example content without
            // bank_transaction_id. The reason is Unknown and the parser's message is kept, and the
            // observer reports it as -4.
            sendConfirmFailure(e.getMessage(), PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON.Unknown);
        } finally {
            // This runs on every path, so the task drops its request settings once the reply is
            // handled.
            dto = null;
        }
    }

    private void sendConfirmFailure(String message, final PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON reason) {
        PlusPayEventObserver.PlusPayConfirmFailureEvent event = new PlusPayEventObserver.PlusPayConfirmFailureEvent(reason);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }
}
