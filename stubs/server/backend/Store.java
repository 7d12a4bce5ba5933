/*
 * Stands in for the app's backend database: tables of JSON rows held in memory, seeded from seed.json (beside this
 * file, read from the class path), plus the fields the app's beans read that the server derives from other rows:
 * names joined through ids, counts, rating shares and the viewer's follow/like flags.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

final class Store {

    /** id column -> table, "field" or "field>as" copied from the joined row's view when the row lacks it (the first
     *  join to fill a field wins, so the user's own fields come last: the row's own ids win). */
    private static final String[][] JOINS = {
            {"bank_id", "bank", "title,img_url"},
            {"school_id", "school", "title>s_title,title>school_name,title>student"},
            {"specialty_id", "specialty", "title>sp_title,title>specialty_name,title>specialty"},
            {"subject_id", "subject", "title>sj_title"},
            {"province_id", "province", "title>p_title"},
            {"college_id", "college", "title>c_title"},
            {"enroll_id", "enroll", "title>admissions"},
            {"top_teacher_id", "top_teacher", "title>t_title"},
            {"select_school_id", "select_school", "title>s_title"},
            {"profession_class_id", "profession_class", "title,title>pc_title,info,img_url_arr,user_id>to_user_id"},
            {"profession_class_response_id", "profession_class_response", "title,audio_url,duration_time,user_id>to_user_id"},
            {"article_id", "article", "title,user_id>to_user_id"},
            {"small_class_id", "small_class", "title,money,user_id>to_user_id"},
            {"user_id", "user", "username,nickname,img_url,sex,school_name,specialty_name,sp_title"},
    };

    /** table, field = count of rows in another table whose column holds this row's id ("col=v": only such rows, "+f": sum of f). */
    private static final String[][] COUNTS = {
            {"user", "attention_num", "user_attention", "gz_user_id"},
            {"user", "attention_count", "user_attention", "user_id"},
            {"user", "like_num", "user_like", "dz_user_id"},
            {"user", "transpond_num", "share", "user_id"},
            {"user", "ky_transpond_num", "share", "user_id"},
            {"user", "share_count", "share", "user_id"},
            {"user", "dt_count", "profession_class_response", "user_id"},
            {"article", "comment_num", "article_evaluate", "article_id"},
            {"article", "like_num", "article_like", "article_id"},
            {"article", "give_user_count", "article_like", "article_id"},
            {"article", "transpond_num", "share", "rest_id", "type=4"},
            {"small_class", "num", "small_class_order", "small_class_id", "status=1"},
            {"profession_class", "answer_num", "profession_class_response", "profession_class_id"},
            {"profession_class", "like_num", "profession_class_response", "profession_class_id", "+like_num"},
            {"profession_class", "circusee_num", "profession_class_response", "profession_class_id", "+circusee_num"},
            {"profession_class_response", "like_num", "profession_class_response_like", "profession_class_response_id"},
            {"profession_class_response", "circusee_num", "profession_class_circusee", "profession_class_response_id", "status=1"},
    };

    /** table rated, its evaluation table and the id column there: give_num (average), give_count, one_num..five_num. */
    private static final String[][] RATINGS = {
            {"small_class", "small_class_evaluate", "small_class_id"},
            {"specialty", "specialty_evaluate", "specialty_id"},
            {"tutor", "tutor_evaluate", "tutor_id"},
    };
    private static final String[] STARS = {"one_num", "two_num", "three_num", "four_num", "five_num"};

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastId = new HashMap<>();

    Store() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Entry<String, JsonElement> t : seed.entrySet())
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                for (String k : new String[]{"create_time", "date"})
                    if (row.has(k) && row.get(k).getAsString().startsWith("today")) {
                        String s = row.get(k).getAsString().substring(5);
                        row.addProperty(k, time(-86400000L * (s.isEmpty() ? 0 : -Integer.parseInt(s)), k.equals("date") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
                    }
                insert(t.getKey(), row);
            }
    }

    static String time(long offsetMs, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + offsetMs));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Stores a row under the next id of its table, stamping create_time unless it has one. */
    JsonObject insert(String table, JsonObject row) {
        int id = row.has("id") ? row.get("id").getAsInt() : lastId.getOrDefault(table, 0) + 1;
        lastId.put(table, Math.max(id, lastId.getOrDefault(table, 0)));
        row.addProperty("id", String.valueOf(id));
        if (!row.has("create_time")) row.addProperty("create_time", time(0, "yyyy-MM-dd HH:mm"));
        rows(table).add(row);
        return row;
    }

    JsonObject first(String table, String col, String value) {
        if (value == null) return null;
        for (JsonObject r : rows(table)) if (value.equals(str(r, col))) return r;
        return null;
    }

    JsonObject find(String table, String id) {
        return first(table, "id", id);
    }

    List<JsonObject> where(String table, String col, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(table)) if (value != null && value.equals(str(r, col))) out.add(r);
        return out;
    }

    /** The row as the app reads it: a copy with the joined, counted and viewer-relative fields added. */
    JsonObject view(String table, JsonObject row, String viewerId) {
        return view(table, row, viewerId, 0);
    }

    private JsonObject view(String table, JsonObject row, String viewer, int depth) {
        JsonObject v = row.deepCopy();
        String id = str(row, "id");
        for (String[] c : COUNTS) {
            if (!c[0].equals(table)) continue;
            double n = 0;
            for (JsonObject o : where(c[2], c[3], id)) {
                String cond = c.length > 4 ? c[4] : "";
                if (cond.startsWith("+")) n += depth < 2 ? num(view(c[2], o, viewer, depth + 1), cond.substring(1)) : 0;
                else if (cond.isEmpty() || cond.substring(cond.indexOf('=') + 1).equals(str(o, cond.substring(0, cond.indexOf('='))))) n++;
            }
            v.addProperty(c[1], (int) n);
        }
        for (String[] r : RATINGS) {
            if (!r[0].equals(table)) continue;
            List<JsonObject> evs = where(r[1], r[2], id);
            int[] stars = new int[5];
            double sum = 0;
            for (JsonObject e : evs) {
                sum += num(e, "give_num");
                stars[Math.max(1, Math.min(5, (int) Math.round(num(e, "give_num")))) - 1]++;
            }
            v.addProperty("give_count", evs.size());
            v.addProperty("give_user_count", evs.size());
            v.addProperty("give_num", evs.isEmpty() ? 0 : Math.round(sum * 10 / evs.size()) / 10.0);
            for (int i = 0; i < 5; i++) v.addProperty(STARS[i], String.format("%.2f", evs.isEmpty() ? 0 : stars[i] / (double) evs.size()));
        }
        if (depth < 2)
            for (String[] j : JOINS) {
                JsonObject other = row.has(j[0]) ? find(j[1], str(row, j[0])) : null;
                if (other == null) continue;
                JsonObject ov = view(j[1], other, viewer, depth + 1);
                for (String f : j[2].split(",")) {
                    String[] p = f.split(">");
                    String as = p.length > 1 ? p[1] : p[0];
                    if (!v.has(as) && ov.has(p[0])) v.add(as, ov.get(p[0]));
                }
            }
        if (table.equals("user")) {
            for (String secret : new String[]{"password", "token", "openid"}) v.remove(secret);
            for (String f : new String[]{"nickname", "username", "img_url", "phone", "address", "grade", "weixin", "student", "specialty",
                    "school_name", "specialty_name", "sp_title"})
                if (!v.has(f) || v.get(f).isJsonNull()) v.addProperty(f, "");
            v.addProperty("is_gz", first2("user_attention", "user_id", viewer, "gz_user_id", id) != null ? 1 : 0);
            v.addProperty("is_dz", first2("user_like", "user_id", viewer, "dz_user_id", id) != null ? 1 : 0);
        }
        if (v.has("img_url") && !v.has("img_url_arr")) {
            JsonArray arr = new JsonArray();
            for (String s : str(v, "img_url").split("[|,]")) if (!s.isEmpty()) arr.add(new JsonPrimitive(s));
            v.add("img_url_arr", arr);
        }
        return v;
    }

    /** The row of a table whose two columns hold the two values. */
    JsonObject first2(String table, String col1, String v1, String col2, String v2) {
        for (JsonObject r : rows(table))
            if (v1 != null && v1.equals(str(r, col1)) && v2 != null && v2.equals(str(r, col2))) return r;
        return null;
    }
}
