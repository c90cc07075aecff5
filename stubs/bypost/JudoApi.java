/*
 * Stand-in for the card payment API (not available here), served by ByPostServer under /judo. It
 * checks the credentials and card fields it receives and keeps the receipts it issues. As a
 * billing service it declines every payment and pre-authorisation: the card issuer decision is
 * {@link #issuer}, which approves nothing unless a test replaces it.
 */
package bypost;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class JudoApi {

    /** Decides whether the card's issuer approves a payment or pre-authorisation. */
    public volatile Predicate<JsonObject> issuer = transaction -> false;
    /** Receipts issued, by receipt id. */
    public final Map<String, JsonObject> receipts = new ConcurrentHashMap<>();
    private int nextReceipt = 1000;

    synchronized JsonObject handle(String path, String authorization, String body) {
        if (!authorised(authorization)) {
            return error(401, "Missing or invalid API credentials");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        switch (path) {
            case "/transactions/payments":
            case "/transactions/preauths":
                if (invalidCard(request) || ByPostServer.blank(ByPostServer.str(request, "judoId"))
                        || ByPostServer.blank(ByPostServer.str(request, "currency")) || request.get("amount").getAsFloat() <= 0) {
                    return error(400, "Invalid payment details");
                }
                boolean approved = issuer.test(request);
                return receipt(approved ? "Success" : "Declined", path.endsWith("payments") ? "Payment" : "PreAuth", request, approved && path.endsWith("payments"));
            case "/transactions/refunds":
            case "/transactions/collections":
                JsonObject original = receipts.get(String.valueOf(ByPostServer.str(request, "receiptId")));
                String wanted = path.endsWith("refunds") ? "Payment" : "PreAuth";
                float amount = request.get("amount").getAsFloat();
                if (original == null || !wanted.equals(original.get("type").getAsString())
                        || amount <= 0 || amount > original.get("amount").getAsFloat()) {
                    return error(400, "No " + wanted.toLowerCase() + " receipt covers this amount");
                }
                original.addProperty("amount", original.get("amount").getAsFloat() - amount);
                request.add("currency", original.get("currency"));
                request.add("yourConsumerReference", original.getAsJsonObject("consumer").get("yourConsumerReference"));
                return receipt("Success", path.endsWith("refunds") ? "Refund" : "Collection", request, false);
            case "/transactions/registercard":
                return invalidCard(request) ? error(400, "Invalid card details") : receipt("Success", "Register", request, false);
            default:
                return error(404, "No such service: " + path);
        }
    }

    /**
     * @return null when the receipt is of an approved payment not yet used, and marks it used;
     * otherwise why it is refused
     */
    synchronized String useReceipt(String receiptId) {
        JsonObject receipt = receiptId == null ? null : receipts.get(receiptId);
        if (receipt == null || !receipt.get("paid").getAsBoolean()) {
            return "No approved card payment has this receipt";
        }
        receipt.addProperty("paid", false);
        return null;
    }

    /**
     * Any non-blank Bearer token passes, and so does any Basic pair with a non-empty user and
     * password. Nothing is checked against issued keys, unlike the real payment API, which accepts
     * only credentials issued to a merchant account.
     */
    private static boolean authorised(String authorization) {
        if (authorization == null) {
            return false;
        }
        if (authorization.startsWith("Bearer ")) {
            return !ByPostServer.blank(authorization.substring(7));
        }
        try {
            String[] pair = new String(Base64.getDecoder().decode(authorization.substring(6))).split(":", 2);
            return authorization.startsWith("Basic ") && pair.length == 2 && !pair[0].isEmpty() && !pair[1].isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean invalidCard(JsonObject request) {
        String number = String.valueOf(ByPostServer.str(request, "cardNumber"));
        int sum = 0;
        for (int i = number.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = Character.isDigit(number.charAt(i)) ? number.charAt(i) - '0' : 100;
            sum += n % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return !number.matches("\\d{12,19}") || sum % 10 != 0
                || !String.valueOf(ByPostServer.str(request, "expiryDate")).matches("(0[1-9]|1[0-2])/\\d\\d")
                || !String.valueOf(ByPostServer.str(request, "cv2")).matches("\\d{3,4}");
    }

    private JsonObject receipt(String result, String type, JsonObject request, boolean paid) {
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receiptId", String.valueOf(nextReceipt++));
        receipt.addProperty("type", type);
        receipt.addProperty("amount", request.has("amount") ? request.get("amount").getAsFloat() : 0);
        receipt.add("currency", request.get("currency"));
        String number = ByPostServer.str(request, "cardNumber");
        receipt.addProperty("cardToken", number == null ? null : "card-" + number.substring(number.length() - 4) + "-" + nextReceipt);
        JsonObject consumer = new JsonObject();
        consumer.add("yourConsumerReference", request.get("yourConsumerReference"));
        consumer.addProperty("consumerToken", "consumer-" + ByPostServer.str(request, "yourConsumerReference"));
        receipt.add("consumer", consumer);
        receipt.addProperty("paid", paid);
        if (!"Declined".equals(result)) {
            receipts.put(receipt.get("receiptId").getAsString(), receipt);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        reply.add("receipt", receipt);
        return reply;
    }

    private static JsonObject error(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("result", "Error");
        reply.addProperty("message", message);
        return reply;
    }
}
