/*
 * Home calls of the backend stand-in: the signed-in user's profile and language, the clinic app's
 * configuration, subscription and consultation mapping, the home cards (active bookings and
 * active consultations), the server's clock, push registration, the user's notifications, and
 * the content server's home page (version, sections, section pages, view counts, FAQ,
 * testimonials, helpline, images) with the FAQ web page. Control calls stand in for the clinic
 * sending the user a notification, and for a server clock that is off from this machine's.
 *
 * Lists kept here: clinicApp, cms, notificationTypes (seed); pushRegistrations, notifications,
 * serverClock (state). A language change is saved on the user's entry in users, so the next
 * sign-in reads it. Read from the other areas: languages, entities, bookings, consultations,
 * subscriptions.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.Backend.Fail;

class HomeRoutes {

    /**
     * Bookings of today or later that show on the home screen's cards: waiting, with the doctor,
     * missed (skipped) or removed by the clinic.
     */
    static final List<String> ACTIVE_BOOKING_STATES = Arrays.asList("ACTIVE", "CHECKED_IN", "SKIPPED", "REMOVED");

    static void register(Backend b) {
        Store s = b.store;

        // The signed-in user and their language.
        b.route("GET", "/userauth/users/me", c -> profile(s, c.user));
        b.route("PUT", "/userauth/users/{userQupId}/language/{languageId}", c -> {
            ownUser(c, c.param("userQupId"));
            if (s.find("languages", "languageId", c.param("languageId")) == null) {
                throw new Fail(400, "LANGUAGE_NOT_FOUND");
            }
            c.user.addProperty("preferredLanguageId", c.param("languageId"));
            return profile(s, c.user);
        });

        // The clinic app's configuration.
        b.route("GET", "/master-service/indi-clinic/app-mapping/{clinicAppId}", c -> {
            JsonObject app = clinicApp(s, c.param("clinicAppId"), "ICAM001");
            JsonObject reply = new JsonObject();
            for (String field : new String[]{"appName", "appId", "appDownloadLink", "indiClinicAppMappingId", "mappedCity",
                    "selfBookingAllowedForNonPrime", "appSubscriptionType", "smsSenderId", "noOfFreeBookingsAllowed"}) {
                reply.add(field, app.get(field));
            }
            JsonArray clinicIds = new JsonArray();
            for (JsonElement entity : s.list("entities")) {
                if (entity.getAsJsonObject().has("entityId")) {
                    clinicIds.add(entity.getAsJsonObject().get("entityId"));
                }
            }
            reply.add("mappedClinicIds", clinicIds);
            return reply;
        });
        b.route("GET", "/master-service/subscription/my-subscription/{appId}", c -> {
            clinicApp(s, c.param("appId"), "SUBSCRIPTION_APP_NOT_FOUND");
            return ConsultRoutes.subscription(s, c.user.get("userQupId").getAsString());
        });
        b.route("GET", "/master-service/indi-clinic/consultation-mapping/{clinicAppId}", c -> {
            JsonObject app = clinicApp(s, c.param("clinicAppId"), "ICOCM001");
            // A clinic app with no consultation mapping at all is not found either.
            if (!app.has("enableOnlineConsultation")) {
                throw new Fail(400, "ICOCM001");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("clinicAppId", app.get("appId").getAsString());
            reply.add("enableOnlineConsultation", app.get("enableOnlineConsultation"));
            return reply;
        });

        // The home cards.
        b.route("POST", "/booking-service/patient-appointment/booking/active-bookings", c -> {
            JsonObject request = c.json();
            clinicApp(s, string(request, "indiClinicAppId"), "BOOKING_APP_NOT_FOUND");
            ownUser(c, string(request, "parentPatientId"));
            long today = LocalDate.now(FindRoutes.CLINIC_ZONE).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            JsonArray reply = new JsonArray();
            for (JsonElement e : s.list("bookings")) {
                JsonObject booking = e.getAsJsonObject();
                if (c.user.get("userQupId").getAsString().equals(string(booking, "parentPatientId"))
                        && ACTIVE_BOOKING_STATES.contains(string(booking, "bookingStatus"))
                        && Long.parseLong(string(booking, "bookingSlotDatePerUTC")) >= today) {
                    JsonObject card = new JsonObject();
                    for (String field : new String[]{"patientBookingRequestId", "bookedFamilyMemberFirstName",
                            "bookedFamilyMemberLastName", "relationName", "bookingSlotDateAsFormattedStringPerIST",
                            "bookingStatus", "businessSlotStatus", "slotStatusDisplayName", "dailyBookingSlotId",
                            "doctorFullName", "entityName", "queueName", "queueWithType", "customBookingFlag"}) {
                        if (booking.has(field)) {
                            card.add(field, booking.get(field));
                        }
                    }
                    reply.add(card);
                }
            }
            return reply;
        });
        b.route("POST", "/master-service/chat-payment/active-bookings", c -> {
            JsonObject request = c.json();
            clinicApp(s, string(request, "individualClinicAppId"), "CONSULTATION_APP_NOT_FOUND");
            ownUser(c, string(request, "patientId"));
            JsonArray reply = new JsonArray();
            for (JsonElement e : s.list("consultations")) {
                JsonObject consultation = e.getAsJsonObject();
                if (c.user.get("userQupId").getAsString().equals(string(consultation, "patientId"))
                        && "PURCHASED".equals(string(consultation, "paymentStatus"))
                        && "OPEN".equals(string(consultation, "chatStatus"))) {
                    reply.add(consultation);
                }
            }
            return reply;
        });

        b.route("GET", "/booking-service/common/server-time", c -> {
            JsonElement offset = s.object("serverClock").get("offsetMinutes");
            long now = System.currentTimeMillis() + (offset == null ? 0 : offset.getAsLong() * 60_000L);
            JsonObject reply = new JsonObject();
            reply.addProperty("currentServerTimeAtUTC", String.valueOf(now));
            return reply;
        });
        // The server's clock set ahead (or, negative, behind) of this machine's by some minutes.
        b.open("PUT", "/control/server-time/offset/{minutes}", c -> {
            s.object("serverClock").addProperty("offsetMinutes", Long.parseLong(c.param("minutes")));
            return s.object("serverClock");
        });

        // Push registration: one device registration per user, the latest one kept.
        b.route("POST", "/notification-service/push-notification/register/{appId}/{userQupId}", c -> {
            clinicApp(s, c.param("appId"), "PUSH_APP_NOT_FOUND");
            ownUser(c, c.param("userQupId"));
            JsonObject request = c.json();
            JsonObject registration = s.find("pushRegistrations", "mappedAppUserId", c.param("userQupId"));
            if (registration == null) {
                registration = new JsonObject();
                registration.addProperty("pushNotificationRegistrationId", Store.newId());
                registration.addProperty("mappedAppUserId", c.param("userQupId"));
                s.list("pushRegistrations").add(registration);
            }
            registration.addProperty("deviceToken", string(request, "deviceToken"));
            registration.addProperty("notificationRegistrationSource", c.param("appId"));
            registration.addProperty("registeredRole", string(request, "registeredRole"));
            registration.addProperty("preferredLanguageId", string(request, "preferredLanguageId"));
            registration.addProperty("preferredLangaugeName", string(request, "preferredLangaugeName"));
            return registration;
        });

        // The user's notifications.
        String subscription = "/notification-service/communication/notification/subscription";
        b.route("POST", subscription + "/get/unread-notification-count", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("unreadCount", unread(notifications(s, c, null), null));
            return reply;
        });
        b.route("POST", "/notification-service/notification-type/get/count/category-wise", c -> {
            List<JsonObject> all = notifications(s, c, null);
            JsonArray reply = new JsonArray();
            reply.add(category("All", unread(all, null)));
            for (String type : notificationTypes(s)) {
                reply.add(category(type, unread(all, type)));
            }
            return reply;
        });
        b.route("POST", subscription + "/getAll/notifications/paged",
                c -> page(notifications(s, c, null), c.queryInt("page", 0), c.queryInt("size", 10)));
        b.route("POST", subscription + "/getAll/notifications/byType/paged", c -> {
            String type = string(c.json(), "notificationType");
            return page(notifications(s, c, type), c.queryInt("page", 0), c.queryInt("size", 10));
        });
        b.route("PUT", subscription + "/mark/read/{notificationForPatientId}", c -> {
            JsonObject notification = s.find("notifications", "notificationForPatientId", c.param("notificationForPatientId"));
            if (notification == null) {
                throw new Fail(404, "NOTIFICATION_NOT_FOUND");
            }
            ownUser(c, string(notification, "mappedAppUserId"));
            notification.addProperty("read", true);
            return notification;
        });
        // The clinic's side: a notification for a user, by mobile number, in one of the categories.
        b.open("POST", "/control/notifications", c -> {
            JsonObject request = c.json();
            JsonObject user = s.find("users", "mobileNumber", string(request, "mobileNumber"));
            if (user == null) {
                throw new Fail(404, "USER_NOT_FOUND");
            }
            if (!notificationTypes(s).contains(string(request, "notificationType"))) {
                throw new Fail(400, "NOTIFICATION_TYPE_NOT_FOUND");
            }
            JsonObject notification = new JsonObject();
            notification.addProperty("notificationForPatientId", Store.newId());
            notification.addProperty("mappedAppUserId", user.get("userQupId").getAsString());
            notification.addProperty("individualAppId", s.object("clinicApp").get("appId").getAsString());
            notification.addProperty("notificationType", string(request, "notificationType"));
            notification.addProperty("title", string(request, "title"));
            notification.addProperty("message", string(request, "message"));
            notification.addProperty("createdDate", System.currentTimeMillis());
            notification.addProperty("read", false);
            s.list("notifications").add(notification);
            return notification;
        });

        // The content server (with the signed-in user's token, as the app sends it).
        b.route("GET", "/Hospital_api/getCurrentVersion", c -> cmsValue(s, "version_count", "version_count"));
        b.route("GET", "/Hospital_api/getHospitalSections", c -> {
            int perSection = s.object("cms").get("homeItemsPerSection").getAsInt();
            JsonArray sections = new JsonArray();
            for (JsonElement e : s.object("cms").getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                List<JsonObject> items = sectionContent(s.object("cms"), section.get("section_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("section_id", section.get("section_id"));
                row.add("section_name", section.get("section_name"));
                row.add("section_data", toArray(items.subList(0, Math.min(perSection, items.size()))));
                row.add("media_links", section.get("media_links"));
                sections.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("hospital_logo", s.object("cms").get("hospital_logo"));
            reply.add("version_count", s.object("cms").get("version_count"));
            reply.add("social_links", s.object("cms").get("social_links"));
            reply.add("data", sections);
            return reply;
        });
        b.route("GET", "/Hospital_api/getSectionContent", c -> {
            String sectionId = c.query.get("section_id");
            if (sectionId == null || find(s.object("cms").getAsJsonArray("sections"), "section_id", sectionId) == null) {
                throw new Fail(404, "SECTION_NOT_FOUND");
            }
            List<JsonObject> items = sectionContent(s.object("cms"), sectionId);
            int offset = Math.min(c.queryInt("offset", 0), items.size());
            int limit = c.queryInt("limit", 10);
            JsonObject reply = new JsonObject();
            reply.add("data", toArray(items.subList(offset, Math.min(items.size(), offset + limit))));
            return reply;
        });
        b.route("GET", "/Hospital_api/updateViewCount", c -> {
            // A content item of a section, or a section's banner.
            String contentId = c.query.get("content_id");
            JsonArray items = new JsonArray();
            items.addAll(s.object("cms").getAsJsonArray("content"));
            for (JsonElement section : s.object("cms").getAsJsonArray("sections")) {
                items.addAll(section.getAsJsonObject().getAsJsonArray("media_links"));
            }
            JsonObject item = contentId == null ? null : find(items, "unique_cont_id", contentId);
            if (item == null) {
                throw new Fail(404, "CONTENT_NOT_FOUND");
            }
            item.addProperty("content_view_count", String.valueOf(Integer.parseInt(item.get("content_view_count").getAsString()) + 1));
            JsonObject reply = new JsonObject();
            reply.addProperty("content_id", contentId);
            reply.add("content_view_count", item.get("content_view_count"));
            return reply;
        });
        b.route("GET", "/Hospital_api/getHospitalFaq", c -> cmsValue(s, "faq", "faq"));
        b.route("GET", "/Hospital_api/getHospitalTestimonial", c -> cmsValue(s, "faq", "testimonials"));
        b.route("GET", "/hospital_api/getHospitalContacts", c -> s.object("cms").get("contacts"));
        // The logo and the thumbnails the content names (files beside the seed data).
        b.open("GET", "/uploads/{folder}/{file}", c -> {
            try (java.io.InputStream in = HomeRoutes.class.getResourceAsStream("/uploads/" + c.param("folder") + "/" + c.param("file"))) {
                if (in == null || !c.param("file").endsWith(".png")) {
                    throw new Fail(404, null);
                }
                return new Backend.Raw("image/png", in.readAllBytes());
            }
        });
        b.open("GET", "/master-service/patient/faq.html", c -> {
            StringBuilder html = new StringBuilder("<html><head><title>FAQ</title></head><body><h1>Frequently asked questions</h1>");
            for (JsonElement e : s.object("cms").getAsJsonArray("faq")) {
                html.append("<h3>").append(e.getAsJsonObject().get("question").getAsString()).append("</h3><p>")
                        .append(e.getAsJsonObject().get("answer").getAsString()).append("</p>");
            }
            html.append("</body></html>");
            return new Backend.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The user's profile with their language: the one they last chose, or the one they signed up with. */
    private static JsonObject profile(Store s, JsonObject user) {
        String userId = user.get("userQupId").getAsString();
        String languageId = string(user, "preferredLanguageId");
        JsonObject language = languageId == null ? null : s.find("languages", "languageId", languageId);
        if (language == null) {
            language = s.find("languages", "languageName", "English");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", userId);
        reply.add("mobileNumber", user.get("mobileNumber"));
        reply.add("firstName", user.get("firstName"));
        reply.add("lastName", user.get("lastName"));
        reply.add("emailId", user.get("emailId"));
        reply.add("preferredLanguageId", language.get("languageId"));
        reply.add("preferredLanguageName", language.get("languageName"));
        return reply;
    }

    /** The clinic app this stand-in serves, when the id names it; otherwise the call fails with the code. */
    static JsonObject clinicApp(Store s, String appId, String code) {
        JsonObject app = s.object("clinicApp");
        if (appId == null || !appId.equals(app.get("appId").getAsString())) {
            throw new Fail(400, code);
        }
        return app;
    }

    /** A call about another user's data is refused. */
    static void ownUser(Backend.Call c, String userQupId) {
        if (!c.user.get("userQupId").getAsString().equals(userQupId)) {
            throw new Fail(403, "NOT_YOUR_DATA");
        }
    }

    private static List<String> notificationTypes(Store s) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : s.list("notificationTypes")) {
            types.add(e.getAsString());
        }
        return types;
    }

    /**
     * The caller's notifications in this clinic app (of one category, or all when the type is
     * null), newest first. The body names the app and the user.
     */
    private static List<JsonObject> notifications(Store s, Backend.Call c, String type) {
        JsonObject request = c.json();
        clinicApp(s, string(request, "individualAppId"), "NOTIFICATION_APP_NOT_FOUND");
        ownUser(c, string(request, "mappedAppUserId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (string(request, "mappedAppUserId").equals(string(n, "mappedAppUserId"))
                    && (type == null || type.equals(string(n, "notificationType")))) {
                out.add(n);
            }
        }
        out.sort((x, y) -> Long.compare(y.get("createdDate").getAsLong(), x.get("createdDate").getAsLong()));
        return out;
    }

    private static int unread(List<JsonObject> notifications, String type) {
        int count = 0;
        for (JsonObject n : notifications) {
            if (!n.get("read").getAsBoolean() && (type == null || type.equals(string(n, "notificationType")))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject category(String type, int unread) {
        JsonObject category = new JsonObject();
        category.addProperty("notificationType", type);
        category.addProperty("unreadCount", unread);
        return category;
    }

    /** One page (counted from 0) of the list, with the notifications under "_embedded". */
    private static JsonObject page(List<JsonObject> all, int page, int size) {
        int from = Math.min(page * size, all.size());
        JsonObject embedded = new JsonObject();
        embedded.add("notificationForPatientResourceList", toArray(all.subList(from, Math.min(all.size(), from + size))));
        JsonObject paging = new JsonObject();
        paging.addProperty("size", size);
        paging.addProperty("totalElements", all.size());
        paging.addProperty("totalPages", (all.size() + size - 1) / size);
        paging.addProperty("number", page);
        JsonObject reply = new JsonObject();
        reply.add("_embedded", embedded);
        reply.add("page", paging);
        return reply;
    }

    /** A reply with one value of the content server's data, under the name the app reads it by. */
    private static JsonObject cmsValue(Store s, String name, String cmsField) {
        JsonObject reply = new JsonObject();
        reply.add(name, s.object("cms").get(cmsField));
        return reply;
    }

    private static List<JsonObject> sectionContent(JsonObject cms, String sectionId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : cms.getAsJsonArray("content")) {
            if (sectionId.equals(string(e.getAsJsonObject(), "section_id"))) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value.equals(string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
