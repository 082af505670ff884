/*
 * Sign-in, sign-up, OTP and token calls of the backend stand-in, and the open settings the start
 * screens read (accolades, theme, languages, contacts, app version), and the privacy policy and
 * terms pages the mobile-number screen links to.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import stubs.backend.Backend.Fail;

class AuthRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    static final int MAX_OTP_ATTEMPTS = 3;

    static void register(Backend b) {
        Store s = b.store;
        b.open("GET", "/master-service/master/common/accolades/active", c -> s.list("accolades"));
        b.open("GET", "/Hospital_api/getThemeJson", c -> s.object("theme"));
        b.open("GET", "/master-service/master/common/languages", c -> s.list("languages"));
        b.open("GET", "/master-service/master/common/contact-details", c -> s.list("contacts"));
        b.open("POST", "/master-service/master/common/clinic/app-version/check-for-update", c -> {
            JsonObject versions = s.object("appVersion");
            String current = c.json().get("currentAppVersionNo").getAsString();
            String code = compare(current, versions.get("minimum").getAsString()) < 0 ? "AV001"
                    : compare(current, versions.get("latest").getAsString()) < 0 ? "AV002" : "AV003";
            JsonObject reply = new JsonObject();
            reply.addProperty("forceFullUpdateCode", code);
            reply.addProperty("forceFullUpdateValue", versions.get("latest").getAsString());
            return reply;
        });
        b.open("GET", "/pages/{page}", c -> {
            JsonObject page = s.object("pages").getAsJsonObject(c.param("page"));
            if (page == null) {
                throw new Fail(404, null);
            }
            String title = page.get("title").getAsString();
            String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + page.get("text").getAsString() + "</p></body></html>";
            return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.open("POST", "/userauth/users/signin/{mobileNumber}", c -> {
            JsonObject user = s.find("users", "mobileNumber", c.param("mobileNumber"));
            if (user == null) {
                throw new Fail(400, "AT002");
            }
            sendOtp(b, user.get("mobileNumber").getAsString());
            JsonObject reply = new JsonObject();
            for (String field : new String[]{"currentRole", "firstName", "lastName", "preferredLanguageId"}) {
                reply.add(field, user.get(field));
            }
            return reply;
        });
        b.open("POST", "/userauth/users/signup", c -> {
            JsonObject request = c.json();
            String mobile = request.get("mobileNumber").getAsString();
            if (s.find("users", "mobileNumber", mobile) != null) {
                throw new Fail(400, "AT001");
            }
            JsonObject user = request.deepCopy();
            user.addProperty("userQupId", Store.newId());
            user.addProperty("currentRole", request.get("requestedRole").getAsString());
            s.list("users").add(user);
            sendOtp(b, mobile);
            return request;
        });
        b.open("GET", "/userauth/users/otp/resend/{mobileNumber}", c -> {
            if (s.find("users", "mobileNumber", c.param("mobileNumber")) == null) {
                throw new Fail(400, "AT002");
            }
            sendOtp(b, c.param("mobileNumber"));
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "OTP sent");
            return reply;
        });
        b.open("POST", "/oauth/token", c -> {
            JsonObject client = s.object("oauthClient");
            String expected = "Basic " + Base64.getEncoder().encodeToString((client.get("id").getAsString() + ":"
                    + client.get("secret").getAsString()).getBytes());
            if (!expected.equals(c.headers.get("authorization"))) {
                throw new Fail(401, null);
            }
            Map<String, String> form = c.form();
            String mobile = form.get("username");
            JsonObject pending = s.object("otps").getAsJsonObject(mobile);
            JsonObject user = s.find("users", "mobileNumber", mobile);
            if (pending == null || user == null) {
                throw new Fail(400, "AT006");
            }
            if (!"PATIENT".equals(user.get("currentRole").getAsString())) {
                throw new Fail(400, "AT005");
            }
            int attempts = pending.get("attempts").getAsInt();
            if (attempts >= MAX_OTP_ATTEMPTS) {
                throw new Fail(400, "AT007");
            }
            if (!pending.get("otp").getAsString().equals(form.get("password"))) {
                pending.addProperty("attempts", attempts + 1);
                throw new Fail(400, attempts + 1 >= MAX_OTP_ATTEMPTS ? "AT007" : "AT006");
            }
            s.object("otps").remove(mobile);
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", s.issueToken(mobile));
            reply.addProperty("refresh_token", Store.newId());
            reply.addProperty("token_type", "bearer");
            return reply;
        });
    }

    private static void sendOtp(Backend b, String mobile) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject pending = new JsonObject();
        pending.addProperty("otp", otp);
        pending.addProperty("attempts", 0);
        b.store.object("otps").add(mobile, pending);
        b.sendSms(mobile, "<#> " + otp + " is your OTP to sign in to the clinic app.");
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
