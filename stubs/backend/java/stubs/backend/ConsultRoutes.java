/*
 * Consult calls of the backend stand-in: favourite doctors, questions and answers, online
 * consultation charges, slots and bookings, chat payments and their Razorpay and Paytm orders, the
 * consultations lists, chat attachments, and the Prime plans with their Razorpay and Paytm
 * orders. (The doctor and clinic lists the question and consultation screens also use are the
 * find area's calls.) Payments are checked as the gateways
 * would have them checked (Razorpay's signature, Paytm's status and checksum), so an unpaid order
 * never turns into a plan. Control calls stand in for the clinic's side: a doctor answering a
 * question, a consultation paid at the clinic's desk, a consultation the doctor closes.
 *
 * Lists kept here: consultDoctors, favouriteDoctors, primePlans, paymentGateways (seed);
 * questions, consultBookings, consultations, chatAttachments, primeOrders, subscriptions (state).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.Backend.Fail;

class ConsultRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    /** Slot bookings that keep a time slot taken. */
    private static final List<String> HOLDING = List.of("PENDING_PAYMENT", "BOOKED");

    static void register(Backend b) {
        Store s = b.store;

        // Favourite doctors, from the find area's doctors.
        b.route("POST", "/provider-service/doctor/by-ids", c -> {
            JsonArray reply = new JsonArray();
            for (JsonElement id : c.jsonElement().getAsJsonArray()) {
                JsonObject doctor = s.find("doctors", "doctorId", id.getAsString());
                if (doctor != null) {
                    reply.add(doctorCard(s, doctor));
                }
            }
            return reply;
        });
        b.route("GET", "/provider-service/doctor/favourite/by-user/{appUserId}", c -> {
            HomeRoutes.ownUser(c, c.param("appUserId"));
            JsonObject favourites = s.find("favouriteDoctors", "appUserId", c.param("appUserId"));
            return favourites == null ? new JsonArray() : favourites.getAsJsonArray("doctorIds");
        });

        // Questions to a doctor.
        // A doctor with no question-answer mapping is refused; a mapped one says whether it is on.
        b.route("GET", "/patient-service/question-answer/get/doctor-mapping/{doctorId}",
                c -> Backend.mapping("doctorId", c.param("doctorId"), consultDoctor(s, c.param("doctorId")), "enableQAndA", "QADM001"));
        b.route("POST", "/patient-service/question-answer/patient/add", c -> {
            JsonObject request = c.json();
            HomeRoutes.ownUser(c, str(request, "parentPatientId"));
            takesQuestions(s, str(request, "doctorId"));
            if (str(request, "question") == null || str(request, "question").trim().isEmpty()) {
                throw new Fail(400, "QA001");
            }
            JsonObject question = new JsonObject();
            question.addProperty("questionAnswerId", Store.newId());
            for (String field : new String[]{"doctorId", "parentPatientId", "patientName", "patientMobileNumber", "question", "questionDate", "indiClinicId"}) {
                question.add(field, request.get(field));
            }
            if (!request.has("questionDate") || request.get("questionDate").isJsonNull()) {
                question.addProperty("questionDate", System.currentTimeMillis());
            }
            s.list("questions").add(question);
            return question;
        });
        b.route("GET", "/patient-service/question-answer/get/question-answers/paginated/{parentPatientId}/{doctorId}", c -> {
            HomeRoutes.ownUser(c, c.param("parentPatientId"));
            List<JsonObject> asked = new ArrayList<>();
            for (JsonElement e : s.filter("questions", "parentPatientId", c.param("parentPatientId"))) {
                if (c.param("doctorId").equals(str(e.getAsJsonObject(), "doctorId"))) {
                    asked.add(e.getAsJsonObject());
                }
            }
            asked.sort((x, y) -> Long.compare(y.get("questionDate").getAsLong(), x.get("questionDate").getAsLong()));
            return Backend.page(asked, c.queryInt("page", 0), c.queryInt("size", 10), "questionAnswerResourceList");
        });
        b.open("POST", "/control/consult/questions/{questionAnswerId}/answer", c -> {
            JsonObject question = s.find("questions", "questionAnswerId", c.param("questionAnswerId"));
            if (question == null) {
                throw new Fail(404, "QA404");
            }
            question.addProperty("answer", str(c.json(), "answer"));
            question.addProperty("answerDate", System.currentTimeMillis());
            return question;
        });

        // Online consultation: charges, slots and bookings.
        b.route("POST", "/master-service/chat-payment/consultation-charges", c -> charges(s, str(c.json(), "doctorId")));
        b.route("POST", "/master-service/online-consultation/slots", c -> {
            JsonObject request = c.json();
            JsonObject doctor = doctor(s, str(request, "doctorId"));
            LocalDate day = LocalDate.parse(str(request, "slotDateTime").substring(0, 10));
            JsonArray reply = new JsonArray();
            if (day.isBefore(LocalDate.now())) {
                return reply;
            }
            for (JsonElement e : sessions(s, str(doctor, "doctorId"))) {
                reply.add(session(s, doctor, e.getAsJsonObject(), day));
            }
            return reply;
        });
        b.route("POST", "/master-service/online-consultation/booking", c -> {
            JsonObject request = c.json();
            HomeRoutes.ownUser(c, str(request, "parentPatientId"));
            JsonObject doctor = doctor(s, str(request, "doctorId"));
            JsonObject slot = findSlot(s, doctor, str(request, "slotSummaryId"), str(request, "timeSlotId"));
            if (slot == null) {
                throw new Fail(400, "OCB004");
            }
            if (slot.get("slotFilled").getAsBoolean()) {
                throw new Fail(400, "OCB001");
            }
            // One slot held at a time per patient and doctor: an earlier unpaid hold is let go.
            for (JsonElement e : s.filter("consultBookings", "parentPatientId", str(request, "parentPatientId"))) {
                JsonObject held = e.getAsJsonObject();
                if (str(doctor, "doctorId").equals(str(held, "doctorId")) && "PENDING_PAYMENT".equals(str(held, "bookingStatus"))) {
                    held.addProperty("bookingStatus", "RELEASED");
                }
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("id", Store.newId());
            booking.addProperty("timeSlotId", str(slot, "id"));
            booking.addProperty("slotSummaryId", str(request, "slotSummaryId"));
            booking.addProperty("mainSlotId", str(request, "mainSlotId"));
            booking.add("doctorId", doctor.get("doctorId"));
            booking.add("doctorFullName", doctor.get("doctorFullName"));
            booking.add("indiClinicAppId", request.get("indiClinicAppId"));
            booking.add("location", entityName(s, doctor));
            booking.add("parentPatientId", request.get("parentPatientId"));
            booking.addProperty("bookedFamilyMemberId", str(request, "bookedFamilyMemberId") != null
                    ? str(request, "bookedFamilyMemberId") : str(request, "parentPatientId"));
            booking.add("bookedFamilyMemberFirstName", request.has("bookedFamilyMemberFirstName") ? request.get("bookedFamilyMemberFirstName") : c.user.get("firstName"));
            booking.add("bookedFamilyMemberLastName", request.has("bookedFamilyMemberLastName") ? request.get("bookedFamilyMemberLastName") : c.user.get("lastName"));
            booking.add("bookedFamilyMemberMobileNumber", request.has("bookedFamilyMemberMobileNumber")
                    ? request.get("bookedFamilyMemberMobileNumber") : new JsonPrimitive(Long.parseLong(c.user.get("mobileNumber").getAsString())));
            booking.add("bookingInitiatedThrough", request.get("bookingInitiatedThrough"));
            booking.add("startTime", slot.get("startTime"));
            booking.add("endTime", slot.get("endTime"));
            booking.add("bookingSlotDatePerUTC", slot.get("bookingSlotDatePerUTC"));
            booking.add("bookingSlotDateAsFormattedStringPerIST", slot.get("bookingSlotDateAsFormattedStringPerIST"));
            booking.addProperty("bookingStatus", "PENDING_PAYMENT");
            booking.addProperty("slotFilled", true);
            booking.addProperty("createdAt", Instant.now().toString());
            booking.addProperty("createdBy", str(c.user, "userQupId"));
            s.list("consultBookings").add(booking);
            return booking;
        });
        b.route("PUT", "/master-service/online-consultation/booking/status/{status}", c -> {
            JsonObject request = c.json();
            HomeRoutes.ownUser(c, str(request, "parentPatientId"));
            if (!"FAILURE".equals(c.param("status"))) {
                throw new Fail(400, "OCB005");
            }
            JsonObject booking = heldBooking(s, str(request, "parentPatientId"), str(request, "timeSlotId"));
            if (booking == null) {
                throw new Fail(400, "OCB004");
            }
            // A paid booking stays booked: only a hold still waiting for its payment can fail.
            if (!"PENDING_PAYMENT".equals(str(booking, "bookingStatus"))) {
                throw new Fail(400, "OCB003");
            }
            booking.addProperty("bookingStatus", "FAILURE");
            booking.addProperty("slotFilled", false);
            booking.addProperty("lastModified", Instant.now().toString());
            return booking;
        });

        // Chat payments.
        b.route("POST", "/master-service/chat-payment/chat-status", c -> {
            JsonObject request = c.json();
            HomeRoutes.ownUser(c, str(request, "patientId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("doctorId", str(request, "doctorId"));
            reply.addProperty("patientId", str(request, "patientId"));
            reply.addProperty("chatStatus", "NOT_STARTED");
            for (JsonElement e : s.filter("consultations", "patientId", str(request, "patientId"))) {
                JsonObject consultation = e.getAsJsonObject();
                if (str(request, "doctorId").equals(str(consultation, "doctorId")) && "PURCHASED".equals(str(consultation, "paymentStatus"))
                        && !"OPEN".equals(str(reply, "chatStatus"))) {
                    reply.add("chatStatus", consultation.get("chatStatus"));
                    reply.add("chatPaymentId", consultation.get("chatPaymentId"));
                }
            }
            return reply;
        });
        b.route("POST", "/master-service/chat-payment/initiate", c -> {
            JsonObject request = c.json();
            HomeRoutes.ownUser(c, str(request, "patientId"));
            if (!"INITIATED".equals(str(request, "paymentStatus"))) {
                throw new Fail(400, "CP001");
            }
            JsonObject doctor = doctor(s, str(request, "doctorId"));
            JsonObject charges = charges(s, str(doctor, "doctorId"));
            if (charges.get("consultationCharges").getAsDouble() == 0.0) {
                throw new Fail(400, "CP002");
            }
            JsonObject booking = heldBooking(s, str(request, "patientId"), str(request, "timeSlotId"));
            if (booking == null || !"PENDING_PAYMENT".equals(str(booking, "bookingStatus"))
                    || !str(doctor, "doctorId").equals(str(booking, "doctorId"))) {
                throw new Fail(400, "CP003");
            }
            JsonObject consultation = consultation(s, c.user, doctor);
            consultation.addProperty("paymentStatus", "INITIATED");
            consultation.add("totalAmount", charges.get("totalAmount"));
            consultation.add("transactionDate", request.has("transactionDate") ? request.get("transactionDate") : new JsonPrimitive(System.currentTimeMillis()));
            consultation.add("timeSlotId", request.get("timeSlotId"));
            consultation.add("summaryId", request.get("summaryId"));
            consultation.add("individualClinicAppId", request.get("individualClinicAppId"));
            s.list("consultations").add(consultation);
            return consultation;
        });
        b.route("POST", "/userauth/subscription/razorpay/chat-payment/initiate/{chatPaymentId}/{totalAmount}", c -> {
            JsonObject consultation = consultationToPay(s, c);
            String orderId = razorpayOrderId();
            consultation.addProperty("razorpayOrderId", orderId);
            return razorpayOrder(orderId, consultation.get("totalAmount").getAsDouble(), str(consultation, "chatPaymentId"));
        });
        b.route("POST", "/userauth/subscription/paytm/chat-payment/initiate/{chatPaymentId}/{totalAmount}", c -> {
            JsonObject consultation = consultationToPay(s, c);
            consultation.addProperty("paytmOrderId", str(consultation, "chatPaymentId"));
            return paytmOrder(s, str(consultation, "chatPaymentId"), str(consultation, "patientId"), c.param("totalAmount"));
        });
        b.route("PUT", "/master-service/chat-payment/update", c -> {
            JsonObject request = c.json();
            JsonObject consultation = initiatedConsultation(s, c, str(request, "chatPaymentId"));
            JsonObject booking = heldBooking(s, str(consultation, "patientId"), str(consultation, "timeSlotId"));
            String paymentStatus = str(request, "paymentStatus");
            if ("PURCHASED".equals(paymentStatus)) {
                // Nothing in the request proves a payment (no gateway signature or status to
                // check), so the consultation stays unpaid.
                throw new Fail(400, "CP008");
            } else if ("CANCELLED".equals(paymentStatus)) {
                consultation.addProperty("paymentStatus", "CANCELLED");
                if (booking != null && "PENDING_PAYMENT".equals(str(booking, "bookingStatus"))) {
                    booking.addProperty("bookingStatus", "CANCELLED");
                    booking.addProperty("slotFilled", false);
                }
            } else {
                throw new Fail(400, "CP006");
            }
            return consultation;
        });
        b.route("GET", "/master-service/chat-payment/getOnlineConsultation/details/{patientId}/{chatStatus}", c -> {
            HomeRoutes.ownUser(c, c.param("patientId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.filter("consultations", "patientId", c.param("patientId"))) {
                JsonObject consultation = e.getAsJsonObject();
                if ("PURCHASED".equals(str(consultation, "paymentStatus")) && c.param("chatStatus").equals(str(consultation, "chatStatus"))) {
                    found.add(consultation);
                }
            }
            found.sort((x, y) -> Long.compare(y.get("transactionDate").getAsLong(), x.get("transactionDate").getAsLong()));
            JsonArray reply = new JsonArray();
            found.forEach(reply::add);
            return reply;
        });
        b.open("PUT", "/control/consult/consultations/{chatPaymentId}/close", c -> {
            JsonObject consultation = s.find("consultations", "chatPaymentId", c.param("chatPaymentId"));
            if (consultation == null || !"OPEN".equals(str(consultation, "chatStatus"))) {
                throw new Fail(400, "CP007");
            }
            consultation.addProperty("chatStatus", "CLOSED");
            return consultation;
        });

        // Files sent in a chat.
        b.route("POST", "/master-service/chat/attachment", c -> {
            Map<String, String> part = new TreeMap<>();
            byte[] content = filePart(c, part);
            String id = Store.newId();
            JsonObject stored = new JsonObject();
            stored.addProperty("contentType", part.getOrDefault("contentType", "application/octet-stream"));
            stored.addProperty("name", part.getOrDefault("filename", "attachment"));
            stored.addProperty("data", Base64.getEncoder().encodeToString(content));
            s.object("chatAttachments").add(id, stored);
            JsonObject reply = new JsonObject();
            String host = c.headers.getOrDefault("host", "127.0.0.1:" + Backend.HTTP_PORT);
            reply.addProperty("url", "http://" + host + "/master-service/chat/attachment/" + id);
            reply.add("name", stored.get("name"));
            return reply;
        });
        b.open("GET", "/master-service/chat/attachment/{id}", c -> {
            JsonObject stored = s.object("chatAttachments").getAsJsonObject(c.param("id"));
            if (stored == null) {
                throw new Fail(404, null);
            }
            return new Backend.Raw(str(stored, "contentType"), Base64.getDecoder().decode(str(stored, "data")));
        });

        // Prime plans and their payments.
        b.route("GET", "/master-service/subscription/plans/{appId}/{userQupId}", c -> {
            clinicApp(s, c.param("appId"));
            HomeRoutes.ownUser(c, c.param("userQupId"));
            boolean earlyBird = earlyBirdApplicable(s, c.param("userQupId"));
            JsonArray plans = new JsonArray();
            for (JsonElement e : s.object("primePlans").getAsJsonArray("plans")) {
                if (earlyBird || !e.getAsJsonObject().get("earlyBirdPlan").getAsBoolean()) {
                    plans.add(e);
                }
            }
            JsonObject subscription = subscription(s, c.param("userQupId"));
            JsonObject reply = new JsonObject();
            reply.add("applicablePlans", plans);
            reply.add("earlyBirdOfferExpiryDate", s.object("primePlans").get("earlyBirdOfferExpiryDate"));
            reply.addProperty("mappedAppUserid", c.param("userQupId"));
            reply.addProperty("noOfFreeBookingsAllowed", Integer.parseInt(str(subscription, "noOfFreeBookingsAllowed")));
            reply.add("planPurchaseStage", subscription.get("planPurchaseStage"));
            reply.addProperty("userEarlyBirdApplicable", earlyBird);
            reply.add("userPlanMappingId", subscription.get("userPlanMappingId"));
            return reply;
        });
        String primeApp = "/userauth/indi-clinic/subscription/by-appId/{indiClinicAppId}";
        b.route("POST", primeApp + "/razorpay/payment/initiate/{appUserId}", c -> {
            JsonObject request = c.json();
            JsonObject order = primeOrder(s, c, c.param("indiClinicAppId"), str(request, "primePlanId"), str(request, "purchasePrice"), "RAZORPAY", razorpayOrderId());
            return razorpayOrder(str(order, "orderId"), order.get("amount").getAsDouble(), str(order, "orderId"));
        });
        b.route("POST", primeApp + "/razorpay/payment/verify/{appUserId}", c -> {
            clinicApp(s, c.param("indiClinicAppId"));
            HomeRoutes.ownUser(c, c.param("appUserId"));
            JsonObject request = c.json();
            JsonObject order = createdOrder(s, c.param("appUserId"), str(request, "razorpayOrderId"), "RAZORPAY");
            String expected = hex(hmac(str(s.object("paymentGateways"), "razorpayKeySecret"),
                    str(request, "razorpayOrderId") + "|" + str(request, "razorpayPaymentId")));
            if (!expected.equals(str(request, "razorpaySignature"))) {
                order.addProperty("status", "FAILED");
                throw new Fail(400, "PAY002");
            }
            return activate(s, order, request.get("razorpayPaymentId"));
        });
        b.route("PUT", primeApp + "/payment/cancel/{appUserId}", c -> {
            clinicApp(s, c.param("indiClinicAppId"));
            HomeRoutes.ownUser(c, c.param("appUserId"));
            JsonObject pending = null;
            for (JsonElement e : s.filter("primeOrders", "appUserId", c.param("appUserId"))) {
                if ("CREATED".equals(str(e.getAsJsonObject(), "status"))) {
                    pending = e.getAsJsonObject();
                }
            }
            if (pending == null) {
                throw new Fail(400, "PAY404");
            }
            pending.addProperty("status", "CANCELLED");
            return subscription(s, c.param("appUserId"));
        });
        b.route("POST", "/master-service/subscription/paytm/initiate/{appId}/{userQupId}", c -> {
            JsonObject request = c.json();
            String orderId = "PRIME" + System.currentTimeMillis() + RANDOM.nextInt(1000);
            JsonObject order = primeOrder(s, c, c.param("appId"), str(request, "primePlanId"), str(request, "purchasePrice"), "PAYTM", orderId);
            return paytmOrder(s, orderId, c.param("userQupId"), String.valueOf(order.get("amount").getAsInt()));
        });
        b.route("POST", primeApp + "/paytm/payment/verify/{appUserId}", c -> {
            clinicApp(s, c.param("indiClinicAppId"));
            HomeRoutes.ownUser(c, c.param("appUserId"));
            JsonObject response = c.json();
            JsonObject order = createdOrder(s, c.param("appUserId"), str(response, "ORDERID"), "PAYTM");
            Map<String, String> signed = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : response.entrySet()) {
                if (!"CHECKSUMHASH".equals(e.getKey())) {
                    signed.put(e.getKey(), e.getValue().getAsString());
                }
            }
            if (!paytmChecksum(s, signed).equals(str(response, "CHECKSUMHASH")) || !"TXN_SUCCESS".equals(str(response, "STATUS"))
                    || str(response, "TXNAMOUNT") == null || order.get("amount").getAsDouble() != Double.parseDouble(str(response, "TXNAMOUNT"))) {
                order.addProperty("status", "FAILED");
                throw new Fail(400, "PAY003");
            }
            return activate(s, order, response.get("TXNID"));
        });
    }

    // ----- doctors and clinics

    private static JsonObject doctor(Store s, String doctorId) {
        JsonObject doctor = doctorId == null ? null : s.find("doctors", "doctorId", doctorId);
        if (doctor == null) {
            throw new Fail(400, "DOC001");
        }
        return doctor;
    }

    private static JsonObject consultDoctor(Store s, String doctorId) {
        return s.find("consultDoctors", "doctorId", doctorId);
    }

    /** A doctor as the doctor lists show one, with the clinic and specialities spelled out. */
    private static JsonObject doctorCard(Store s, JsonObject doctor) {
        JsonObject card = new JsonObject();
        for (String field : FindRoutes.DOCTOR_FIELDS) {
            card.add(field, doctor.get(field));
        }
        JsonObject entity = s.find("entities", "entityId", str(doctor, "entityId"));
        if (entity != null) {
            card.add("entityId", entity.get("entityId"));
            card.add("entityName", entity.get("name"));
            card.add("entityArea", entity.get("area"));
            card.add("entityCity", entity.get("city"));
            card.add("entityFullAddress", entity.get("entityFullAddress"));
        }
        List<String> names = new ArrayList<>();
        for (JsonElement id : doctor.has("specialityIds") ? doctor.getAsJsonArray("specialityIds") : new JsonArray()) {
            JsonObject speciality = s.find("specialities", "specialityId", id.getAsString());
            if (speciality != null) {
                names.add(str(speciality, "name"));
            }
        }
        card.addProperty("allSpecialityNames", String.join(", ", names));
        card.addProperty("primarySpecialityName", names.isEmpty() ? "" : names.get(0));
        if (str(doctor, "registrationYear") != null) {
            card.addProperty("expInYears", String.valueOf(LocalDate.now().getYear() - Integer.parseInt(str(doctor, "registrationYear"))));
        }
        if (!card.has("doctorAccoladesSet") || card.get("doctorAccoladesSet").isJsonNull()) {
            card.add("doctorAccoladesSet", new JsonArray());
        }
        card.add("individualCliniAppId", s.object("clinicApp").get("appId"));
        return card;
    }

    private static JsonElement entityName(Store s, JsonObject doctor) {
        JsonObject entity = s.find("entities", "entityId", str(doctor, "entityId"));
        return entity == null ? null : entity.get("name");
    }

    /** Questions go only to a doctor who takes them. */
    private static void takesQuestions(Store s, String doctorId) {
        JsonObject consult = doctorId == null ? null : consultDoctor(s, doctorId);
        if (consult == null || !consult.has("enableQAndA") || !consult.get("enableQAndA").getAsBoolean()) {
            throw new Fail(400, "QADM001");
        }
    }

    // ----- consultations

    /**
     * What an online consultation with the doctor costs. A doctor who does not consult online
     * costs nothing, which the app reads as "no online consultation".
     */
    private static JsonObject charges(Store s, String doctorId) {
        doctor(s, doctorId);
        JsonObject consult = consultDoctor(s, doctorId);
        JsonObject tariff = consult != null && consult.has("consultation") ? consult.getAsJsonObject("consultation") : new JsonObject();
        double fee = number(tariff, "consultationCharges");
        double platform = fee == 0.0 ? 0.0 : number(tariff, "platformCharges");
        double discount = fee == 0.0 ? 0.0 : number(tariff, "discount");
        double taxable = fee + platform - discount;
        double igst = round(taxable * number(tariff, "igstPercentage") / 100);
        double cgst = round(taxable * number(tariff, "cgstPercentage") / 100);
        JsonObject reply = new JsonObject();
        reply.addProperty("consultationId", "oc-" + doctorId);
        reply.addProperty("doctorId", doctorId);
        reply.addProperty("consultationCharges", fee);
        reply.addProperty("platformCharges", platform);
        reply.addProperty("discount", discount);
        reply.addProperty("igstPercentage", number(tariff, "igstPercentage"));
        reply.addProperty("igstAmount", igst);
        reply.addProperty("cgstPercentage", number(tariff, "cgstPercentage"));
        reply.addProperty("cgstAmount", cgst);
        reply.addProperty("totalAmount", round(taxable + igst + cgst));
        reply.addProperty("doctorReplyTime", tariff.has("doctorReplyTime") ? tariff.get("doctorReplyTime").getAsInt() : 0);
        return reply;
    }

    private static JsonArray sessions(Store s, String doctorId) {
        JsonObject consult = consultDoctor(s, doctorId);
        return consult != null && consult.has("sessions") ? consult.getAsJsonArray("sessions") : new JsonArray();
    }

    /** One consultation session of the doctor on a day, with its time slots and which are taken. */
    private static JsonObject session(Store s, JsonObject doctor, JsonObject session, LocalDate day) {
        String summaryId = str(session, "mainSlotId") + "-" + DAY.format(day);
        int start = session.get("opdStartTimeSecsFromMidnight").getAsInt();
        int end = session.get("opdEndTimeSecsFromMidnight").getAsInt();
        int step = session.get("averageCheckupTime").getAsInt() * 60;
        long now = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond();
        JsonArray slots = new JsonArray();
        int taken = 0;
        for (int t = start; t + step <= end; t += step) {
            String slotId = summaryId + "-" + t;
            boolean past = day.atTime(LocalTime.ofSecondOfDay(t)).atZone(ZoneId.systemDefault()).toEpochSecond() <= now;
            boolean held = false;
            for (JsonElement e : s.filter("consultBookings", "timeSlotId", slotId)) {
                held |= HOLDING.contains(str(e.getAsJsonObject(), "bookingStatus"));
            }
            taken += held ? 1 : 0;
            JsonObject slot = new JsonObject();
            slot.addProperty("id", slotId);
            slot.addProperty("startTime", t);
            slot.addProperty("endTime", t + step);
            slot.addProperty("slotFilled", past || held);
            slot.addProperty("bookingStatus", held ? "BOOKED" : past ? "CLOSED" : "AVAILABLE");
            slot.addProperty("bookingSlotDatePerUTC", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toString());
            slot.addProperty("bookingSlotDateAsFormattedStringPerIST", SHOWN_DAY.format(day));
            slots.add(slot);
        }
        JsonObject main = new JsonObject();
        main.add("id", session.get("mainSlotId"));
        main.add("mainSlotOnlineConsultationId", session.get("mainSlotId"));
        main.add("slotName", session.get("slotName"));
        main.addProperty("opdStartTimeSecsFromMidnight", start);
        main.addProperty("opdEndTimeSecsFromMidnight", end);
        main.add("averageCheckupTime", session.get("averageCheckupTime"));
        main.addProperty("switchOff", false);
        main.add("onlineBookingRequests", slots);
        JsonObject summary = new JsonObject();
        summary.addProperty("slotSummaryId", summaryId);
        summary.add("doctorId", doctor.get("doctorId"));
        summary.addProperty("bookingSlotDatePerUTC", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toString());
        summary.addProperty("totalNoOfBookingsAllowed", slots.size());
        summary.addProperty("totalNoOfBookingsMade", taken);
        summary.addProperty("opdSlotStatus", taken == slots.size() ? "FULL" : "AVAILABLE");
        summary.addProperty("status", taken == slots.size() ? "FULL" : "AVAILABLE");
        summary.add("mainSlotInfoWithRequest", main);
        return summary;
    }

    /** The time slot of that session summary (mainSlotId-yyyyMMdd), as the slots call shows it. */
    private static JsonObject findSlot(Store s, JsonObject doctor, String summaryId, String slotId) {
        if (summaryId == null || slotId == null || summaryId.length() < 10) {
            return null;
        }
        String mainSlotId = summaryId.substring(0, summaryId.length() - 9);
        LocalDate day;
        try {
            day = LocalDate.parse(summaryId.substring(summaryId.length() - 8), DAY);
        } catch (RuntimeException e) {
            return null;
        }
        for (JsonElement e : sessions(s, str(doctor, "doctorId"))) {
            if (mainSlotId.equals(str(e.getAsJsonObject(), "mainSlotId"))) {
                for (JsonElement slot : session(s, doctor, e.getAsJsonObject(), day).getAsJsonObject("mainSlotInfoWithRequest").getAsJsonArray("onlineBookingRequests")) {
                    if (slotId.equals(str(slot.getAsJsonObject(), "id"))) {
                        return slot.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The patient's latest booking of that time slot, or null. */
    private static JsonObject heldBooking(Store s, String patientId, String timeSlotId) {
        JsonObject found = null;
        for (JsonElement e : s.filter("consultBookings", "timeSlotId", timeSlotId)) {
            if (patientId != null && patientId.equals(str(e.getAsJsonObject(), "parentPatientId"))) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /** A new consultation record between the patient and the doctor, not yet paid. */
    private static JsonObject consultation(Store s, JsonObject patient, JsonObject doctor) {
        JsonObject consultation = new JsonObject();
        consultation.addProperty("chatPaymentId", Store.newId());
        consultation.add("patientId", patient.get("userQupId"));
        consultation.addProperty("patientName", str(patient, "firstName") + " " + str(patient, "lastName"));
        consultation.addProperty("patientMobileNumber", Long.parseLong(str(patient, "mobileNumber")));
        consultation.add("doctorId", doctor.get("doctorId"));
        consultation.add("doctorName", doctor.get("doctorFullName"));
        consultation.add("doctorMobileNumber", doctor.get("mobileNumber"));
        consultation.add("entityId", doctor.get("entityId"));
        return consultation;
    }

    private static JsonObject ownConsultation(Store s, Backend.Call c, String chatPaymentId) {
        JsonObject consultation = chatPaymentId == null ? null : s.find("consultations", "chatPaymentId", chatPaymentId);
        if (consultation == null) {
            throw new Fail(400, "CP404");
        }
        HomeRoutes.ownUser(c, str(consultation, "patientId"));
        return consultation;
    }

    /** The caller's consultation whose payment is started and not settled yet. */
    private static JsonObject initiatedConsultation(Store s, Backend.Call c, String chatPaymentId) {
        JsonObject consultation = ownConsultation(s, c, chatPaymentId);
        if (!"INITIATED".equals(str(consultation, "paymentStatus"))) {
            throw new Fail(400, "CP005");
        }
        return consultation;
    }

    /** The consultation a gateway order is asked for: the path's chatPaymentId, at its whole totalAmount. */
    private static JsonObject consultationToPay(Store s, Backend.Call c) {
        JsonObject consultation = initiatedConsultation(s, c, c.param("chatPaymentId"));
        if (Double.parseDouble(c.param("totalAmount")) != consultation.get("totalAmount").getAsDouble()) {
            throw new Fail(400, "CP004");
        }
        return consultation;
    }

    // ----- Prime

    private static JsonObject clinicApp(Store s, String appId) {
        return HomeRoutes.clinicApp(s, appId, "SUBSCRIPTION_APP_NOT_FOUND");
    }

    /** The user's subscription, or the clinic's terms for a user who has bought no plan. */
    static JsonObject subscription(Store s, String userId) {
        JsonObject subscription = s.find("subscriptions", "mappedAppUserid", userId);
        if (subscription != null) {
            return subscription;
        }
        JsonObject none = new JsonObject();
        none.add("appSubscriptionType", s.object("clinicApp").get("appSubscriptionType"));
        none.addProperty("mappedAppUserid", userId);
        none.addProperty("noOfFreeBookingsAllowed", "0");
        none.addProperty("planPurchaseStage", "NOT_PURCHASED");
        none.addProperty("activePrimeUser", false);
        return none;
    }

    /** The early-bird offer is open until its date, to users who have never paid for a plan. */
    private static boolean earlyBirdApplicable(Store s, String userId) {
        for (JsonElement e : s.filter("primeOrders", "appUserId", userId)) {
            if ("PAID".equals(str(e.getAsJsonObject(), "status"))) {
                return false;
            }
        }
        return !LocalDate.now().isAfter(LocalDate.parse(str(s.object("primePlans"), "earlyBirdOfferExpiryDate")));
    }

    /**
     * A new order for a plan, at the price the plans screen charges: an early-bird plan its
     * early-bird price; otherwise the regular price while the user has the early-bird offer, else
     * the discounted price.
     */
    private static JsonObject primeOrder(Store s, Backend.Call c, String appId, String planId, String price, String gateway, String orderId) {
        String userId = c.param("appUserId") != null ? c.param("appUserId") : c.param("userQupId");
        clinicApp(s, appId);
        HomeRoutes.ownUser(c, userId);
        boolean earlyBird = earlyBirdApplicable(s, userId);
        JsonObject plan = null;
        for (JsonElement e : s.object("primePlans").getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("planId").getAsString().equals(planId)) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null || (plan.get("earlyBirdPlan").getAsBoolean() && !earlyBird)) {
            throw new Fail(400, "PP001");
        }
        int amount = plan.get("earlyBirdPlan").getAsBoolean() ? plan.get("earlyBirdPrice").getAsInt()
                : earlyBird ? plan.get("regularPrice").getAsInt() : plan.get("discountedPrice").getAsInt();
        if (price == null || Double.parseDouble(price) != amount) {
            throw new Fail(400, "PP002");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("gateway", gateway);
        order.addProperty("appId", appId);
        order.addProperty("appUserId", userId);
        order.addProperty("primePlanId", planId);
        order.addProperty("amount", amount);
        order.addProperty("status", "CREATED");
        order.addProperty("createdAt", Instant.now().toString());
        s.list("primeOrders").add(order);
        return order;
    }

    private static JsonObject createdOrder(Store s, String userId, String orderId, String gateway) {
        JsonObject order = orderId == null ? null : s.find("primeOrders", "orderId", orderId);
        if (order == null || !userId.equals(str(order, "appUserId")) || !gateway.equals(str(order, "gateway"))
                || !"CREATED".equals(str(order, "status"))) {
            throw new Fail(400, "PAY404");
        }
        return order;
    }

    /** The order is paid: its plan becomes the user's subscription from today. */
    private static JsonObject activate(Store s, JsonObject order, JsonElement paymentId) {
        order.addProperty("status", "PAID");
        order.add("paymentId", paymentId);
        JsonObject plan = null;
        for (JsonElement e : s.object("primePlans").getAsJsonArray("plans")) {
            if (str(order, "primePlanId").equals(str(e.getAsJsonObject(), "planId"))) {
                plan = e.getAsJsonObject();
            }
        }
        JsonObject subscription = s.find("subscriptions", "mappedAppUserid", str(order, "appUserId"));
        if (subscription == null) {
            subscription = new JsonObject();
            subscription.addProperty("userPlanMappingId", Store.newId());
            subscription.add("mappedAppUserid", order.get("appUserId"));
            s.list("subscriptions").add(subscription);
        }
        LocalDate today = LocalDate.now();
        subscription.add("appSubscriptionType", s.object("clinicApp").get("appSubscriptionType"));
        subscription.addProperty("noOfFreeBookingsAllowed", String.valueOf(plan.get("noOfFreeBookings").getAsInt()));
        subscription.addProperty("planPurchaseStage", "PURCHASED");
        subscription.add("earlyBirdOfferExpiryDate", s.object("primePlans").get("earlyBirdOfferExpiryDate"));
        subscription.add("primePlanId", plan.get("planId"));
        subscription.add("primePlanName", plan.get("name"));
        subscription.addProperty("primePlanStartDate", today.toString());
        subscription.addProperty("primePlanExpiryDate", today.plusDays(plan.get("validityDays").getAsInt()).toString());
        subscription.addProperty("activePrimeUser", true);
        return subscription;
    }

    // ----- gateways

    private static String razorpayOrderId() {
        StringBuilder id = new StringBuilder("order_");
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 14; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }

    private static JsonObject razorpayOrder(String orderId, double rupees, String receipt) {
        JsonObject reply = new JsonObject();
        reply.addProperty("razorpay_order_id", orderId);
        reply.addProperty("amount", Math.round(rupees * 100));
        reply.addProperty("currency", "INR");
        reply.addProperty("receipt", receipt);
        return reply;
    }

    /** The parameters of a Paytm transaction for an order, signed with the merchant key. */
    private static JsonObject paytmOrder(Store s, String orderId, String customerId, String amount) throws Exception {
        JsonObject gateways = s.object("paymentGateways");
        Map<String, String> params = new TreeMap<>();
        params.put("MID", str(gateways, "paytmMerchantId"));
        params.put("ORDER_ID", orderId);
        params.put("CUST_ID", customerId);
        params.put("INDUSTRY_TYPE_ID", "Retail");
        params.put("CHANNEL_ID", "WAP");
        params.put("TXN_AMOUNT", amount);
        params.put("WEBSITE", str(gateways, "paytmWebsite"));
        params.put("CALLBACK_URL", str(gateways, "paytmCallbackUrl") + "?ORDER_ID=" + orderId);
        params.put("CHECKSUMHASH", paytmChecksum(s, params));
        JsonObject reply = new JsonObject();
        params.forEach(reply::addProperty);
        return reply;
    }

    /** HMAC-SHA256 with the merchant key over the parameters in key order, joined by "|". */
    private static String paytmChecksum(Store s, Map<String, String> params) throws Exception {
        // Paytm's own checksum library does not use HMAC. It hashes the joined values with SHA-256
        // together with a random salt, then encrypts the result with AES under the merchant key.
        // Its checksums therefore change from call to call, while the HMAC value made here is
        // always the same. Neither kind of checksum would pass the other's check.
        return Base64.getEncoder().encodeToString(hmac(str(s.object("paymentGateways"), "paytmMerchantKey"), String.join("|", params.values())));
    }

    private static byte[] hmac(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte x : bytes) {
            out.append(String.format("%02x", x));
        }
        return out.toString();
    }

    // ----- helpers

    /** The part named "file" of a multipart body: its bytes, with its file name and type put in info. */
    private static byte[] filePart(Backend.Call c, Map<String, String> info) {
        String type = c.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(400, "ATTACHMENT_MISSING");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            if (!headers.contains("name=\"file\"")) {
                continue;
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                info.put("filename", new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            java.util.regex.Matcher contentType = java.util.regex.Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
            if (contentType.find()) {
                info.put("contentType", contentType.group(1).trim());
            }
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new Fail(400, "ATTACHMENT_MISSING");
    }

    private static double number(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0.0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
