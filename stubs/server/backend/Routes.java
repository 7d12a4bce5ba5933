/*
 * Stands in for the app's backend API: the route table, path -> kind (list, select, one, add, del, toggle, or a
 * handler of its own) over the tables of Store. Each route works from the request's params and the token's user.
 * List specs: "p" filters column p by param p, "p>col" column col by param p, "key~a/b" keyword in a or b,
 * "@col" column col is the token's user, "col=v" a fixed value, "^col" sorts by col, highest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.Store.num;
import static backend.Store.str;

/**
 * Holds the API route table, filled once by the static block below when the class is first used.
 * BackendServer.api looks a handler up by the lowercased request path and runs it while holding
 * the Store's lock. It turns a returned value into the envelope's data and r.msg into its message.
 * A Fail becomes code 1 with its own message, and any other RuntimeException becomes code 1 with a
 * generic prefix and the exception text.
 */
final class Routes {

    /** A refusal: the envelope carries a code other than 0 and this message. */
    static final class Fail extends RuntimeException {
        /**
         * Thrown anywhere in a handler to stop it. Nothing after the throw runs, so checks placed
         * before a change keep a refused call from changing any row.
         */
        Fail(String msg) {
            super(msg);
        }
    }

    /** One call: its params (form, query or JSON body), the token's user and the message to answer with. */
    static final class Req {
        final Store db;
        final String host;
        final Map<String, String> params;
        final JsonObject json;
        final JsonObject user;
        /**
         * Starts as "success" and is overwritten by whichever helper or handler sets it last. For
         * example, insert sets its own message, so a handler that wants another one must set it
         * after calling insert.
         */
        String msg = "success";

        Req(Store db, String host, Map<String, String> params, JsonObject json, String token) {
            this.db = db;
            this.host = host;
            this.params = params;
            this.json = json;
            // Resolved once per request from the token header. A missing or empty token gives a
            // null user without looking at the user table. Handlers then pick me() to require a
            // sign-in or meId() to allow anonymous callers.
            this.user = token == null || token.isEmpty() ? null : db.first("user", "token", token);
        }

        /**
         * Every param is read trimmed, so " 5 " reads as "5". A whitespace-only value reads as "",
         * which is not null, and many checks below treat it differently from a missing param.
         */
        String p(String k) {
            String v = params.get(k);
            return v == null ? null : v.trim();
        }

        /** The named param, or plain "id". */
        String id(String k) {
            // The named param wins whenever it is present, even as "". Only when it is absent does
            // the plain "id" param apply, so a client can send either small_class_id=3 or id=3.
            return p(k) != null ? p(k) : p("id");
        }

        boolean is(String k, String v) {
            // Compares in the order v.equals(p(k)), so a missing param gives false rather than an
            // exception. The expected value v itself must not be null.
            return v.equals(p(k));
        }

        JsonObject me() {
            // Each route that calls me() refuses anonymous callers with a Fail before it reads or
            // changes anything after that call. This includes any spec containing an "@" token.
            if (user == null) throw new Fail("请先登录");
            return user;
        }

        String meId() {
            // The null-safe form of me(), for routes that answer anonymous callers too, such as
            // the purchase and listening checks.
            return user == null ? null : str(user, "id");
        }

        JsonObject view(String table, JsonObject row) {
            // Passes the caller's id to Store.view, so a view can differ by who asks. A null row
            // stays null, which lets callers such as users() drop missing rows afterwards.
            return row == null ? null : db.view(table, row, meId());
        }

        JsonObject must(String table, String id) {
            // Turns a missing id or an unknown row into a Fail, so handlers can read the returned
            // row without a null check.
            JsonObject row = db.find(table, id);
            if (row == null) throw new Fail("记录不存在");
            return row;
        }

        Q q(String table) {
            Q q = new Q(this);
            // The query starts from the viewed form of every row in the table. Later filters,
            // keyword matches and sorts therefore work on the views, not on the stored rows.
            for (JsonObject r : db.rows(table)) q.rows.add(view(table, r));
            return q;
        }
    }

    /** A query over the views of a table's rows. */
    static final class Q {
        final Req r;
        /**
         * Replaced rather than edited by map and page, while where and sort work on it in place.
         * Code that keeps a reference to an earlier list will not see a later map.
         */
        List<JsonObject> rows = new ArrayList<>();
        /**
         * Set by sort, so newest() does not undo an explicit order such as "^give_num".
         */
        boolean sorted;

        Q(Req r) {
            this.r = r;
        }

        Q eq(String col, String v) {
            // A null or empty value applies no filter. Spec tokens that name a param the client
            // did not send therefore return every row: for example, "school_id" with no school_id
            // lists all schools' rows. Matching is string equality on str of the column.
            return v == null || v.isEmpty() ? this : where(o -> v.equals(str(o, col)));
        }

        Q where(Predicate<JsonObject> keep) {
            // Removes in place every row the predicate rejects, so where keeps the rows for which
            // keep is true.
            rows.removeIf(keep.negate());
            return this;
        }

        Q sort(String col) {
            // Sorts by the column's number, negated so the highest comes first. For values 3, 10
            // and 7 the order is 10, 7, 3. List.sort is stable, so ties keep their earlier order.
            rows.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, col)));
            sorted = true;
            return this;
        }

        Q map(Function<JsonObject, JsonObject> f) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows) out.add(f.apply(o));
            rows = out;
            return this;
        }

        /**
         * Applies the tokens left to right, each narrowing or ordering the rows already kept. The
         * checks run in a fixed order: "@", "^", then "~" before "=" before ">". So "key~title" is
         * read as a keyword rather than as a plain column. For example, "status=1
         * key~title/content school_id" keeps rows with status "1", then those whose title or
         * content contains param key, then those whose school_id equals that param if it was sent.
         */
        Q spec(String spec) {
            for (String s : spec.trim().split("\\s+")) {
                if (s.isEmpty()) continue;
                // Compares the column with the caller's id. This goes through me(), so an
                // anonymous call fails here.
                if (s.startsWith("@")) eq(s.substring(1), str(r.me(), "id"));
                else if (s.startsWith("^")) sort(s.substring(1));
                else if (s.contains("~")) {
                    // The name before the tilde is the param that carries the keyword. For
                    // example, "key~title" reads param key and searches column title.
                    String key = r.p(s.substring(0, s.indexOf('~')));
                    String[] cols = s.substring(s.indexOf('~') + 1).split("/");
                    // An absent or empty keyword leaves the rows as they are. Otherwise a row is
                    // kept if any listed column contains the keyword as a case-sensitive
                    // substring.
                    if (key != null && !key.isEmpty()) where(o -> {
                        for (String c : cols) if (str(o, c) != null && str(o, c).contains(key)) return true;
                        return false;
                    });
                } else if (s.contains("=")) eq(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
                else if (s.contains(">")) eq(s.substring(s.indexOf('>') + 1), r.p(s.substring(0, s.indexOf('>'))));
                else eq(s, r.p(s));
            }
            // Returns the same Q, so spec can be chained with where, map, sort or a terminal call.
            return this;
        }

        /**
         * Builds an array holding the rows' own objects, with no paging and in the current order.
         */
        JsonArray all() {
            JsonArray a = new JsonArray();
            for (JsonObject o : rows) a.add(o);
            return a;
        }

        Q newest() {
            // Without an explicit sort, rows are ordered by numeric id, highest first.
            if (!sorted) sort("id");
            return this;
        }

        /** The first n rows, newest first unless sorted. */
        JsonArray top(int n) {
            // Sorts first (newest unless already sorted), then takes at most n rows. A table with
            // fewer rows gives them all, and an empty one gives an empty array.
            newest();
            JsonArray a = new JsonArray();
            for (int i = 0; i < Math.min(n, rows.size()); i++) a.add(rows.get(i));
            return a;
        }

        /** {count, result} of the page asked for (page from 1, limit rows), newest first unless sorted. */
        JsonObject page() {
            newest();
            // A missing limit means one page holding every row. Values below 1 become 1. A
            // non-numeric limit throws NumberFormatException, which reaches the client as a code-1
            // envelope.
            int limit = r.p("limit") == null ? Integer.MAX_VALUE : Math.max(1, Integer.parseInt(r.p("limit")));
            // Pages count from 1, and values below 1 count as 1. The offset is computed in long
            // and capped at the row count, so a page past the end gives an empty result. For
            // example, with 23 rows and limit 10: page 3 starts at 20 and gets 3 rows, and page 5
            // starts at 23 and gets none.
            int from = r.p("page") == null ? 0 : (int) Math.min(rows.size(), (Math.max(1, Long.parseLong(r.p("page"))) - 1) * limit);
            JsonObject d = new JsonObject();
            // Count is the total after filtering and before paging, so the client can work out how
            // many pages there are.
            d.addProperty("count", rows.size());
            Q part = new Q(r);
            // The end is capped at the row count and computed in long, so a limit of
            // Integer.MAX_VALUE does not overflow. The sub-list is a view of rows; part.all()
            // copies its elements into a new array.
            part.rows = rows.subList(from, (int) Math.min(rows.size(), (long) from + limit));
            d.add("result", part.all());
            return d;
        }
    }

    /**
     * Keys are stored lowercased, matching BackendServer.api, which lowercases the path before the
     * lookup. Lookups are therefore case-insensitive, and registering a path twice keeps only the
     * later handler.
     */
    static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();
    /** SMS codes per phone, standing in for the SMS gateway. */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /**
     * One generator shared by SMS codes, tokens, order numbers and payment nonces.
     */
    private static final Random RANDOM = new Random();
    /**
     * Paging and token params that insert leaves out of a stored row when the row is built from
     * form params.
     */
    private static final String[] FORM = {"page", "limit", "token"};

    /**
     * All registration goes through here, so every path ends up lowercased.
     */
    static void on(String path, Function<Req, Object> handler) {
        ROUTES.put(path.toLowerCase(), handler);
    }

    /**
     * A paged route: it answers {count, result} using the page and limit params.
     */
    static void list(String path, String table, String spec) {
        on(path, r -> r.q(table).spec(spec).page());
    }

    /**
     * An unpaged route: it answers a plain array of every matching row.
     */
    static void select(String path, String table, String spec) {
        on(path, r -> r.q(table).spec(spec).all());
    }

    /**
     * Fetches one row by the named param or plain "id". A missing or unknown id becomes a Fail,
     * not null data.
     */
    static void one(String path, String table, String idParam) {
        on(path, r -> r.view(table, r.must(table, r.id(idParam))));
    }

    /**
     * Inserts a row built by insert and answers its view. The caller must be signed in, because
     * insert sets user_id from me().
     */
    static void add(String path, String table, String fixed) {
        on(path, r -> r.view(table, insert(r, table, fixed)));
    }

    /**
     * Deletes only the caller's own row. The answer's data is null and the message is replaced.
     */
    static void del(String path, String table, String idParam) {
        on(path, r -> {
            JsonObject row = r.must(table, r.id(idParam));
            // A row with no user_id gives a null str, so equals is false and the delete is
            // refused.
            if (!str(r.me(), "id").equals(str(row, "user_id"))) throw new Fail("无权删除");
            r.db.rows(table).remove(row);
            r.msg = "删除成功";
            return null;
        });
    }

    /** Flips the token user's row naming the param's id; answers the new state, 1 on or 0 off. */
    static void toggle(String path, String table, String param) {
        // Turns a relation between the caller and a target on or off. The first call inserts a row
        // and answers 1, and a second identical call removes it and answers 0.
        on(path, r -> {
            String target = r.p(param);
            // A missing or empty target is refused before any lookup.
            if (target == null || target.isEmpty()) throw new Fail("参数错误");
            // Refuses self-targeting only for params ending in user_id, such as follows and user
            // likes of other users.
            if (target.equals(r.meId()) && param.endsWith("user_id")) throw new Fail("不能操作自己");
            // Looks for an existing row matching both the caller and the target. me() here also
            // refuses anonymous callers before meId() is used below.
            JsonObject row = r.db.first2(table, "user_id", str(r.me(), "id"), param, target);
            if (row != null) r.db.rows(table).remove(row);
            else {
                row = new JsonObject();
                row.addProperty("user_id", r.meId());
                row.addProperty(param, target);
                r.db.insert(table, row);
            }
            // The answer is read back from whether the row is now in the table. It is 1 right
            // after an insert and 0 right after a removal.
            boolean on = r.db.rows(table).contains(row);
            r.msg = on ? "操作成功" : "已取消";
            return on ? 1 : 0;
        });
    }

    /** Stores the token user's like of the param's row once (the app has no unlike): a repeat keeps it. */
    static void like(String path, String table, String liked, String param) {
        // Unlike toggle, a repeat call changes nothing and still answers 1.
        on(path, r -> {
            // The liked row must exist, so a like of an unknown id is a Fail and nothing is
            // stored.
            r.must(liked, r.p(param));
            // The check and the insert run in one handler while BackendServer.api holds the Store
            // lock, so the same caller cannot add two rows for one target.
            if (r.db.first2(table, "user_id", str(r.me(), "id"), param, r.p(param)) == null)
                r.db.insert(table, obj("user_id", r.meId(), param, r.p(param)));
            r.msg = "点赞成功";
            return 1;
        });
    }

    /** A new row of the request's params (or JSON body), the fixed "col=v" fields and the token's user. */
    static JsonObject insert(Req r, String table, String fixed) {
        // A JSON body is deep-copied, so the later edits to the row do not change the parsed
        // request. Without a body, the form params become the row, minus page, limit and token.
        JsonObject row = r.json != null ? r.json.deepCopy() : new JsonObject();
        if (r.json == null) for (Map.Entry<String, String> e : r.params.entrySet())
            if (!java.util.Arrays.asList(FORM).contains(e.getKey())) row.addProperty(e.getKey(), e.getValue());
        // Fixed "col=v" fields are applied after the client's values and override them. For
        // example, "status=0" stores status 0 even if the client sent status=1. An empty spec
        // splits to [""], which has no "=" and is skipped.
        for (String f : fixed.trim().split("\\s+"))
            if (f.contains("=")) row.addProperty(f.substring(0, f.indexOf('=')), f.substring(f.indexOf('=') + 1));
        // A client-sent id is dropped, leaving the id to Store.insert.
        row.remove("id");
        // Rounds give_num to a whole number: 2.6 becomes 3.
        if (row.has("give_num")) row.addProperty("give_num", Math.round(num(row, "give_num")));
        // user_id is always the caller's, whatever the client sent. me() makes every insert
        // require a sign-in.
        row.addProperty("user_id", str(r.me(), "id"));
        r.msg = "提交成功";
        return r.db.insert(table, row);
    }

    /**
     * Takes alternating key and value arguments. Elements are kept as they are, numbers stay
     * numeric, other values become strings, and null values leave the key out. An odd number of
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static String newCode(String phone) {
        // Always four digits, zero-padded: a draw of 42 gives "0042". A new code for the same
        // phone replaces the earlier one.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code);
        return code;
    }

    /**
     * A code works once: a match removes it, so a repeat call with the same code is refused. A
     * mismatch leaves the stored code in place.
     */
    static void checkCode(Req r) {
        String phone = r.p("phone");
        if (phone == null || r.p("code") == null || !r.p("code").equals(CODES.get(phone))) throw new Fail("验证码错误");
        CODES.remove(phone);
    }

    /**
     * Only the minimum length of 6 is checked here. The confirmation is compared only when
     * password_confirm is sent.
     */
    static void checkPasswords(Req r) {
        String pw = r.p("password");
        if (pw == null || pw.length() < 6) throw new Fail("密码长度为6~20位");
        if (r.p("password_confirm") != null && !pw.equals(r.p("password_confirm"))) throw new Fail("两次密码不相同");
    }

    /** The signed-in user's profile with the user's token (made at the first sign-in), as login, registration and binding answer it. */
    static JsonObject session(Req r, JsonObject user) {
        // The token is made once and kept on the user row, so later sign-ins give back the same
        // one. It is the hex of a random long followed by the hex of the nano clock.
        if (!user.has("token")) user.addProperty("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime()));
        // The token is added to the view explicitly after Store.view has built it.
        JsonObject v = r.db.view("user", user, str(user, "id"));
        v.addProperty("token", str(user, "token"));
        r.msg = "登录成功";
        return v;
    }

    static String orderSn() {
        // A 14-digit timestamp from Store.time with offset 0, plus four random zero-padded digits,
        // giving 18 characters.
        return Store.time(0, "yyyyMMddHHmmss") + String.format("%04d", RANDOM.nextInt(10000));
    }

    /** What the billing client needs to pay an unpaid order: WeChat Pay's signed fields (pay type 1) or an Alipay order string. */
    static Object payData(Req r, String payType, JsonObject order) {
        // Any pay type other than "1", null included, takes the Alipay-style branch and gets a
        // query string of order number, amount and subject.
        String sn = str(order, "order_sn"), money = str(order, "money"), title = str(order, "title");
        if (!"1".equals(payType)) return "out_trade_no=" + sn + "&total_amount=" + money + "&subject=" + title;
        // The app and partner ids are built from the called host's hash code, so they stay the
        // same across calls to the same host.
        JsonObject d = obj("appid", "wx" + Math.abs(r.host.hashCode()), "partnerid", "1" + Math.abs(r.host.hashCode()), "prepayid", "wx" + sn,
                "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        StringBuilder s = new StringBuilder();
        // Joins the six fields in this fixed alphabetical order as key=value pairs, each followed
        // by "&", including the last. For example:
        // "appid=…&noncestr=…&package=Sign=WXPay&partnerid=…&prepayid=…&timestamp=…&".
        for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) s.append(k).append('=').append(str(d, k)).append('&');
        // The signature is the MD5 of that joined string as 32 uppercase hex digits.
        d.addProperty("sign", md5(s.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return d;
    }

    static String md5(byte[] data) {
        try {
            // The sign-magnitude constructor reads the digest as positive, and %032X restores
            // leading zeros, so the result always has 32 digits.
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Money or points: the month's rows of one type from a ledger table, with their total. */
    static JsonObject ledger(Req r, String table, String field, String sumName) {
        // The "@user_id" token requires a sign-in, and "type" filters only when the param is sent.
        // date_time keeps rows whose create_time starts with it, so a year-month prefix selects
        // that month.
        Q q = r.q(table).spec("@user_id type").where(o -> r.p("date_time") == null || str(o, "create_time").startsWith(r.p("date_time")));
        double sum = 0;
        // Sums over every filtered row before paging, so the total covers the whole month, not
        // only the page returned.
        for (JsonObject o : q.rows) sum += num(o, field);
        JsonObject d = q.page();
        // The total is a string with exactly two decimals: a sum of 12.5 gives "12.50".
        d.addProperty(sumName, String.format("%.2f", sum));
        return d;
    }

    /** Days from one "yyyy-MM-dd…" date to another (0 if either is unreadable). */
    static int days(String from, String to) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            // Compares only the first ten characters of each value and divides the millisecond
            // difference by one day. For example, a "to" ten days after "from" gives 10, and the
            // result is negative when "to" is earlier. A null, short or unparsable value is caught
            // and gives 0.
            return (int) ((f.parse(to.substring(0, 10)).getTime() - f.parse(from.substring(0, 10)).getTime()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Days from today to a date, never below 0. */
    static int daysTo(String date) {
        // A date in the past gives 0, not a negative count.
        return Math.max(0, days(Store.time(0, "yyyy-MM-dd"), date));
    }

    static JsonObject examYear(Req r, String id) {
        // Uses the id param when present, otherwise the exam year stored on the caller's user row.
        JsonObject y = r.db.find("exam_year", id != null && !id.isEmpty() ? id : str(r.user, "exam_year_id"));
        // Falls back to the first exam_year row when neither id finds a row.
        return y != null ? y : r.db.rows("exam_year").get(0);
    }

    /** Users as list rows, from a column of another table's rows (follows, likes). */
    static Q users(Req r, String table, String spec, String userCol) {
        // Maps each relation row to the viewed user named in userCol. Rows whose user no longer
        // exists become null and are dropped by the final filter.
        return r.q(table).spec(spec).map(o -> r.view("user", r.db.find("user", str(o, userCol)))).where(o -> o != null);
    }

    /** A purchase list: the order tab (0 all, 1 paid, 2 paid and not yet evaluated) with status as a label. */
    static JsonObject orders(Req r, String table) {
        // Tabs 1 and 2 keep only paid orders (status "1"), and tab 2 also drops evaluated ones.
        // Both filters run before the map rewrites status into a text label, because they read the
        // numeric status.
        return r.q(table).spec("@user_id").where(o -> r.is("status", "1") || r.is("status", "2") ? "1".equals(str(o, "status")) : true)
                .where(o -> !r.is("status", "2") || !"1".equals(str(o, "is_evaluate")))
                .map(o -> merge(o, obj("status", "1".equals(str(o, "status")) ? "已付款" : "待付款"))).page();
    }

    /**
     * Writes the extra fields into o itself and returns o. The object passed in is changed, and an
     * existing key is overwritten.
     */
    static JsonObject merge(JsonObject o, JsonObject extra) {
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** A shop item: a row of goods, or for type 2 a micro class priced at its points. */
    static JsonObject shopItem(Req r, String type, String id) {
        // Any type other than "2", null included, is read as a goods id and marked is_goods 1.
        if (!"2".equals(type)) return merge(r.view("goods", r.must("goods", id)), obj("is_goods", 1));
        JsonObject wk = r.view("small_class", r.must("small_class", id));
        // The micro class's money field is replaced by its points price, so GoodsOrder/add charges
        // integral_num for it.
        return merge(wk, obj("money", str(wk, "integral_num"), "is_goods", 2));
    }

    /** A question whose order is paid (status 1); answers and invitations wait for the payment. */
    static JsonObject paidQuestion(Req r) {
        // Answers and invitations check this first. A missing or unknown id is a Fail from must,
        // and an unpaid question is refused.
        JsonObject pc = r.must("profession_class", r.p("profession_class_id"));
        // Only status "1" counts as paid; any other value is refused.
        if (!"1".equals(str(pc, "status"))) throw new Fail("该问题尚未支付");
        return pc;
    }

    /** Whether the token's user has a micro class: its author, or a buyer whose order is paid. */
    static boolean bought(Req r, JsonObject wk) {
        String me = r.meId();
        // An anonymous caller has bought nothing. Otherwise the author always has access, and a
        // buyer needs a small_class_order row of their own with status "1".
        return me != null && (me.equals(str(wk, "user_id")) || r.db.where("small_class_order", "small_class_id", str(wk, "id")).stream()
                .anyMatch(o -> me.equals(str(o, "user_id")) && "1".equals(str(o, "status"))));
    }

    /** Whether the token's user may watch a chapter: a trial one (可试看), or one of a class they have. */
    static boolean mayWatch(Req r, JsonObject chapter) {
        // A trial chapter is open to everyone, anonymous callers included. Any other chapter needs
        // bought() on its class.
        return "可试看".equals(str(chapter, "is_look")) || bought(r, r.db.find("small_class", str(chapter, "small_class_id")));
    }

    /** Whether the token's user may hear an answer: its author, the asker, or one who paid to look on. */
    static boolean mayListen(Req r, JsonObject answer) {
        String me = r.meId();
        // Anonymous callers never listen, even when is_wg is "1". For a signed-in caller, is_wg
        // "1" opens the answer to anyone, and otherwise the author, the asker or a paid onlooker
        // may listen.
        return me != null && (me.equals(str(answer, "user_id")) || me.equals(str(answer, "to_user_id"))
                || "1".equals(str(answer, "is_wg"))
                || r.db.where("profession_class_circusee", "profession_class_response_id", str(answer, "id")).stream()
                .anyMatch(c -> me.equals(str(c, "user_id")) && "1".equals(str(c, "status"))));
    }

    static {
        // ---- sign-in and account ----
        on("/Home/Sms/smsCode", r -> {
            // The phone must be eleven digits starting with 1.
            String phone = r.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
            // The type param decides which state the phone must be in: 1 needs a new phone, 2 and
            // 3 a registered one, 4 and 6 one not yet bound. Any other type, or none, sends a code
            // without checking.
            boolean known = r.db.first("user", "phone", phone) != null;
            if (r.is("type", "1") && known) throw new Fail("该手机号已注册");
            if ((r.is("type", "2") || r.is("type", "3")) && !known) throw new Fail("该手机号未注册");
            if ((r.is("type", "4") || r.is("type", "6")) && known) throw new Fail("该手机号已被绑定");
            newCode(phone);
            r.msg = "发送成功";
            return null;
        });
        on("/Home/User/register", r -> {
            // Passwords are checked before the code, so a bad password fails without using up the
            // SMS code.
            if (r.db.first("user", "phone", r.p("phone")) != null) throw new Fail("该手机号已注册");
            checkPasswords(r);
            checkCode(r);
            String phone = r.p("phone");
            // Type 2 creates a type 2 user, and anything else a type 1 user. The nickname ends
            // with the phone's last four digits, so a phone ending in 5678 gets a nickname ending
            // in 5678.
            return session(r, r.db.insert("user", obj("phone", phone, "password", r.p("password"), "type", r.is("type", "2") ? 2 : 1,
                    "nickname", "用户" + phone.substring(phone.length() - 4), "username", "", "sex", 0, "img_url", "", "status", 0,
                    "card_type", 0, "integral_num", 0, "money", 0)));
        });
        // Type 2 signs in by SMS code and uses it up. Any other type compares the stored password
        // exactly.
        on("/Home/User/login", r -> {
            JsonObject u = r.db.first("user", "phone", r.p("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            if (r.is("type", "2")) checkCode(r);
            else if (r.p("password") == null || !r.p("password").equals(str(u, "password"))) throw new Fail("密码错误");
            // The blocked status is checked only after the credentials pass, and a blocked account
            // gets no session.
            if ("3".equals(str(u, "status"))) throw new Fail("账号已被拉黑");
            return session(r, u);
        });
        // Signs in by openid, creating a user with the sent nickname and head image on the first
        // sign-in for that openid.
        on("/Home/User/loginWx", r -> {
            JsonObject u = r.db.first("user", "openid", r.p("openid"));
            if (r.p("openid") == null || r.p("openid").isEmpty()) throw new Fail("授权失败");
            if (u == null) u = r.db.insert("user", obj("openid", r.p("openid"), "nickname", r.p("nickname"), "img_url", r.p("headimgurl"),
                    "phone", "", "type", 1, "sex", 0, "status", 0, "card_type", 0, "integral_num", 0, "money", 0));
            return session(r, u);
        });
        // Passwords first, then the code, as in register. The new password is written onto the
        // existing user row.
        on("/Home/User/resetPassword", r -> {
            JsonObject u = r.db.first("user", "phone", r.p("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            checkPasswords(r);
            checkCode(r);
            u.addProperty("password", r.p("password"));
            r.msg = "重置密码成功";
            return null;
        });
        // The phone param must equal the caller's own phone before any code is checked or used.
        on("/Home/User/editPassword", r -> {
            if (!r.is("phone", str(r.me(), "phone"))) throw new Fail("手机号码与账号不符");
            checkPasswords(r);
            checkCode(r);
            r.me().addProperty("password", r.p("password"));
            r.msg = "修改密码成功";
            return null;
        });
        // A phone bound to another user is refused. The phone already held by the caller passes,
        // because the found row is then the caller's own object.
        on("/Home/User/bdPhone", r -> {
            JsonObject other = r.db.first("user", "phone", r.p("phone"));
            if (other != null && other != r.me()) throw new Fail("该手机号已被绑定");
            checkPasswords(r);
            checkCode(r);
            // Writes phone, password and type onto the caller's row together, after both checks
            // pass, and answers a fresh session view.
            merge(r.me(), obj("phone", r.p("phone"), "password", r.p("password"), "type", r.is("type", "2") ? 2 : 1));
            return session(r, r.me());
        });
        // Copies every param onto the caller's row. card_url is then replaced by an array split on
        // "|", with empty pieces skipped ("a|b|" gives ["a","b"]), and status becomes 2.
        on("/Home/User/add", r -> {
            for (Map.Entry<String, String> e : r.params.entrySet()) r.me().addProperty(e.getKey(), e.getValue());
            JsonArray cards = new JsonArray();
            for (String s : (r.p("card_url") == null ? "" : r.p("card_url")).split("\\|")) if (!s.isEmpty()) cards.add(s);
            r.me().add("card_url", cards);
            r.me().addProperty("status", 2);
            r.msg = "认证已提交";
            return null;
        });
        // A phone change needs a phone no user holds yet and a valid code. Both are checked before
        // any field is written.
        on("/Home/User/edit", r -> {
            JsonObject me = r.me();
            if (r.p("phone") != null) {
                if (r.db.first("user", "phone", r.p("phone")) != null) throw new Fail("该手机号已被绑定");
                checkCode(r);
            }
            // Only these listed fields are copied, each only when sent. Other params are ignored.
            for (String k : new String[]{"nickname", "username", "address", "grade", "weixin", "sex", "img_url", "school_id", "specialty_id", "exam_year_id", "phone", "card_type"})
                if (r.p(k) != null) me.addProperty(k, r.p(k));
            // Sending card_url replaces the card images and sets status back to 2, as a new
            // submission.
            if (r.p("card_url") != null) {
                JsonArray cards = new JsonArray();
                for (String s : r.p("card_url").split("\\|")) if (!s.isEmpty()) cards.add(s);
                me.add("card_url", cards);
                me.addProperty("status", 2);
            }
            r.msg = "修改成功";
            return null;
        });
        // These three routes answer the same viewed row of the caller and all require a sign-in.
        on("/Home/User/getOne", r -> r.view("user", r.me()));
        on("/Home/User/getRz", r -> r.view("user", r.me()));
        on("/Home/User/getFw", r -> r.view("user", r.me()));
        // Without a type param, type "1" is used.
        on("/Home/Programme/getInfo", r -> r.view("programme", r.db.first("programme", "type", r.p("type") == null ? "1" : r.p("type"))));

        // Reads the "files" param that BackendServer.multipart filled with the stored files' URLs,
        // joined by "|". Without an upload the param is absent, String.valueOf gives "null",
        // nothing starts with http, and the call is refused.
        on("/home/Common/upload_images", r -> {
            JsonArray urls = new JsonArray();
            for (String u : String.valueOf(r.p("files")).split("\\|")) if (u.startsWith("http")) urls.add(u);
            if (urls.size() == 0) throw new Fail("请选择图片");
            r.msg = "上传成功";
            return urls;
        });

        // ---- options ----
        select("/Home/Province/getSelect", "province", "");
        // Filtered by the parent id param when sent; without it, every school is listed.
        select("/Home/School/getSelect", "school", "province_id");
        select("/Home/College/getSelect", "college", "school_id");
        select("/home/Subject/getSelect", "subject", "");
        select("/home/Specialty/getSelect", "specialty", "subject_id");
        select("/Home/ExamYear/getSelect", "exam_year", "");
        select("/Home/Enroll/getSelect", "enroll", "");
        select("/Home/Account/getSelect", "account", "");
        select("/Home/Bank/getList", "bank", "");
        select("/Home/SelectSchool/getList", "select_school", "");
        select("/Home/Banner/getSelect", "banner", "");
        // Two levels only: the top-level rows (parent_id 0), each with a child array of the rows
        // whose parent_id is its id.
        on("/Home/TopTeacherAccount/getList", r -> r.q("top_teacher").spec("parent_id=0")
                .map(o -> merge(o, obj("child", r.q("top_teacher").eq("parent_id", str(o, "id")).all()))).all());

        // ---- micro classes ----
        on("/Home/SmallClass/getSelect", r -> obj("new_class", r.q("small_class").spec("status=1").top(4),
                "excellent_class", r.q("small_class").spec("status=1 ^give_num").top(4)));
        // Type 1 sorts published classes by num, highest first. Any other type leaves them newest
        // first.
        on("/Home/SmallClass/getTypeList", r -> r.q("small_class").spec("status=1" + (r.is("type", "1") ? " ^num" : "")).page());
        // A keyword in title or content, plus optional account, school and specialty filters, over
        // published classes.
        list("/Home/SmallClass/searchList", "small_class", "status=1 key~title/content account_id school_id specialty_id");
        // is_gm is 1 for the author or a paid buyer, as bought() decides. An anonymous caller gets
        // 0.
        on("/Home/SmallClass/getInfo", r -> {
            JsonObject wk = r.must("small_class", r.id("small_class_id"));
            return obj("is_gm", bought(r, wk) ? 1 : 0, "info", r.view("small_class", wk), "user", r.view("user", r.db.find("user", str(wk, "user_id"))));
        });
        // Same single-row lookup as getInfo's row, without the purchase flag or the author.
        one("/Home/SmallClass/getQrInfo", "small_class", "small_class_id");
        // Chapters the caller may not watch are still listed, but with their video, audio and ppt
        // URLs blanked on the viewed copies.
        on("/Home/SmallClass/getSmallClassChapter", r -> r.q("small_class_chapter").spec("small_class_id")
                .map(o -> mayWatch(r, o) ? o : merge(o, obj("video_url", "", "audio_url", "", "ppt_url", ""))).all());
        // Refuses the whole chapter, not just its media, when mayWatch fails.
        on("/Home/SmallClassChapter/getOne", r -> {
            JsonObject chapter = r.must("small_class_chapter", r.id("small_class_chapter_id"));
            if (!mayWatch(r, chapter)) throw new Fail("购买后才能观看");
            return r.view("small_class_chapter", chapter);
        });
        // New classes start unpublished (status 0) with no summary, whatever the client sent.
        add("/Home/SmallClass/add", "small_class", "status=0 is_summary=0");
        add("/Home/SmallClass/addSmallClassChapter", "small_class_chapter", "");
        // Only the author can submit, and submitting moves the class to status 3.
        on("/Home/SmallClass/submitSmallClass", r -> {
            JsonObject wk = r.must("small_class", r.id("small_class_id"));
            if (!str(r.me(), "id").equals(str(wk, "user_id"))) throw new Fail("无权操作");
            wk.addProperty("status", 3);
            r.msg = "已提交审核";
            return null;
        });
        // num_day defaults to 15. summary_time is that many days from today as yyyy-MM-dd, and a
        // non-numeric num_day ends as a generic code-1 envelope.
        on("/Home/SmallClass/setZj", r -> {
            JsonObject wk = r.must("small_class", r.p("small_class_id"));
            if (!str(r.me(), "id").equals(str(wk, "user_id"))) throw new Fail("无权操作");
            int days = r.p("num_day") == null ? 15 : Integer.parseInt(r.p("num_day"));
            merge(wk, obj("summary", r.p("summary"), "is_summary", 1, "summary_time", Store.time(days * 86400000L, "yyyy-MM-dd")));
            r.msg = "设置成功";
            return null;
        });
        // The caller's own classes in any status.
        list("/Home/SmallClass/getUList", "small_class", "@user_id");
        // Deletes only a class whose user_id is the caller.
        del("/Home/SmallClass/setDel", "small_class", "small_class_id");
        list("/Home/SmallClassEvaluate/getList", "small_class_evaluate", "small_class_id");
        // The comment text is checked before any order lookup.
        on("/Home/SmallClassEvaluate/add", r -> {
            if (r.p("info") == null || r.p("info").isEmpty()) throw new Fail("评论内容不能为空");
            // The id in small_class_order_id is tried as a class order whose class matches
            // small_class_id. Failing that, the same id is tried in goods_order, so one param
            // serves both class and shop purchases.
            JsonObject order = r.db.find("small_class_order", r.p("small_class_order_id"));
            if (order == null || !r.is("small_class_id", str(order, "small_class_id"))) order = r.db.find("goods_order", r.p("small_class_order_id"));
            // The order must exist and belong to the caller.
            if (order == null || !str(r.me(), "id").equals(str(order, "user_id"))) throw new Fail("订单不存在");
            // Only a paid order (status "1") may be evaluated.
            if (!"1".equals(str(order, "status"))) throw new Fail("订单尚未支付");
            // Marks the order evaluated before the evaluation row is stored. Tab 2 of the order
            // lists then stops showing it.
            order.addProperty("is_evaluate", 1);
            return r.view("small_class_evaluate", insert(r, "small_class_evaluate", ""));
        });
        list("/Home/SmallClassQuestion/getList", "small_class_question", "small_class_id");
        // The stored reply always starts empty.
        add("/Home/SmallClassQuestion/add", "small_class_question", "reply=");
        add("/Home/SmallClassComplain/add", "small_class_complain", "");
        // The order copies the class's title, image and money at the time of purchase and starts
        // unpaid (status 0).
        on("/Home/SmallClassOrder/add", r -> {
            JsonObject wk = r.must("small_class", r.id("small_class_id"));
            JsonObject order = r.db.insert("small_class_order", obj("user_id", str(r.me(), "id"), "small_class_id", str(wk, "id"), "order_sn", orderSn(),
                    "title", str(wk, "title"), "img_url", str(wk, "img_url"), "money", str(wk, "money"), "status", 0, "is_evaluate", 0));
            // pay_type is preferred over type when both are sent.
            return payData(r, r.p("pay_type") != null ? r.p("pay_type") : r.p("type"), order);
        });
        // The caller's class orders, by the status tab.
        on("/Home/SmallClassOrder/getList", r -> orders(r, "small_class_order"));
        // Deletes only the caller's own order.
        del("/Home/SmallClassOrder/getDel", "small_class_order", "small_class_order_id");
        // Only the class's author may see its buyers.
        on("/Home/SmallClassOrder/getUList", r -> {
            JsonObject wk = r.must("small_class", r.p("small_class_id"));
            if (!str(r.me(), "id").equals(str(wk, "user_id"))) throw new Fail("无权查看");
            // Lists paid orders only, each with the buyer's nickname and image merged in.
            return r.q("small_class_order").spec("small_class_id status=1").map(o -> {
                JsonObject buyer = r.view("user", r.db.find("user", str(o, "user_id")));
                return merge(o, obj("nickname", str(buyer, "nickname"), "img_url", str(buyer, "img_url")));
            }).page();
        });

        // ---- seniors and follows ----
        on("/Home/User/getList", r -> r.q("user").spec("type=2 status=1 school_id specialty_id key~username/nickname/school_name/specialty_name"
                + (r.is("type", "1") ? " ^like_num" : "")).page());
        // Seniors (type 2, status 1) matching the keyword, newest first.
        list("/Home/User/getZList", "user", "type=2 status=1 key~username/nickname/school_name/specialty_name");
        // All seniors, unpaged, most forwarded first.
        on("/Home/User/topicUser", r -> r.q("user").spec("type=2 status=1 ^transpond_num").all());
        // Accepts user_id or plain id. The lists hold only published classes but every answer,
        // article and specialty class of that user.
        on("/Home/User/getZInfo", r -> {
            JsonObject u = r.must("user", r.id("user_id"));
            String id = str(u, "id");
            return obj("user", r.view("user", u), "smallClass", r.q("small_class").eq("user_id", id).eq("status", "1").all(),
                    "pcr", r.q("profession_class_response").eq("user_id", id).all(), "article", r.q("article").eq("user_id", id).all(),
                    "specialtyClass", r.q("specialty_class").eq("user_id", id).all());
        });
        // A missing xz_user_id applies no filter, so every answer is listed.
        on("/Home/User/getUserPc", r -> r.q("profession_class_response").eq("user_id", r.p("xz_user_id")).page());
        // The param names end in user_id, so toggle refuses a self-follow and a self-like.
        toggle("/Home/UserAttention/add", "user_attention", "gz_user_id");
        toggle("/Home/UserLike/add", "user_like", "dz_user_id");
        // Follows the caller made, as the followed users.
        on("/Home/UserAttention/getUserList", r -> users(r, "user_attention", "@user_id", "gz_user_id").page());
        // Follows of the caller, as the followers.
        on("/Home/User/getFs", r -> users(r, "user_attention", "@gz_user_id", "user_id").page());
        // Likes the caller gave, as the liked users.
        on("/Home/UserLike/getUserList", r -> users(r, "user_like", "@user_id", "dz_user_id").page());
        // Likes the caller received, as the users who gave them.
        on("/Home/User/getDz", r -> users(r, "user_like", "@dz_user_id", "user_id").page());
        // Followers of the caller, with is_new normalised to 1 or 0 from the relation row.
        on("/Home/UserAttention/getGzList", r -> r.q("user_attention").spec("@gz_user_id")
                .map(o -> merge(r.view("user", r.db.find("user", str(o, "user_id"))), obj("is_new", "1".equals(str(o, "is_new")) ? 1 : 0))).page());
        // Every user, not only seniors, by points, highest first.
        on("/Home/User/getTop", r -> r.q("user").sort("integral_num").page());
        // Seniors whose school or specialty matches the demand's. A demand missing both matches no
        // one.
        on("/Home/PrefectDemand/getPPList", r -> {
            JsonObject d = r.must("prefect_demand", r.p("prefect_demand_id"));
            return r.q("user").spec("type=2 status=1").where(u -> str(d, "school_id") != null && str(d, "school_id").equals(str(u, "school_id"))
                    || str(d, "specialty_id") != null && str(d, "specialty_id").equals(str(u, "specialty_id"))).page();
        });

        // ---- 1v1 questions and answers ----
        on("/Home/ProfessionClass/getList", r -> {
            // Published questions (status 1), filtered by type and by a keyword in title or info
            // when sent.
            Q q = r.q("profession_class").spec("status=1 type key~title/info");
            // With dhd=1, the caller must be signed in, and only open invitations are kept.
            if (r.is("dhd", "1")) {
                String me = str(r.me(), "id");
                // Keeps questions whose "|"-separated assign_user_id list contains the caller and
                // that the caller has not yet answered. A missing list reads as "null", which
                // matches no id.
                q.where(o -> java.util.Arrays.asList(String.valueOf(str(o, "assign_user_id")).split("\\|")).contains(me)
                        && r.db.first2("profession_class_response", "user_id", me, "profession_class_id", str(o, "id")) == null);
            }
            String px = r.p("px");
            // px 1 sorts by onlookers, 2 by likes, and any other value by money. Without px the
            // list stays newest first.
            if (px != null) q.sort("1".equals(px) ? "circusee_num" : "2".equals(px) ? "like_num" : "money");
            return q.page();
        });
        // The title is checked before any row is stored.
        on("/Home/ProfessionClass/add", r -> {
            if (r.p("title") == null || r.p("title").isEmpty()) throw new Fail("请输入标题");
            // The question starts unpaid (status 0) with a fresh order number, so paidQuestion
            // refuses answers until its status becomes "1".
            JsonObject q = insert(r, "profession_class", "status=0 order_sn=" + orderSn());
            if (!q.has("img_url")) q.addProperty("img_url", "");
            // Set after insert, replacing the message insert just set.
            r.msg = "下单成功";
            return payData(r, r.p("pay_type"), q);
        });
        // Any caller may read one question by id.
        one("/Home/ProfessionClass/getOne", "profession_class", "profession_class_id");
        // The caller's own questions in any status.
        list("/Home/ProfessionClass/getUserList", "profession_class", "@user_id");
        on("/Home/ProfessionClassResponse/getList", r -> {
            JsonObject pc = r.must("profession_class", r.p("profession_class_id"));
            String me = r.meId();
            // The asker flag is false for anonymous callers.
            boolean asker = me != null && me.equals(str(pc, "user_id"));
            // Computed over every answer of the question, so one accepted answer removes the
            // accept button from all of them.
            boolean accepted = r.db.where("profession_class_response", "profession_class_id", str(pc, "id")).stream().anyMatch(a -> "1".equals(str(a, "is_accept")));
            // Each answer gets xs_btn (the asker may still accept), is_del (it is the caller's)
            // and is_accept normalised to 1 or 0.
            return r.q("profession_class_response").spec("profession_class_id").map(o -> merge(o, obj(
                    "xs_btn", asker && !accepted ? 1 : 0, "is_del", me != null && me.equals(str(o, "user_id")) ? 1 : 0,
                    "is_accept", "1".equals(str(o, "is_accept")) ? 1 : 0))).page();
        });
        // The question must be paid and a recording URL sent. New answers always start not
        // accepted and not free to hear.
        on("/Home/ProfessionClassResponse/add", r -> {
            paidQuestion(r);
            if (r.p("audio_url") == null || r.p("audio_url").isEmpty()) throw new Fail("请先录音");
            return r.view("profession_class_response", insert(r, "profession_class_response", "is_accept=0 is_wg=0"));
        });
        // Returns the answer row, audio URL included, without the listening check that getUrl
        // makes.
        one("/Home/ProfessionClassResponse/getOne", "profession_class_response", "profession_class_response_id");
        // Checks listening rights on the viewed answer, then answers the audio URL alone as data.
        on("/Home/ProfessionClassResponse/getUrl", r -> {
            JsonObject a = r.view("profession_class_response", r.must("profession_class_response", r.p("profession_class_response_id")));
            if (!mayListen(r, a)) throw new Fail("围观后可收听");
            return str(a, "audio_url");
        });
        // Only the answer's author may delete it.
        del("/Home/ProfessionClassResponse/del", "profession_class_response", "profession_class_response_id");
        // Only the asker may accept, and only one answer per question.
        on("/Home/ProfessionClassResponse/setCn", r -> {
            JsonObject a = r.must("profession_class_response", r.p("profession_class_response_id"));
            JsonObject pc = r.must("profession_class", str(a, "profession_class_id"));
            if (!str(r.me(), "id").equals(str(pc, "user_id"))) throw new Fail("只有提问者可以采纳");
            // Any answer already accepted refuses the call, even an accept of that same answer.
            for (JsonObject o : r.db.where("profession_class_response", "profession_class_id", str(pc, "id")))
                if ("1".equals(str(o, "is_accept"))) throw new Fail("已采纳过回答");
            a.addProperty("is_accept", 1);
            r.msg = "采纳成功";
            return 1;
        });
        // The author flips is_wg between 0 and 1 and gets the new value back. While it is 1,
        // mayListen opens the answer to any signed-in caller.
        on("/Home/ProfessionClassResponse/setWg", r -> {
            JsonObject a = r.must("profession_class_response", r.p("profession_class_response_id"));
            if (!str(r.me(), "id").equals(str(a, "user_id"))) throw new Fail("无权操作");
            a.addProperty("is_wg", "1".equals(str(a, "is_wg")) ? 0 : 1);
            return a.get("is_wg");
        });
        // The question must be paid and the invited user must exist.
        on("/Home/ProfessionClassResponse/inviteHd", r -> {
            JsonObject pc = paidQuestion(r);
            r.must("user", r.p("user_id"));
            // rest_id repeats the question id. Message/getSelect reads it back as the invitation's
            // id.
            JsonObject inv = r.db.insert("invite", obj("user_id", str(r.me(), "id"), "to_user_id", r.p("user_id"),
                    "profession_class_id", str(pc, "id"), "rest_id", str(pc, "id")));
            r.msg = "邀请成功";
            return r.view("invite", inv);
        });
        on("/Home/ProfessionClassResponse/wg_pay", r -> {
            JsonObject a = r.view("profession_class_response", r.must("profession_class_response", r.p("profession_class_response_id")));
            // Looking on costs a fixed 1.00; the order stays unpaid until the billing service says otherwise.
            JsonObject c = r.db.insert("profession_class_circusee", obj("user_id", str(r.me(), "id"), "profession_class_response_id", str(a, "id"),
                    "order_sn", orderSn(), "money", "1.00", "title", "围观:" + str(a, "title"), "status", 0));
            // The payment type comes from the type param here, not pay_type.
            return payData(r, r.p("type"), c);
        });
        // Paid onlookers only (status 1), for the given answer.
        on("/Home/ProfessionClassCircusee/getList", r -> r.q("profession_class_circusee").spec("profession_class_response_id status=1").page());
        // One stored like per caller and answer; repeats keep it.
        like("/Home/ProfessionClassResponseLike/add", "profession_class_response_like", "profession_class_response", "profession_class_response_id");
        // The caller's own answers.
        on("/Home/User/getUserHd", r -> r.q("profession_class_response").spec("@user_id").page());

        // ---- profession materials, specialties, tutors ----
        list("/Home/SpecialtyClass/getList", "specialty_class", "key~title/info");
        // Accepts specialty_class_id or plain id and answers the class with its author's view.
        on("/Home/SpecialtyClass/getInfo", r -> {
            JsonObject c = r.must("specialty_class", r.id("specialty_class_id"));
            return obj("user", r.view("user", r.db.find("user", str(c, "user_id"))), "result", r.view("specialty_class", c));
        });
        list("/Home/SpecialtyClass/getUList", "specialty_class", "@user_id");
        // Stored with the caller as user_id and no forced fields.
        add("/Home/SpecialtyClass/add", "specialty_class", "");
        list("/Home/Specialty/getList", "specialty", "college_id");
        // One specialty by specialty_id or id.
        one("/Home/Specialty/getInfo", "specialty", "specialty_id");
        list("/Home/SpecialtyEvaluate/getList", "specialty_evaluate", "specialty_id");
        add("/Home/SpecialtyEvaluate/add", "specialty_evaluate", "");
        // Demands are stored with status 1, whatever the client sent.
        add("/Home/SpecialtyDemand/add", "specialty_demand", "status=1");
        // The caller's own demands.
        list("/Home/SpecialtyDemand/getUserList", "specialty_demand", "@user_id");
        one("/Home/SpecialtyDemand/getInfo", "specialty_demand", "specialty_demand_id");
        list("/Home/Tutor/getList", "tutor", "college_id");
        one("/Home/Tutor/getOne", "tutor", "tutor_id");
        list("/Home/TutorEvaluate/getList", "tutor_evaluate", "tutor_id");
        add("/Home/TutorEvaluate/add", "tutor_evaluate", "");
        // This path stores a tutor demand row, not a tutor row.
        add("/Home/Tutor/add", "tutor_demand", "status=1");
        list("/Home/TutorDemand/getUserList", "tutor_demand", "@user_id");
        one("/Home/TutorDemand/getInfo", "tutor_demand", "tutor_demand_id");
        // Stored with status 1 forced, as the other demands.
        add("/Home/PrefectDemand/add", "prefect_demand", "status=1");
        list("/Home/PrefectDemand/getUserList", "prefect_demand", "@user_id");
        one("/Home/PrefectDemand/getInfo", "prefect_demand", "prefect_demand_id");
        // Stored with only the caller's id added.
        add("/Home/RestsDemand/add", "rests_demand", "");
        add("/Home/OneTutorship/add", "one_tutorship", "");
        add("/Home/Report/add", "report", "");
        add("/Home/CoupleBack/add", "couple_back", "");

        // ---- articles and community ----
        list("/Home/Article/getList", "article", "type key~title top_teacher_id select_school_id");
        // Article types 1 to 5 map in order to these five names. Each gets its three newest
        // articles.
        on("/Home/Article/getSelect", r -> {
            JsonObject d = new JsonObject();
            String[] names = {"jywz", "kyxl", "msdy", "zxwz", "zctj"};
            for (int i = 0; i < names.length; i++) d.add(names[i], r.q("article").eq("type", String.valueOf(i + 1)).top(3));
            return d;
        });
        // One article by article_id or id.
        one("/Home/Article/getInfo", "article", "article_id");
        // Articles are stored with the caller as author.
        add("/Home/Article/add", "article", "");
        // The caller's own articles, filtered by type when sent.
        list("/Home/Article/getUXd", "article", "@user_id type");
        list("/Home/ArticleEvaluate/getList", "article_evaluate", "article_id");
        // The article must exist and the comment text must be non-empty before the evaluation row
        // is stored.
        on("/Home/ArticleEvaluate/add", r -> {
            r.must("article", r.p("article_id"));
            if (r.p("info") == null || r.p("info").isEmpty()) throw new Fail("请输入评论内容");
            return r.view("article_evaluate", insert(r, "article_evaluate", ""));
        });
        // One stored like per caller and article.
        like("/Home/ArticleLike/add", "article_like", "article", "article_id");
        // The owners array maps share types to tables: 1 micro class, 4 article, 8 user. Any other
        // type, or a rest row that is not found, makes the caller the owner.
        on("/Home/User/share", r -> {
            String[] owners = {null, "small_class", null, null, "article", null, null, null, "user"};
            // Without a type param the type is 0, which maps to no table.
            int type = r.p("type") == null ? 0 : Integer.parseInt(r.p("type"));
            JsonObject rest = type < owners.length && owners[type] != null ? r.db.find(owners[type], r.p("rest_id")) : null;
            // For type 8 the shared user is the owner. For other found rows the owner is the row's
            // user_id. For example, sharing an article notifies its author.
            String owner = rest == null ? str(r.me(), "id") : type == 8 ? str(rest, "id") : str(rest, "user_id");
            return r.view("share", r.db.insert("share", obj("user_id", str(r.me(), "id"), "type", type, "rest_id", r.p("rest_id"), "to_user_id", owner)));
        });
        // Uses the caller's exam year, or the first row when there is none. num_day counts the
        // days to its end, never below 0.
        on("/Home/User/getShare", r -> {
            JsonObject y = examYear(r, null);
            return obj("img_url", str(y, "img_url"), "info", str(y, "info"), "d_time", str(y, "end_time"), "num_day", daysTo(str(y, "end_time")));
        });
        // jr_day counts days since the account was created, the creation day included: an account
        // created today gives 1, and an anonymous call gives 0.
        on("/Home/User/getDateTime", r -> {
            JsonObject y = examYear(r, null);
            return obj("img_url", str(y, "img_url"), "info", str(y, "info"), "sy_day", daysTo(str(y, "end_time")),
                    "jr_day", r.user == null ? 0 : days(str(r.user, "create_time"), Store.time(0, "yyyy-MM-dd")) + 1);
        });
        // Uses exam_year_id when sent, else the caller's own exam year.
        on("/Home/User/getEndTime", r -> {
            JsonObject y = examYear(r, r.p("exam_year_id"));
            return obj("img_url", str(y, "img_url"), "info", str(y, "info"), "sy_day", daysTo(str(y, "end_time")));
        });

        // ---- points shop, points and sign-in ----
        // The shop sells goods (is_goods 1) and micro classes for their points price (is_goods 2, id = the class's id).
        on("/Home/Goods/getList", r -> {
            // Goods are sorted newest first here. The sorted flag then makes page() keep the order
            // of the combined list below.
            Q goods = r.q("goods").spec("key~title").newest();
            // Only published classes with a positive points price are offered. Each is turned into
            // a shop item with its points as money.
            Q classes = r.q("small_class").spec("status=1 key~title").where(o -> num(o, "integral_num") > 0).newest().map(o -> shopItem(r, "2", str(o, "id")));
            // Type 2 lists only classes, type 1 only goods, and anything else lists goods first
            // and then classes, each group newest first.
            if (r.is("type", "2")) return classes.page();
            if (!r.is("type", "1")) goods.rows.addAll(classes.rows);
            return goods.page();
        });
        // Always a goods row, by goods_id or id.
        on("/Home/Goods/getInfo", r -> shopItem(r, "1", r.id("goods_id")));
        // The item plus the caller's current points, so the client can show whether they suffice.
        on("/Home/GoodsOrder/getInfo", r -> merge(shopItem(r, r.p("type"), r.p("goods_id")), obj("integral_num", str(r.me(), "integral_num"))));
        // The price is the item's money, which for a micro class is its points price.
        on("/Home/GoodsOrder/add", r -> {
            JsonObject g = shopItem(r, r.p("type"), r.p("goods_id"));
            JsonObject me = r.me();
            double price = num(g, "money"), have = num(me, "integral_num");
            // A price equal to the points held is allowed and leaves 0.
            if (have < price) throw new Fail("研值不足");
            // The remainder is cut to a whole number: 10 points minus a price of 3 leaves 7.
            me.addProperty("integral_num", (int) (have - price));
            // Type 2 logs points spent, while sign-in logs type 1.
            r.db.insert("integral_log", obj("user_id", str(me, "id"), "title", "兑换" + str(g, "title"), "integral", str(g, "money"), "type", 2));
            // Shop orders are paid at once (status 1), since they are paid in points.
            JsonObject o = r.db.insert("goods_order", obj("user_id", str(me, "id"), "goods_id", str(g, "id"), "order_sn", orderSn(), "title", str(g, "title"),
                    "img_url", str(g, "img_url"), "money", str(g, "money"), "type", str(g, "is_goods"), "status", 1, "is_evaluate", 0));
            // Buying a class also stores a paid class order with the same order number and money
            // 0.00, which bought() then accepts.
            if (r.is("type", "2")) r.db.insert("small_class_order", obj("user_id", str(me, "id"), "small_class_id", str(g, "id"), "order_sn", str(o, "order_sn"),
                    "title", str(g, "title"), "img_url", str(g, "img_url"), "money", "0.00", "status", 1, "is_evaluate", 0));
            r.msg = "兑换成功";
            return r.view("goods_order", o);
        });
        // The caller's shop orders, by the same status tabs as class orders.
        on("/Home/Goods/getUserGoods", r -> orders(r, "goods_order"));
        // Deletes only the caller's own shop order.
        del("/Home/GoodsOrder/getDel", "goods_order", "goods_order_id");
        // Points rows with their total as sum_integral.
        on("/Home/IntegralLog/getList", r -> ledger(r, "integral_log", "integral", "sum_integral"));
        on("/Home/User/cxNum", r -> {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so (day + 5) % 7 is the number of
            // days since Monday. Monday gives 0, Sunday 6 and Saturday 5.
            String weekStart = Store.time(-86400000L * ((java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7), "yyyy-MM-dd");
            JsonObject d = new JsonObject();
            // Each task is a share type. Its flag is 1 when the caller has no share of that type
            // since Monday, and 0 once one exists.
            String[][] tasks = {{"wk", "1"}, {"zx", "5"}, {"zy", "6"}, {"ds", "7"}};
            for (String[] t : tasks)
                d.addProperty(t[0], r.q("share").spec("@user_id").eq("type", t[1]).where(o -> str(o, "create_time").compareTo(weekStart) >= 0).rows.isEmpty() ? 1 : 0);
            return d;
        });
        // Looks at today and the six days before.
        on("/Home/UserSign/getSelect", r -> {
            String me = str(r.me(), "id");
            JsonArray list = new JsonArray();
            int run = 0;
            boolean running = true;
            for (int i = 0; i < 7; i++) {
                // A day counts as signed when the caller has a user_sign row with that date.
                boolean signed = r.db.first2("user_sign", "user_id", me, "date", Store.time(-86400000L * i, "yyyy-MM-dd")) != null;
                // Today counts only when signed, so an unsigned today does not break a run that
                // ended yesterday. From yesterday back, the first unsigned day ends the count.
                // Signed today, yesterday and not the day before gives 2; not today but yesterday
                // and the day before gives 2.
                if (i > 0 || signed) {
                    running &= signed;
                    if (running) run++;
                }
                // Entries run from today backwards, labelled month.day.
                list.add(obj("time", Store.time(-86400000L * i, "MM.dd"), "is_qd", signed ? 1 : 0));
            }
            return obj("lx_day", run, "list", list);
        });
        // One sign-in per day, adding 1 point and a type 1 log row.
        on("/Home/UserSign/add", r -> {
            String me = str(r.me(), "id"), today = Store.time(0, "yyyy-MM-dd");
            if (r.db.first2("user_sign", "user_id", me, "date", today) != null) throw new Fail("今天已签到");
            r.db.insert("user_sign", obj("user_id", me, "date", today));
            // The new balance is stored as a whole number.
            r.me().addProperty("integral_num", (int) num(r.me(), "integral_num") + 1);
            r.db.insert("integral_log", obj("user_id", me, "title", "签到", "integral", "1", "type", 1));
            r.msg = "签到成功";
            return null;
        });

        // ---- wallet ----
        on("/Home/User/getMoney", r -> num(r.me(), "money"));
        // Money rows with their total as sum_money.
        on("/Home/MoneyLog/getList", r -> ledger(r, "money_log", "money", "sum_money"));
        on("/Home/UserRecharge/add", r -> {
            // The amount must be positive with at most two decimals: "10.5" passes and "10.555" is
            // refused.
            if (r.p("money") == null || !r.p("money").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(r.p("money")) <= 0) throw new Fail("请输入充值金额");
            // The recharge starts unpaid (status 0), and the amount is stored with two decimals
            // ("10.5" becomes "10.50").
            JsonObject o = r.db.insert("user_recharge", obj("user_id", str(r.me(), "id"), "order_sn", orderSn(), "title", "充值",
                    "money", String.format("%.2f", Double.parseDouble(r.p("money"))), "status", 0));
            return payData(r, r.p("pay_type"), o);
        });
        // The caller's newest card, or null data when there is none.
        on("/Home/UserBank/getBank", r -> {
            JsonArray card = r.q("user_bank").spec("@user_id").top(1);
            return card.size() == 0 ? null : card.get(0);
        });
        // The bank must exist and a card number be given before the card is stored.
        on("/Home/UserBank/add", r -> {
            if (r.db.find("bank", r.p("bank_id")) == null) throw new Fail("请选择银行");
            if (r.p("bank_code") == null || r.p("bank_code").isEmpty()) throw new Fail("请输入卡号");
            return r.view("user_bank", insert(r, "user_bank", ""));
        });
        // A missing or non-numeric money param throws while parsing, and that becomes the amount
        // refusal.
        on("/Home/UserWithdraw/add", r -> {
            JsonObject me = r.me();
            double money;
            try {
                money = Double.parseDouble(r.p("money"));
            } catch (RuntimeException e) {
                throw new Fail("请输入提现金额");
            }
            JsonObject card = r.db.find("user_bank", r.p("user_bank_id"));
            // The card must exist and belong to the caller.
            if (card == null || !str(me, "id").equals(str(card, "user_id"))) throw new Fail("请先绑定银行卡");
            // The amount must be positive and at most the balance.
            if (money <= 0 || money > num(me, "money")) throw new Fail("余额不足");
            // Rounds the new balance to cents: 100.00 minus 33.333 leaves 66.667, stored as 66.67.
            me.addProperty("money", Math.round((num(me, "money") - money) * 100) / 100.0);
            // The money log records the withdrawal with two decimals, before the withdrawal row is
            // stored.
            r.db.insert("money_log", obj("user_id", str(me, "id"), "title", "提现", "type", 2, "money", String.format("%.2f", money)));
            r.msg = "申请成功";
            return r.view("user_withdraw", insert(r, "user_withdraw", "status=0"));
        });

        // ---- help ----
        list("/Home/Question/getList", "question", "type");
        // One help entry by question_id or id.
        one("/Home/Question/getInfo", "question", "question_id");

        // ---- messages ----
        list("/Home/SystemMessage/SystemMessageList", "system_message", "");
        // rest_id is the question's id, and only its asker may list its answers, each with is_cn
        // copied from is_accept.
        on("/Home/HdWgMessage/getList", r -> {
            JsonObject pc = r.must("profession_class", r.p("rest_id"));
            if (!str(r.me(), "id").equals(str(pc, "user_id"))) throw new Fail("无权查看");
            return r.q("profession_class_response").eq("profession_class_id", str(pc, "id")).map(o -> merge(o, obj("is_cn", o.get("is_accept")))).page();
        });
        on("/Home/HdWgMessage/getWgList", r -> r.q("profession_class_response").spec("@user_id").where(o -> num(o, "circusee_num") > 0)
                .map(o -> merge(o, obj("child", r.q("profession_class_circusee").eq("profession_class_response_id", str(o, "id")).eq("status", "1").all()))).page());
        // The caller's accepted answers.
        list("/Home/Message/cnList", "profession_class_response", "@user_id is_accept=1");
        // Invitations sent to the caller.
        list("/Home/Message/yqList", "invite", "@to_user_id");
        list("/Home/ProfessionClassResponseLike/getUserList", "profession_class_response_like", "@to_user_id");
        list("/Home/Message/smallMessageList", "article_evaluate", "@to_user_id");
        list("/Home/ShareMessage/smallShareMessageList", "share", "@to_user_id");
        // Builds the caller's message summary; a sign-in is required.
        on("/Home/Message/getSelect", r -> {
            String me = str(r.me(), "id");
            JsonArray hd = new JsonArray(), wg = new JsonArray();
            // Goes through the caller's own questions, newest first.
            for (JsonObject pc : r.q("profession_class").eq("user_id", me).newest().rows) {
                // Takes up to 99 answers, newest first. The newest gives the time and name, and
                // num is their count, at most 99.
                JsonArray answers = r.q("profession_class_response").eq("profession_class_id", str(pc, "id")).top(99);
                if (answers.size() > 0) hd.add(obj("create_time", str(answers.get(0).getAsJsonObject(), "create_time"), "pc_title", str(pc, "title"),
                        "title", str(answers.get(0).getAsJsonObject(), "nickname") + "回答了你的问题", "rest_id", str(pc, "id"), "num", answers.size()));
            }
            // One entry per answer of the caller that has onlookers, with their number as num.
            for (JsonObject a : r.q("profession_class_response").eq("user_id", me).where(o -> num(o, "circusee_num") > 0).rows)
                wg.add(obj("create_time", str(a, "create_time"), "pc_title", str(a, "title"), "title", "有人围观了你的回答", "rest_id", str(a, "id"), "num", (int) num(a, "circusee_num")));
            // The newest system message, or an empty object when there is none.
            JsonArray notice = r.q("system_message").top(1);
            JsonArray cn = r.q("profession_class_response").spec("@user_id is_accept=1").top(1);
            JsonArray yq = r.q("invite").spec("@to_user_id").top(1);
            // An empty object stands for no invitation, so the fields read below come only from a
            // real row.
            JsonObject inviteMsg = yq.size() == 0 ? new JsonObject() : yq.get(0).getAsJsonObject();
            return obj("tz", notice.size() == 0 ? new JsonObject() : notice.get(0), "cn", cn.size() == 0 ? new JsonObject()
                            : obj("create_time", str(cn.get(0).getAsJsonObject(), "create_time"), "rest_id", str(cn.get(0).getAsJsonObject(), "profession_class_id"), "title", str(cn.get(0).getAsJsonObject(), "title")),
                    "yq", yq.size() == 0 ? new JsonObject() : obj("id", str(inviteMsg, "rest_id"), "username", str(inviteMsg, "nickname"), "title", str(inviteMsg, "title"), "create_time", str(inviteMsg, "create_time")),
                    "gz", r.db.where("user_attention", "gz_user_id", me).size(),
                    "dz", r.q("profession_class_response_like").spec("@to_user_id").rows.size(),
                    "fx", r.db.where("share", "to_user_id", me).size(),
                    "pl", r.q("article_evaluate").spec("@to_user_id").rows.size(), "hd", hd, "wg", wg);
        });
    }

}
