/*
 * Backend stand-in. The app's server can't be had, so this small server answers the paths the app's
 * DAOs call, in the JSON shapes they parse, from its own seed data (seed.json beside this file).
 * Changes a run makes (passwords, bookings, bindings) are kept in memory for that run only.
 * Hosts: service.example and portal.example serve the same paths under /eap; orders.example serves
 * /rms/api/... The code's URLs stay as they are: the hosts file beside this file points those names
 * at 127.0.0.1, where this listens on 80 (HTTP) and 443 (HTTPS, a self-signed certificate).
 * Run: java -cp gson.jar stubs/backend/Backend.java <keystore.p12> <storepass> <seed.json>
 */

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static JsonObject data;

    interface Route {
        JsonObject answer(Map<String, String> p);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();

    public static void main(String[] a) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(a[2])), UTF_8)).getAsJsonObject();
        routes();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(a[0])) {
            ks.load(in, a[1].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, a[1].toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", Backend::handle);
            s.start();
        }
        System.out.println("backend ready: http " + http.getAddress() + ", https " + https.getAddress());
    }

    static void handle(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            String key = host.equals("orders.example") ? path : path.replaceFirst("^/eap/", "/");
            Route route = ROUTES.get(key);
            JsonObject answer;
            int code = 200;
            synchronized (Backend.class) {
                answer = route == null ? fail("no such path: " + path) : route.answer(p);
            }
            if (route == null) code = 404;
            System.out.println(ex.getRequestMethod() + " " + host + path + " " + p + " -> " + code);
            byte[] out = GSON.toJson(answer).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of a seed list whose field has the value, or null. */
    static JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The user whose login name is given, or null. */
    static JsonObject userByLogin(String loginName) {
        return loginName == null ? null : find("users", "eapUserLoginName", loginName);
    }

    /** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject userById(String id) {
        return id == null ? null : find("users", "eapUserId", id);
    }

    static JsonObject companyOf(JsonObject user) {
        return find("companies", "id", user.get("company").getAsString());
    }

    /** The seed's articles of one category code (GSDT, XLJK, ZWJY), at most max of them. */
    static JsonArray articles(String category, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("articles")) {
            if (e.getAsJsonObject().get("category").getAsString().equals(category) && out.size() < max) out.add(e);
        }
        return out;
    }

    /** The surveys of one type for the user: those of no company, and those of the user's. */
    static JsonArray surveys(String type, String userId) {
        JsonObject user = userById(userId);
        JsonArray out = new JsonArray();
        for (JsonElement e : list("surveys")) {
            JsonObject survey = e.getAsJsonObject();
            if (survey.get("type").getAsString().equals(type) && (!survey.has("company")
                    || user != null && survey.get("company").equals(user.get("company")))) out.add(survey);
        }
        return out;
    }

    /** The user's reports of one piece of equipment, or (equipmentId null) of all-in-one machines. */
    static JsonArray reports(String userId, String equipmentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("reports")) {
            JsonObject report = e.getAsJsonObject();
            String equipment = report.get("equipment").getAsString();
            if (report.get("userid").getAsString().equals(userId) && (equipmentId == null
                    ? "12".equals(find("equipment", "id", equipment).get("eqType").getAsString()) : equipment.equals(equipmentId))) {
                out.add(report);
            }
        }
        return out;
    }

    /** The ids of the equipment the user has bound (kept for the run). */
    static JsonArray myEquipment(String userId) {
        JsonObject mine = data.getAsJsonObject("myEquipment");
        if (!mine.has(String.valueOf(userId))) mine.add(String.valueOf(userId), new JsonArray());
        return mine.getAsJsonArray(String.valueOf(userId));
    }

    static JsonObject reportMissing() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "404");
        answer.addProperty("msg", "报告不存在");
        return answer;
    }

    /** Answers the named fields of the physical report report_id, status "200". */
    static JsonObject healthReport(Map<String, String> p, String... fields) {
        JsonObject report = data.getAsJsonObject("healthReports").getAsJsonObject(p.getOrDefault("report_id", ""));
        if (report == null) return reportMissing();
        JsonObject answer = new JsonObject(), body = new JsonObject();
        for (String field : fields) body.add(field, report.get(field));
        answer.addProperty("status", "200");
        answer.add("data", body);
        return answer;
    }

    static JsonObject withList(String name, JsonElement list) {
        JsonObject answer = ok();
        answer.add(name, list);
        return answer;
    }

    static void routes() {
        // login: eapUserId carries the login name; answers the profile without the password
        ROUTES.put("/act/service/mlogin", p -> {
            JsonObject user = userByLogin(p.get("eapUserId"));
            if (user == null || !user.get("password").getAsString().equals(p.get("eapUpswd"))) {
                return fail("用户名或密码错误");
            }
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            answer.addProperty("status", 1);
            answer.addProperty("msg", "登录成功");
            return answer;
        });
        // a newer version than the app's: its name (msg), download url and remarks (content)
        ROUTES.put("/api/version/versioncheck", p -> {
            JsonObject latest = data.getAsJsonObject("version");
            String current = p.getOrDefault("version", "");
            if (compareVersions(latest.get("versionName").getAsString(), current) <= 0) {
                return fail("已是最新版本");
            }
            JsonObject answer = ok();
            answer.addProperty("msg", latest.get("versionName").getAsString());
            answer.addProperty("url", latest.get("url").getAsString());
            answer.addProperty("content", latest.get("content").getAsString());
            return answer;
        });
        // the home page: flags, carousel, three article lists, today's sport, today's menu
        ROUTES.put("/eaprs/source/EapPortalResource", p -> {
            JsonObject user = userById(p.get("eapUserId"));
            if (user == null) return fail("用户不存在");
            JsonObject company = companyOf(user);
            JsonObject answer = ok();
            answer.addProperty("resturantFlag", company.get("restaurant").getAsString());
            answer.addProperty("onlineFlag", company.get("online").getAsString());
            answer.addProperty("EquipmentFlag", user.get("equipment").getAsString());
            answer.add("activityArticleList", list("activities"));
            answer.add("companyArticleList", articles("GSDT", 3));
            answer.add("psychologicallyHealthyArticleList", articles("XLJK", 3));
            answer.add("decompressArticleList", articles("ZWJY", 3));
            answer.add("myTodaySportIndex", data.getAsJsonObject("sportToday").get(user.get("eapUserId").getAsString()));
            if (company.has("cookbook")) answer.add("myTodayCookBook", company.get("cookbook"));
            return answer;
        });
        // every article of the category the request names
        ROUTES.put("/api/top/getMoreInformation", p -> withList("data", articles(p.getOrDefault("categroy", ""), Integer.MAX_VALUE)));
        ROUTES.put("/act/service/DJWZ/layout", p -> withList("articles", data.getAsJsonObject("party").get("DJWZ")));
        ROUTES.put("/act/service/DYGS/layout", p -> withList("articles", data.getAsJsonObject("party").get("DYGS")));
        ROUTES.put("/api/survey/shijuanList/dangjian", p -> withList("shijuanList", data.getAsJsonObject("party").get("tests")));
        // the enterprise questionnaires of the user's company, and the fun tests everyone gets
        ROUTES.put("/api/survey/shijuanList/qiyediaocha.do", p -> withList("shijuanList", surveys("qiyediaocha", p.get("eapUserId"))));
        ROUTES.put("/api/survey/shijuanList/quweiceshi.do", p -> withList("shijuanList", surveys("quweiceshi", p.get("eapUserId"))));
        // the tests the user has taken
        ROUTES.put("/api/survey/userShijuan", p -> {
            JsonElement taken = data.getAsJsonObject("userShijuans").get(String.valueOf(p.get("userId")));
            return withList("userShijuans", taken == null ? new JsonArray() : taken);
        });
        ROUTES.put("/api/consult/findConsultList", p -> withList("consultants", list("consultants")));
        // a booking: "待咨询" with the counselor, who accepts bookings at once
        ROUTES.put("/api/consult/saveAppointment", p -> {
            JsonObject counselor = find("consultants", "id", p.getOrDefault("consultantid", ""));
            if (userById(p.get("userid")) == null) return fail("用户不存在");
            if (counselor == null) return fail("咨询师不存在");
            JsonObject appointment = new JsonObject();
            appointment.addProperty("orderid", "a" + (list("appointments").size() + 1));
            appointment.addProperty("userid", p.get("userid"));
            appointment.addProperty("consultantid", counselor.get("id").getAsString());
            appointment.addProperty("appointmenttime", p.get("appointmentTime"));
            appointment.addProperty("consultantstate", "已审核通过");
            appointment.addProperty("appointmentstate", "待咨询");
            list("appointments").add(appointment);
            return ok();
        });
        // the user's appointments, each with its counselor's fields
        ROUTES.put("/api/consult/viewAppointment", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("appointments")) {
                JsonObject appointment = e.getAsJsonObject();
                if (!appointment.get("userid").getAsString().equals(p.get("userid"))) continue;
                JsonObject row = find("consultants", "id", appointment.get("consultantid").getAsString()).deepCopy();
                row.remove("id");
                for (String key : appointment.keySet()) row.add(key, appointment.get(key));
                out.add(row);
            }
            return withList("Appointments", out);
        });
        ROUTES.put("/api/consult/deleteAppointment", p -> {
            JsonObject appointment = find("appointments", "orderid", p.getOrDefault("appointmentId", ""));
            if (appointment == null) return fail("预约不存在");
            appointment.addProperty("appointmentstate", "取消");
            appointment.addProperty("cancelreason", p.get("message"));
            return ok();
        });
        // a review: only for an appointment that has taken place
        ROUTES.put("/api/consult/updateAppointment", p -> {
            JsonObject appointment = find("appointments", "orderid", p.getOrDefault("appointmentId", ""));
            if (appointment == null) return fail("预约不存在");
            if (!"已咨询".equals(appointment.get("appointmentstate").getAsString())) return fail("该预约不能评价");
            appointment.addProperty("appointmentstate", "已完成");
            appointment.addProperty("evaluate", p.get("message"));
            return ok();
        });
        // a new password for the login name, when the old one matches; later logins need it
        ROUTES.put("/eaprs/source/userResourceChangePW", p -> {
            JsonObject user = userByLogin(p.get("eapUserId"));
            if (user == null || !user.get("password").getAsString().equals(p.get("eapUpswd"))) return fail("原密码错误");
            if (p.getOrDefault("eapUNewPw", "").isEmpty()) return fail("新密码不能为空");
            user.addProperty("password", p.get("eapUNewPw"));
            return ok();
        });
        // steps over the range: type "0" people (with the user's rank), "1" departments
        ROUTES.put("/api/web/active", p -> {
            String start = p.getOrDefault("start", ""), end = p.getOrDefault("end", "");
            if (start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) return fail("请选择正确的时间段");
            Map<String, JsonObject> offices = new LinkedHashMap<>();
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement e : list("staff")) {
                JsonObject person = e.getAsJsonObject();
                int steps = 0;
                for (Map.Entry<String, JsonElement> day : person.getAsJsonObject("steps").entrySet()) {
                    String date = day.getKey().equals("today") ? LocalDate.now().toString() : day.getKey();
                    if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) steps += day.getValue().getAsInt();
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "photo", "office"}) row.add(key, person.get(key));
                row.addProperty("count", steps);
                people.add(row);
                JsonObject office = offices.computeIfAbsent(person.get("office").getAsString(), k -> new JsonObject());
                office.addProperty("menu", person.get("office").getAsString());
                office.addProperty("count", (office.has("count") ? office.get("count").getAsInt() : 0) + steps);
                office.addProperty("members", (office.has("members") ? office.get("members").getAsInt() : 0) + 1);
                office.addProperty("active", (office.has("active") ? office.get("active").getAsInt() : 0) + (steps > 0 ? 1 : 0));
            }
            Comparator<JsonObject> bySteps = Comparator.comparingInt(o -> -o.get("count").getAsInt());
            JsonObject answer = ok();
            JsonArray rows = new JsonArray();
            if ("1".equals(p.get("type"))) {
                List<JsonObject> sorted = new ArrayList<>(offices.values());
                sorted.sort(bySteps);
                for (JsonObject office : sorted) {
                    office.addProperty("join", office.get("active").getAsInt() * 100 / office.get("members").getAsInt() + "%");
                    office.remove("active");
                    office.remove("members");
                    rows.add(office);
                }
            } else {
                people.sort(bySteps);
                for (int i = 0; i < people.size(); i++) {
                    if (people.get(i).get("id").getAsString().equals(p.get("eapUserId"))) {
                        answer.addProperty("paiming", String.valueOf(i + 1));
                        answer.addProperty("count", people.get(i).get("count").getAsString());
                    }
                    rows.add(people.get(i));
                }
            }
            answer.add("date", rows);
            return answer;
        });
        // reports: the user's physical reports, and one piece of equipment's reports with its type
        ROUTES.put("/eaprs/source/myReportList", p -> withList("myHealthReportList", reports(p.get("eapUserId"), null)));
        ROUTES.put("/eaprs/source/eqReportList", p -> {
            JsonObject equipment = find("equipment", "id", p.getOrDefault("eapEquipmentId", ""));
            if (equipment == null) return fail("设备不存在");
            JsonObject answer = withList("myReportList", reports(p.get("eapUserId"), equipment.get("id").getAsString()));
            answer.addProperty("eqType", equipment.get("eqType").getAsString());
            return answer;
        });
        // a physical report (status "200"): score, systems, states; its details and suggestions
        ROUTES.put("/eaprs/source/getMHealthReport", p -> healthReport(p, "total_score", "improvement_num", "health_index", "health_status"));
        ROUTES.put("/eaprs/source/getMHealthReportSuggest", p -> healthReport(p, "advice", "suggest_list"));
        ROUTES.put("/eaprs/source/getMHealthReportDetail", p -> {
            JsonObject report = data.getAsJsonObject("healthReports").getAsJsonObject(p.getOrDefault("report_id", ""));
            if (report == null) return reportMissing();
            JsonObject detail = report.getAsJsonObject("details").getAsJsonObject(p.getOrDefault("target_id", ""));
            if (detail == null) detail = JsonParser.parseString("{\"second_list\":[],\"suggest_list\":[]}").getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "200");
            answer.add("data", detail);
            return answer;
        });
        ROUTES.put("/eaprs/source/mySportDetailIndexList", p -> {
            JsonElement indexes = data.getAsJsonObject("sportIndexes").get(p.getOrDefault("myReportId", ""));
            return withList("mySportDetailIndexList", indexes == null ? new JsonArray() : indexes);
        });
        // the equipment of the user's company, and the equipment the user has bound
        ROUTES.put("/eaprs/source/equipment", p -> {
            JsonObject user = userById(p.get("eapUserId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : list("equipment")) {
                if (user != null && e.getAsJsonObject().get("company").equals(user.get("company"))) out.add(e);
            }
            return withList("equipmentList", out);
        });
        ROUTES.put("/eaprs/source/myequipmentList", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : myEquipment(p.get("eapUserId"))) out.add(find("equipment", "id", id.getAsString()));
            return withList("equipmentList", out);
        });
        // binds a scanned unit (its tatted code and mark) of the equipment to the user; an all-in-one
        // machine is scanned off its report, whose id comes as the code
        ROUTES.put("/eaprs/source/bindequipment", p -> {
            JsonObject equipment = find("equipment", "id", p.getOrDefault("eapEquipmentId", ""));
            JsonObject user = userById(p.get("eapUserId"));
            String code = p.getOrDefault("eapEquipmentEqCode", "");
            if (equipment == null || user == null) return fail("设备不存在");
            boolean known = false;
            if ("12".equals(equipment.get("eqType").getAsString())) {
                known = data.getAsJsonObject("healthReports").has(code);
            } else {
                for (JsonElement e : list("units")) {
                    JsonObject unit = e.getAsJsonObject();
                    known |= unit.get("equipment").equals(equipment.get("id")) && unit.get("tatted_code").getAsString().equals(code)
                            && unit.get("mark").getAsString().equals(p.getOrDefault("eapEquipmentEqId", ""));
                }
            }
            if (!known) return fail("设备编码不存在，绑定失败");
            JsonArray mine = myEquipment(user.get("eapUserId").getAsString());
            if (!mine.contains(equipment.get("id"))) mine.add(equipment.get("id"));
            JsonObject answer = ok();
            answer.addProperty("msg", "设备绑定成功");
            return answer;
        });
        // a cloud device (its sn and unit) recorded for the user, and its readings imported
        ROUTES.put("/eaprs/source/miaoBindEquipment", p -> {
            if (userById(p.get("eapUserId")) == null || !list("cloudDevices").contains(new JsonPrimitive(p.getOrDefault("eapEquipmentEqId", ""))))
                return fail("未知设备");
            JsonObject bindings = data.getAsJsonObject("cloudBindings");
            if (!bindings.has(p.get("eapUserId"))) bindings.add(p.get("eapUserId"), new JsonObject());
            bindings.getAsJsonObject(p.get("eapUserId")).addProperty(p.getOrDefault("eapEquipmentEqCode", ""), p.get("eapEquipmentEqId"));
            return ok();
        });
        ROUTES.put("/eaprs/source/importMiaoPlusData", p -> {
            JsonObject mine = data.getAsJsonObject("cloudBindings").getAsJsonObject(String.valueOf(p.get("eapUserId")));
            JsonElement sn = mine == null ? null : mine.get(p.getOrDefault("eapEquipmentEqCode", ""));
            if (sn == null || !sn.getAsString().equals(p.get("eapEquipmentEqId"))) return fail("设备未绑定");
            JsonObject answer = ok();
            answer.addProperty("msg", "数据导入成功");
            return answer;
        });
        // the restaurant system (orders.example) knows users by mobile: its ordering page
        ROUTES.put("/rms/api/toFalseBind.do", p -> {
            JsonObject user = find("users", "eapUserMobilePhoneNumber", p.getOrDefault("phone", ""));
            if (user == null || !"1".equals(companyOf(user).get("restaurant").getAsString())) return fail("未关联餐厅");
            JsonObject answer = ok();
            answer.addProperty("url", "http://orders.example/rms/h5/order.html?phone=" + p.get("phone"));
            return answer;
        });
        // the user's recipes and orders page
        ROUTES.put("/rms/api/phoneOrders.do", p -> {
            JsonObject user = find("users", "eapUserMobilePhoneNumber", p.getOrDefault("phone", ""));
            if (user == null || !"1".equals(companyOf(user).get("restaurant").getAsString())) return fail("未关联餐厅");
            JsonObject answer = ok();
            answer.addProperty("url", "http://orders.example/rms/h5/myorders.html?phone=" + p.get("phone"));
            return answer;
        });
    }
}
