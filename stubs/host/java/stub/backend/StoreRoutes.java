// Stand-in for the app's REST backend (not the real server): Product/* and VIP/* paths - store
// catalogue, purchases and gifts paid in coins, owned items and their validity, items set as
// frame / entry / theme, VIP tiers and VIP purchase.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class StoreRoutes {
    private StoreRoutes() {
    }

    static void register(Http.Router r, State s) {
        r.api("GET", "Product/getstoreproductitem/{cateid}", q -> {
            Long cat = State.num(q.p("cateid"));
            if (cat == null) {
                return Http.fail("Invalid category");
            }
            JsonArray list = new JsonArray();
            for (State.Product p : s.products.values()) {
                if (p.cat == cat) {
                    list.add(Http.obj("prdID", p.id, "categoryID", p.cat, "prdDesc", p.name,
                            "prdPrice", String.valueOf(p.price), "prdValidDays", p.validDays, "prdURL", p.url,
                            "prd2URL", p.url2, "prdSoundURL", "", "prdCurrencyType", 1, "fK_UserID", 0,
                            "entryDate", "", "fileName", null, "fileType", null));
                }
            }
            return Http.ok(list.size() == 0 ? "No products" : "Store products", list);
        });

        r.api("POST", "Product/purchasedproduct", q -> purchase(s, q));

        r.api("GET", "Product/getpurchasedproductList/{fkuserid}", q -> {
            State.User u = s.user(q.p("fkuserid"));
            if (u == null) {
                return Http.fail("User not found");
            }
            JsonArray list = new JsonArray();
            for (State.Purchase p : s.purchases.values()) {
                if (p.uid == u.uid) {
                    list.add(purchaseJson(s, p));
                }
            }
            return Http.ok(list.size() == 0 ? "No purchases" : "Purchased products", list);
        });

        // flag H frame (category 1), E car/entry (2), FT / PT theme (9 or 10)
        r.api("PUT", "Product/setproductasheader/{FK_UserID}/{PurchasedID}/{flag}", q -> {
            State.User u = s.user(q.p("FK_UserID"));
            String flag = q.p("flag").toUpperCase();
            Long id = State.num(q.p("PurchasedID"));
            if (u == null || id == null) {
                return Http.fail("User or purchase not found");
            }
            if (!flag.equals("H") && !flag.equals("E") && !flag.equals("FT") && !flag.equals("PT")) {
                return Http.fail("Flag must be H, E, FT or PT");
            }
            State.Purchase p = s.purchases.get(id.intValue());
            if (p == null || p.uid != u.uid || p.trnsType == 6) {
                p = null; // the car screen sends the product id: take the user's latest purchase of it
                for (State.Purchase x : s.purchases.values()) {
                    if (x.uid == u.uid && x.productId == id && x.trnsType != 6 && s.valid(x)) {
                        p = x;
                    }
                }
            }
            if (p == null) {
                return Http.fail("You have not bought this item");
            }
            boolean fits = flag.equals("H") ? p.cat == 1 : flag.equals("E") ? p.cat == 2 : p.cat == 9 || p.cat == 10;
            if (!fits) {
                return Http.fail("This item cannot be used here");
            }
            if (!s.valid(p)) {
                return Http.fail("This item has expired");
            }
            if (flag.equals("H")) {
                u.frame = p.id;
            } else if (flag.equals("E")) {
                u.car = p.id;
            } else {
                u.theme = p.id;
            }
            return Http.ok(flag.equals("H") ? "Frame applied" : flag.equals("E") ? "Entry effect applied" : "Theme applied",
                    Http.obj("FK_UserID", u.uid, "PurchasedID", p.id, "flag", flag, "productURL", s.setUrl(p.id)));
        });

        r.api("GET", "VIP/getviplist", q -> {
            JsonArray list = new JsonArray();
            for (State.Vip v : s.vips.values()) {
                list.add(Http.obj("vipid", v.id, "title", v.title, "entryCoin", String.valueOf(v.entryCoin),
                        "renewCoin", String.valueOf(v.renewCoin), "validity", String.valueOf(v.days),
                        "vipColor", v.color, "bannerImage", v.banner, "entranceEffect", v.entry, "items", v.items.deepCopy()));
            }
            return Http.ok("VIP list", list);
        });

        r.api("POST", "VIP/purchasevip", q -> {
            State.User u = s.user(q.b("userID"));
            State.Vip v = s.vips.get(q.b("vipid"));
            if (u == null || v == null) {
                return Http.fail("User or VIP not found");
            }
            boolean renew = s.activeVip(u) != null && u.vipId.equals(v.id);
            long cost = renew ? v.renewCoin : v.entryCoin;
            if (u.coins < cost) {
                return Http.fail("Insufficient Balance");
            }
            u.coins -= cost;
            u.spent += cost;
            u.vipUntil = (renew ? u.vipUntil : s.now()) + v.days * 86_400_000L;
            u.vipId = v.id;
            return Http.ok(renew ? v.title + " renewed successfully" : v.title + " purchased successfully",
                    Http.obj("userID", String.valueOf(u.uid), "vipid", v.id, "vPurchaseID", s.nextVipPurchase++));
        });
    }

    /**
     * Buys a store item, or sends a gift (TrnsType 6) to each id in RefID. The price is the
     * catalogue price of PrdID (PurchasedAmt only when PrdID is not in the catalogue); coins are
     * debited (refused when short), each gift credits its receiver's diamonds, and the purchase is
     * recorded with a validity date from the product's valid days.
     */
    static JsonObject purchase(State s, Http.Req q) {
        State.User buyer = s.user(q.b("FK_UserID"));
        if (buyer == null) {
            return Http.fail("User not found");
        }
        Long prdId = State.num(q.b("PrdID")), trns = State.num(q.b("TrnsType")), room = State.num(q.b("FK_RoomID"));
        State.Product product = prdId == null ? null : s.products.get(prdId.intValue());
        boolean gift = trns != null && trns == 6;
        Long unit = product != null ? Long.valueOf(product.price) : State.num(q.b("PurchasedAmt"));
        if (unit == null || unit < 0 || (product == null && (!gift || unit == 0))) {
            return Http.fail("Product not found");
        }
        if (gift && product != null && product.cat != 3) {
            return Http.fail("This product is not a gift");
        }
        List<State.User> receivers = new ArrayList<>();
        if (gift) {
            for (String id : q.b("RefID").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                State.User to = s.user(id);
                if (to == null) {
                    return Http.fail("User not found: " + id.trim());
                }
                if (to.uid == buyer.uid) {
                    return Http.fail("You cannot send a gift to yourself");
                }
                receivers.add(to);
            }
            if (receivers.isEmpty()) {
                return Http.fail("Select user to send gift");
            }
        }
        long total = unit * (gift ? receivers.size() : 1);
        if (buyer.coins < total) {
            return Http.fail("Insufficient balance");
        }
        buyer.coins -= total;
        buyer.spent += total;
        String validity = "";
        if (product != null && product.validDays > 0) {
            validity = s.today().plusDays(product.validDays).format(State.DAY);
        } else if (!gift && !q.b("PrdValidity").isEmpty()) {
            try {
                validity = LocalDate.parse(q.b("PrdValidity").split("T")[0], DateTimeFormatter.ofPattern("yyyy-M-d")).format(State.DAY);
            } catch (RuntimeException ignored) {
                validity = "";
            }
        }
        List<State.Purchase> made = new ArrayList<>();
        for (int i = 0; i < (gift ? receivers.size() : 1); i++) {
            State.Purchase p = new State.Purchase();
            p.id = s.nextPurchase++;
            p.uid = buyer.uid;
            p.productId = prdId == null ? 0 : prdId.intValue();
            p.cat = product == null ? 3 : product.cat;
            p.trnsType = trns == null ? 1 : trns.intValue();
            p.roomId = room == null ? 0 : room.intValue();
            p.currency = 1;
            p.amount = unit;
            p.refId = gift ? String.valueOf(receivers.get(i).uid) : q.b("RefID");
            p.desc = q.b("UDescription");
            p.validity = validity;
            p.at = s.now();
            s.purchases.put(p.id, p);
            made.add(p);
            if (gift) {
                State.User to = receivers.get(i);
                to.diamonds += unit;
                to.charm += unit;
                State.Gift g = new State.Gift();
                g.at = p.at;
                g.coins = unit;
                g.from = buyer.uid;
                g.to = to.uid;
                g.room = p.roomId;
                g.productId = p.productId;
                s.gifts.add(g);
            }
        }
        JsonObject data = purchaseJson(s, made.get(0));
        data.addProperty("uCoins", String.valueOf(buyer.coins));
        data.addProperty("totalAmt", String.valueOf(total));
        return Http.ok(gift ? "Gift sent successfully" : "Purchased successfully", data);
    }

    static JsonObject purchaseJson(State s, State.Purchase p) {
        State.Product prd = s.products.get(p.productId);
        Long ref = State.num(p.refId);
        return Http.obj("uPurchasedID", p.id, "trnsID", p.id, "fK_UserID", p.uid, "categoryID", p.cat,
                "trnsType", p.trnsType, "refID", ref == null ? 0 : ref, "purchasedAmt", String.valueOf(p.amount),
                "amtCurrency", p.currency, "currencyType", 1, "prdDescription", prd == null ? "" : prd.name,
                "productURL", prd == null ? "" : prd.url, "prdValidity", p.validity, "prdIsValid", s.valid(p) ? "Y" : "N",
                "isProductInStore", prd == null ? "N" : "Y", "uDescription", p.desc,
                "userBoughtDate", Instant.ofEpochMilli(p.at).atZone(s.zone).toLocalDate().format(State.DAY));
    }
}
