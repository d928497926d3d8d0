// Stand-in for the app's REST backend (not the real server): wallet paths - balance, coin credit for
// a verified payment only, diamonds to coins.
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.api("GET", "Profile/getuserwalletinfo/{userid}", q -> {
            GameRoutes.settleClosedRounds(s);
            State.User u = s.user(q.p("userid"));
            if (u == null) {
                return Http.fail("User not found");
            }
            return Http.ok("Wallet", wallet(u, "W"));
        });

        // Credits coins only for a verified payment: {pwd} must be the server's token, the payment
        // id must be new, and {amt} must name the coins (it may arrive empty; then nothing is credited).
        r.api("POST", "Profile/userwalletupdation/{pwd}/{fkuserid}/{amt}/{flag}/{paymentid}/{ptype}", q -> {
            State.User u = s.user(q.p("fkuserid"));
            if (u == null) {
                return Http.fail("User not found");
            }
            if (!MessageDigest.isEqual(q.p("pwd").getBytes(StandardCharsets.UTF_8), s.token.getBytes(StandardCharsets.UTF_8))) {
                return Http.fail("Payment not verified");
            }
            if (!q.p("flag").equalsIgnoreCase("C")) {
                return Http.fail("Flag must be C");
            }
            String payment = q.p("ptype") + ":" + q.p("paymentid");
            if (q.p("paymentid").isEmpty() || s.usedPayments.contains(payment)) {
                return Http.fail("Payment id missing or already used");
            }
            Long amount = State.num(q.p("amt"));
            if (amount == null || amount <= 0) {
                return Http.fail("Amount missing");
            }
            s.usedPayments.add(payment);
            u.coins += amount;
            u.moneyCredited += amount;
            return Http.ok("Wallet updated", wallet(u, "C"));
        });

        r.api("PUT", "Profile/convertdiamondtocoins/{fkuserid}/{diamond}", q -> {
            State.User u = s.user(q.p("fkuserid"));
            Long n = State.num(q.p("diamond"));
            if (u == null) {
                return Http.fail("User not found");
            }
            if (n == null || n <= 0) {
                return Http.fail("Enter diamonds to convert");
            }
            if (n > u.diamonds) {
                return Http.fail("Not enough diamonds");
            }
            u.diamonds -= n;
            u.coins += n;
            JsonObject data = wallet(u, "D");
            data.addProperty("paymentID", (String) null);
            data.addProperty("uCharming", u.charm);
            return Http.ok(n + " diamonds converted to coins", data);
        });
    }

    static JsonObject wallet(State.User u, String flag) {
        return Http.obj("walletID", u.walletId, "fK_UserID", u.uid, "uCoins", String.valueOf(u.coins),
                "uDiamond", String.valueOf(u.diamonds), "uAmt", String.valueOf(u.moneyCredited), "flag", flag);
    }
}
