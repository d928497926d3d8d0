// Stand-in for the app's REST backend (not the real server): Game/* paths of the Teen Patti round -
// round id and elapsed seconds, bets debited from coins, round totals, winner and payout.
package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the betting round paths, deriving the round number and its elapsed seconds from
 * State.now() and roundSeconds, so rounds advance with the clock rather than with stored state. A
 * bet is accepted only for the current round before betCloseSecond; it debits the coins at once
 * and adds to the user's per-bucket stakes in State.bets. Once a round is closed, settle fixes its
 * winner from the bucket totals a single time, records it in roundWinner and credits payouts or
 * draw refunds. Both the game info request and the result request trigger settlement.
 */
final class GameRoutes {
    private GameRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.api("GET", "Game/getgameinfo", q -> {
            settleClosedRounds(s);
            return Http.ok("Game info", Http.obj("gameID", String.valueOf(round(s)),
                    "timer", String.valueOf(elapsed(s))));
        });

        r.api("POST", "Game/loguserbetting/{userID}/{betID}/{bucketACoins}/{bucketBCoins}/{bucketCCoins}", q -> {
            State.User u = s.user(q.p("userID"));
            Long bet = State.num(q.p("betID"));
            if (u == null) {
                return Http.fail("User not found");
            }
            if (bet == null || bet != round(s) || elapsed(s) >= s.betCloseSecond) {
                return Http.fail("Betting is closed for this round");
            }
            long[] stake = new long[3];
            String[] names = {"bucketACoins", "bucketBCoins", "bucketCCoins"};
            for (int i = 0; i < 3; i++) {
                Long n = State.num(q.p(names[i]).isEmpty() ? "0" : q.p(names[i]));
                if (n == null || n < 0) {
                    return Http.fail("Invalid bet amount");
                }
                stake[i] = n;
            }
            long sum = stake[0] + stake[1] + stake[2];
            if (sum == 0) {
                return Http.ok("No bet placed", null);
            }
            if (u.coins < sum) {
                return Http.fail("Insufficient balance");
            }
            u.coins -= sum;
            long[] mine = s.bets.computeIfAbsent(bet, k -> new HashMap<>()).computeIfAbsent(u.uid, k -> new long[3]);
            for (int i = 0; i < 3; i++) {
                mine[i] += stake[i];
            }
            return Http.ok("Bet placed", Http.obj("gameID", String.valueOf(bet), "uCoins", String.valueOf(u.coins)));
        });

        r.api("GET", "Game/getuserbettingresult/{userID}/{betID}", q -> {
            State.User u = s.user(q.p("userID"));
            Long bet = State.num(q.p("betID"));
            if (u == null || bet == null) {
                return Http.fail("User or round not found");
            }
            if (!closed(s, bet)) {
                return Http.fail("Result is not ready yet");
            }
            settle(s, bet);
            long[] totals = totals(s, bet);
            long[] mine = s.bets.getOrDefault(bet, Collections.emptyMap()).get(u.uid);
            int winner = s.roundWinner.getOrDefault(bet, -1);
            long won = 0, lost = 0;
            String status = "NoBet";
            if (mine != null) {
                if (winner < 0) {
                    status = "Draw";
                } else {
                    won = mine[winner] * s.payoutMultiplier;
                    lost = mine[0] + mine[1] + mine[2] - mine[winner];
                    status = mine[winner] > 0 ? "Won" : "Lost";
                }
            }
            return Http.ok(winner < 0 ? "No winner this round" : "Winner " + "ABC".charAt(winner), Http.obj(
                    "bettingId", bet, "fK_UserID", u.uid, "userBettingStatus", status,
                    "userWonCoins", String.valueOf(won), "userLostCoins", String.valueOf(lost),
                    "totalCoinsA_Bucket", String.valueOf(totals[0]), "totalCoinsB_Bucket", String.valueOf(totals[1]),
                    "totalCoinsC_Bucket", String.valueOf(totals[2]),
                    "winner", winner < 0 ? "" : String.valueOf("ABC".charAt(winner))));
        });
    }

    static long round(State s) {
        return s.now() / (s.roundSeconds * 1000L);
    }

    static long elapsed(State s) {
        return (s.now() % (s.roundSeconds * 1000L)) / 1000;
    }

    static boolean closed(State s, long round) {
        long now = round(s);
        return round < now || (round == now && elapsed(s) >= s.betCloseSecond);
    }

    static long[] totals(State s, long round) {
        long[] t = new long[3];
        for (long[] b : s.bets.getOrDefault(round, Collections.emptyMap()).values()) {
            for (int i = 0; i < 3; i++) {
                t[i] += b[i];
            }
        }
        return t;
    }

    /**
     * The winning bucket as the app draws it: the winner is the higher of the two buckets below the
     * highest (ties between them go to C when A or B tops, to A when C tops). Of buckets tied for
     * the highest, the earlier one (A, then B) counts as the highest.
     */
    static int winner(long a, long b, long c) {
        if (a >= b && a >= c) {
            return b > c ? 1 : 2;
        }
        if (b > a && b >= c) {
            return a > c ? 0 : 2;
        }
        if (c > a && c > b) {
            return b > a ? 1 : 0;
        }
        return -1;
    }

    /** Fixes the winner of a closed round once and pays it: stake x multiplier on the winner, refunds on a draw. */
    static void settle(State s, long round) {
        if (s.roundWinner.containsKey(round)) {
            return;
        }
        long[] t = totals(s, round);
        int w = winner(t[0], t[1], t[2]);
        s.roundWinner.put(round, w);
        for (Map.Entry<Integer, long[]> e : s.bets.getOrDefault(round, Collections.emptyMap()).entrySet()) {
            State.User u = s.users.get(e.getKey());
            long[] b = e.getValue();
            if (u != null) {
                u.coins += w < 0 ? b[0] + b[1] + b[2] : b[w] * s.payoutMultiplier;
            }
        }
    }

    static void settleClosedRounds(State s) {
        for (Long round : new ArrayList<>(s.bets.keySet())) {
            if (closed(s, round)) {
                settle(s, round);
            }
        }
    }
}
