/*
 * Find calls of the backend stand-in: doctor categories and specialities, doctors and clinics
 * (entities), the clinics' queues with their daily slots, checkup types and prepaid terms, and the
 * bookings and waiting lists patients make in them (lists "bookings" and "waitlist").
 *
 * A queue's seed slots repeat every day. A daily slot's id is "<queue>_<yyyyMMdd>_<n>"; a custom
 * queue's time slots are "<queue>_<yyyyMMdd>_m<n>s<k>" inside main slot "<queue>_<yyyyMMdd>_m<n>".
 * A regular slot, or a custom main slot, is one queue the clinic runs: it has its state (not
 * started, started, paused, on leave, closed) in the list "slotStates", and every change to it is
 * published on the MQTT topic named by each of its daily slot ids. The clinic's side moves a queue
 * on with the open call POST /control/slot/{dailyBookingSlotId}/{action}.
 *
 * A sent booking is saved "bookingSaving.delayMillis" after it arrives (0 in the seed: at once);
 * until then its status call answers PB005, as a busy server's does.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import stubs.backend.Backend.Fail;

class FindRoutes {

    /** The clinics' day is the Indian one. */
    static final ZoneId CLINIC_ZONE = ZoneId.of("Asia/Kolkata");
    private static final DateTimeFormatter ID_DATE = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    /** How many days ahead, today included, a queue's slots can be booked. */
    private static final int BOOKING_DAYS = 7;
    /** Bookings that hold a place in their slot. */
    private static final List<String> HELD = Arrays.asList("ACTIVE", "CHECKED_IN", "COMPLETED", "SKIPPED");
    /** Bookings still to be seen: waiting, or with the doctor. */
    private static final List<String> LIVE = Arrays.asList("ACTIVE", "CHECKED_IN");
    private static final List<String> OPEN = Arrays.asList("AVAILABLE", "FILLING_FAST");
    /** Waiting-list entries still waiting for a place. */
    private static final List<String> WAITING = Collections.singletonList("WAITING");
    private static final Map<String, String> SLOT_STATUS_NAMES = names(
            "AVAILABLE", "Open", "FILLING_FAST", "Filling fast", "ACCEPT_WAITLIST", "Waiting list open",
            "CLOSED", "Closed", "YET_TO_OPEN", "Opens later", "ON_LEAVE", "Doctor on leave", "CANCELLED", "Cancelled");
    private static final Map<String, String> QUEUE_STATE_NAMES = names(
            "NOT_STARTED", "Not started", "STARTED", "In progress", "PAUSED", "Paused",
            "ON_LEAVE", "Doctor on leave", "CLOSED", "Closed");
    private static final Map<String, String> BOOKING_STATUS_NAMES = names(
            "ACTIVE", "Booked", "CHECKED_IN", "With the doctor", "COMPLETED", "Completed", "SKIPPED", "Missed your turn",
            "CANCELLED", "Cancelled");

    static void register(Backend b) {
        Store s = b.store;

        // ---- Categories, specialities, doctors and clinics --------------------------------

        b.route("GET", "/provider-service/doctor-category/all", c -> s.list("categories"));
        b.route("GET", "/provider-service/speciality/by-category/{categoryId}", c -> {
            if (s.find("categories", "categoryId", c.param("categoryId")) == null) {
                throw new Fail(404, "FD002");
            }
            return s.filter("specialities", "categoryId", c.param("categoryId"));
        });
        b.route("POST", "/provider-service/doctor/by-speciality", c -> {
            JsonObject request = c.json();
            JsonArray reply = new JsonArray();
            for (JsonElement e : s.list("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if (contains(doctor.getAsJsonArray("specialityIds"), str(request, "specialityId"))
                        && inPlace(entity(s, str(doctor, "entityId")), request)) {
                    reply.add(doctorListing(s, doctor));
                }
            }
            return reply;
        });
        b.route("POST", "/provider-service/entity/by-speciality", c -> {
            JsonObject request = c.json();
            return entityListings(s, request, entity -> contains(entitySpecialities(s, str(entity, "entityId")), str(request, "specialityId")));
        });
        b.route("POST", "/provider-service/entity/by-ids", c -> {
            JsonObject request = c.json();
            JsonArray ids = request.has("entityIds") && request.get("entityIds").isJsonArray() ? request.getAsJsonArray("entityIds") : new JsonArray();
            return entityListings(s, request, entity -> contains(ids, str(entity, "entityId")));
        });
        b.route("POST", "/provider-service/entity/address", c -> {
            JsonArray reply = new JsonArray();
            for (JsonElement id : c.jsonElement().getAsJsonArray()) {
                JsonObject entity = s.find("entities", "entityId", id.getAsString());
                if (entity != null) {
                    JsonObject address = new JsonObject();
                    for (String field : new String[]{"entityId", "name", "entityFullAddress", "entityLandmark", "entityTimings",
                            "entityMobileNumber", "geoLocation"}) {
                        address.add(field, entity.get(field));
                    }
                    reply.add(address);
                }
            }
            return reply;
        });
        b.route("GET", "/provider-service/doctor/by-entity/{entityId}", c -> {
            JsonArray reply = new JsonArray();
            for (JsonElement e : s.filter("doctors", "entityId", entity(s, c.param("entityId")).get("entityId").getAsString())) {
                reply.add(doctorListing(s, e.getAsJsonObject()));
            }
            return reply;
        });
        b.route("GET", "/provider-service/doctor/profile/{doctorId}", c -> {
            JsonObject doctor = doctor(s, c.param("doctorId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("doctorId", str(doctor, "doctorId"));
            reply.add("medicalAchievements", arrayOrEmpty(doctor, "medicalAchievements"));
            reply.add("nonMedicalAchievements", arrayOrEmpty(doctor, "nonMedicalAchievements"));
            return reply;
        });
        b.route("GET", "/provider-service/doctor/{doctorId}", c -> {
            JsonObject doctor = doctor(s, c.param("doctorId"));
            JsonObject userInfo = new JsonObject();
            userInfo.add("mobileNumber", doctor.get("mobileNumber"));
            userInfo.add("firstName", doctor.get("firstName"));
            userInfo.add("lastName", doctor.get("lastName"));
            JsonObject reply = new JsonObject();
            reply.addProperty("doctorId", str(doctor, "doctorId"));
            reply.add("userInfo", userInfo);
            return reply;
        });
        b.route("GET", "/booking-service/common/booking-enabled", c -> s.object("bookingService"));

        // ---- Queues and their slots ----------------------------------------------------------

        b.route("GET", "/booking-service/patient-appointment/entity/{entityId}/services", c -> {
            JsonObject entity = entity(s, c.param("entityId"));
            JsonArray reply = new JsonArray();
            for (JsonElement e : s.filter("queues", "entityId", str(entity, "entityId"))) {
                reply.add(service(s, e.getAsJsonObject(), entity));
            }
            return reply;
        });
        b.route("POST", "/booking-service/patient-appointment/aggregate/doctor", c -> {
            JsonObject request = c.json();
            JsonObject doctor = doctor(s, str(request, "doctorId"));
            String entityId = str(request, "entityId") != null ? str(request, "entityId") : str(doctor, "entityId");
            List<JsonObject> queues = new ArrayList<>();
            for (JsonElement e : s.filter("queues", "doctorId", str(doctor, "doctorId"))) {
                if (entityId.equals(str(e.getAsJsonObject(), "entityId"))) {
                    queues.add(e.getAsJsonObject());
                }
            }
            if (queues.isEmpty()) {
                throw new Fail(404, "FD005");
            }
            return aggregate(s, queues, queues.get(0), nextBookableDay(s, queues.get(0)));
        });
        b.route("POST", "/booking-service/patient-appointment/aggregate/entity", c -> {
            JsonObject request = c.json();
            JsonObject entity = entity(s, str(request, "entityId"));
            JsonArray queues = s.filter("queues", "entityId", str(entity, "entityId"));
            if (queues.size() == 0) {
                throw new Fail(404, "FD005");
            }
            JsonObject selected = str(request, "parentBookingQueueId") != null ? queue(s, str(request, "parentBookingQueueId")) : queues.get(0).getAsJsonObject();
            if (!str(entity, "entityId").equals(str(selected, "entityId"))) {
                throw new Fail(400, "FD006");
            }
            return aggregate(s, asList(queues), selected, nextBookableDay(s, selected));
        });
        b.route("POST", "/booking-service/patient-appointment/entity/slots-by-date", c -> {
            JsonObject request = c.json();
            JsonObject queue = queue(s, str(request, "parentBookingQueueId"));
            return aggregate(s, asList(s.filter("queues", "entityId", str(queue, "entityId"))), queue,
                    day(str(request, "bookingDailySlotDatePerUTCMidnight")));
        });
        b.route("POST", "/booking-service/patient-appointment/doctor/slots-by-date", c -> {
            JsonObject request = c.json();
            JsonObject queue = queue(s, str(request, "parentBookingQueueId"));
            LocalDate date = day(str(request, "bookingDailySlotDatePerUTCMidnight"));
            JsonArray reply = new JsonArray();
            for (Slot slot : bookableSlots(queue, date)) {
                reply.add(opdSlot(s, slot));
            }
            return reply;
        });
        b.route("POST", "/booking-service/patient-appointment/aggregate/booking-details", c -> checkupTypes(s, c.json(), false));
        b.route("POST", "/booking-service/patient-appointment/aggregate/custom-booking-details", c -> checkupTypes(s, c.json(), true));
        b.route("GET", "/booking-service/prepaid-booking/queue-mapping/{queueId}", c -> {
            JsonObject queue = queue(s, c.param("queueId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("queueId", str(queue, "parentBookingQueueId"));
            reply.add("doctorId", queue.get("doctorId"));
            if (queue.has("prepaid") && queue.get("prepaid").isJsonObject()) {
                queue.getAsJsonObject("prepaid").entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                reply.addProperty("isEnabled", true);
            } else {
                reply.addProperty("isEnabled", false);
            }
            return reply;
        });

        // ---- Bookings ----------------------------------------------------------------------

        b.route("POST", "/booking-service/patient-appointment/booking", c -> book(b, c, false));
        b.route("POST", "/booking-service/patient-appointment/custom-booking", c -> book(b, c, true));
        b.route("POST", "/booking-service/patient-appointment/booking/status", c -> bookingStatus(s, c, false));
        b.route("POST", "/booking-service/patient-appointment/custom-booking/status", c -> bookingStatus(s, c, true));
        b.route("PUT", "/booking-service/patient-appointment/booking/cancel/{patientBookingRequestId}", c -> cancel(b, c, false));
        b.route("PUT", "/booking-service/patient-appointment/custom-booking/cancel/{patientBookingRequestId}", c -> cancel(b, c, true));
        b.route("GET", "/booking-service/patient-appointment/booking/timer/{patientBookingRequestId}",
                c -> timer(s, ownBooking(s, c, c.param("patientBookingRequestId"), false)));
        b.route("GET", "/booking-service/patient-appointment/custom-booking/timer/{patientBookingRequestId}",
                c -> timer(s, ownBooking(s, c, c.param("patientBookingRequestId"), true)));

        // ---- Waiting lists -------------------------------------------------------------------

        b.route("POST", "/booking-service/patient-appointment/waitlist", c -> joinWaitlist(b, c));
        b.route("GET", "/booking-service/patient-appointment/waitlist/{waitlistBookingRequestId}",
                c -> waitlistDetails(s, ownWaitlist(s, c, c.param("waitlistBookingRequestId"))));
        b.route("PUT", "/booking-service/patient-appointment/waitlist/cancel/{waitlistBookingRequestId}", c -> {
            JsonObject entry = ownWaitlist(s, c, c.param("waitlistBookingRequestId"));
            if (!"WAITING".equals(str(entry, "waitlistStatus"))) {
                throw new Fail(400, "WB004");
            }
            setWaitlistStatus(entry, "CANCELLED", "Left the waiting list");
            Slot slot = slot(s, str(entry, "dailyBookingSlotId"));
            publish(b, slot, waitlistEvent(s, "WAITLIST_CANCELLED", "A patient left the waiting list", entry, null));
            return waitlistDetails(s, entry);
        });

        // ---- The clinic's side -----------------------------------------------------------------

        b.open("POST", "/control/slot/{dailyBookingSlotId}/{action}", c -> control(b, slot(s, c.param("dailyBookingSlotId")), c.param("action")));
    }

    // ==== Slots ==================================================================================

    /** One bookable slot of a queue on a day: a regular slot, or a custom queue's time slot. */
    static final class Slot {
        JsonObject queue;
        LocalDate date;
        /** The seed slot this one comes from. */
        JsonObject schedule;
        int index;
        /** The time slot's number inside a custom main slot, or -1. */
        int sub = -1;
        String id;
        int start;
        int end;
        int capacity;

        boolean custom() {
            return sub >= 0;
        }

        /** When the queue the clinic runs for this slot starts. */
        int unitStart() {
            return schedule.get("start").getAsInt();
        }

        /** The queue the clinic runs: the slot itself, or a custom slot's main slot. */
        String unitId() {
            return custom() ? mainId(queue, date, index) : id;
        }
    }

    private static String dayId(JsonObject queue, LocalDate date) {
        return str(queue, "parentBookingQueueId") + "_" + date.format(ID_DATE);
    }

    private static String mainId(JsonObject queue, LocalDate date, int index) {
        return dayId(queue, date) + "_m" + index;
    }

    /** The slots of a queue on a day that can be booked: regular slots, or custom time slots. */
    private static List<Slot> bookableSlots(JsonObject queue, LocalDate date) {
        List<Slot> slots = new ArrayList<>();
        JsonArray schedules = queue.getAsJsonArray("slots");
        for (int i = 0; i < schedules.size(); i++) {
            JsonObject schedule = schedules.get(i).getAsJsonObject();
            if (!bool(queue, "customBooking")) {
                Slot slot = newSlot(queue, date, schedule, i);
                slot.id = dayId(queue, date) + "_" + i;
                slot.capacity = schedule.get("capacity").getAsInt();
                slots.add(slot);
            } else {
                int length = queue.get("subSlotSeconds").getAsInt();
                for (int k = 0; schedule.get("start").getAsInt() + (k + 1) * length <= schedule.get("end").getAsInt(); k++) {
                    Slot slot = newSlot(queue, date, schedule, i);
                    slot.sub = k;
                    slot.id = mainId(queue, date, i) + "s" + k;
                    slot.start = schedule.get("start").getAsInt() + k * length;
                    slot.end = slot.start + length;
                    slot.capacity = queue.get("subSlotCapacity").getAsInt();
                    slots.add(slot);
                }
            }
        }
        return slots;
    }

    private static Slot newSlot(JsonObject queue, LocalDate date, JsonObject schedule, int index) {
        Slot slot = new Slot();
        slot.queue = queue;
        slot.date = date;
        slot.schedule = schedule;
        slot.index = index;
        slot.start = schedule.get("start").getAsInt();
        slot.end = schedule.get("end").getAsInt();
        return slot;
    }

    /** The slot of a daily slot id (a custom main slot id gives its first time slot). */
    private static Slot slot(Store s, String dailyBookingSlotId) {
        String[] parts = dailyBookingSlotId == null ? new String[0] : dailyBookingSlotId.split("_");
        if (parts.length == 3) {
            JsonObject queue = s.find("queues", "parentBookingQueueId", parts[0]);
            try {
                if (queue != null) {
                    LocalDate date = LocalDate.parse(parts[1], ID_DATE);
                    for (Slot slot : bookableSlots(queue, date)) {
                        if (slot.id.equals(dailyBookingSlotId) || (slot.custom() && slot.sub == 0 && slot.unitId().equals(dailyBookingSlotId))) {
                            return slot;
                        }
                    }
                }
            } catch (DateTimeParseException e) {
                // not a slot id
            }
        }
        throw new Fail(404, "PB002");
    }

    /** Every daily slot of the queue the clinic runs for this slot: the slot, or its main slot's time slots. */
    private static List<Slot> unitSlots(Slot slot) {
        List<Slot> slots = new ArrayList<>();
        for (Slot other : bookableSlots(slot.queue, slot.date)) {
            if (other.unitId().equals(slot.unitId())) {
                slots.add(other);
            }
        }
        return slots;
    }

    private static JsonObject unitState(Store s, String unitId) {
        JsonObject state = s.find("slotStates", "unitId", unitId);
        if (state == null) {
            state = new JsonObject();
            state.addProperty("unitId", unitId);
            state.addProperty("businessSideOPDSlotStatus", "NOT_STARTED");
            s.list("slotStates").add(state);
        }
        return state;
    }

    private static String queueState(Store s, Slot slot) {
        JsonObject state = s.find("slotStates", "unitId", slot.unitId());
        return state == null ? "NOT_STARTED" : str(state, "businessSideOPDSlotStatus");
    }

    /** The bookings of the slot's queue on its day that hold a place, in queue order. */
    private static List<JsonObject> unitBookings(Store s, Slot slot, List<String> states) {
        List<JsonObject> bookings = new ArrayList<>();
        for (JsonElement e : s.filter("bookings", "queueUnitId", slot.unitId())) {
            if (states.contains(str(e.getAsJsonObject(), "bookingStatus"))) {
                bookings.add(e.getAsJsonObject());
            }
        }
        // Custom bookings go by their time slot, then by when they were made.
        bookings.sort((x, y) -> Integer.compare(x.get("opdStartTimeSecsFromMidnight").getAsInt(), y.get("opdStartTimeSecsFromMidnight").getAsInt()));
        return bookings;
    }

    private static int heldPlaces(Store s, Slot slot) {
        return count(s, "bookings", slot, "bookingStatus", HELD);
    }

    private static int waiting(Store s, Slot slot) {
        return count(s, "waitlist", slot, "waitlistStatus", WAITING);
    }

    /** How many entries of the list for the daily slot are in one of the states. */
    private static int count(Store s, String list, Slot slot, String statusField, List<String> states) {
        int count = 0;
        for (JsonElement e : s.filter(list, "dailyBookingSlotId", slot.id)) {
            if (states.contains(str(e.getAsJsonObject(), statusField))) {
                count++;
            }
        }
        return count;
    }

    private static LocalDate today() {
        return LocalDate.now(CLINIC_ZONE);
    }

    private static int nowSecs() {
        return LocalTime.now(CLINIC_ZONE).toSecondOfDay();
    }

    /** Whether the slot can be booked, is full, closed or not yet open. */
    private static String slotStatus(Store s, Slot slot) {
        String state = queueState(s, slot);
        if ("ON_LEAVE".equals(state) || "CLOSED".equals(state)) {
            return state;
        }
        if (slot.date.isBefore(today())) {
            return "CLOSED";
        }
        int held = heldPlaces(s, slot);
        if (held >= slot.capacity) {
            return !slot.custom() && slot.queue.get("waitlistLimit").getAsInt() > 0 ? "ACCEPT_WAITLIST" : "CLOSED";
        }
        if (slot.date.equals(today()) && nowSecs() < slot.schedule.get("onlineBookingStart").getAsInt()) {
            return "YET_TO_OPEN";
        }
        return held * 10 >= slot.capacity * 7 ? "FILLING_FAST" : "AVAILABLE";
    }

    /** A custom main slot is open while one of its time slots is. */
    private static String mainSlotStatus(Store s, List<Slot> subSlots) {
        List<String> statuses = new ArrayList<>();
        for (Slot sub : subSlots) {
            statuses.add(slotStatus(s, sub));
        }
        for (String status : new String[]{"AVAILABLE", "FILLING_FAST", "YET_TO_OPEN", "ON_LEAVE"}) {
            if (statuses.contains(status)) {
                return status;
            }
        }
        return "CLOSED";
    }

    /** The first day of the coming week on which the queue has a slot to book or to wait for. */
    private static LocalDate nextBookableDay(Store s, JsonObject queue) {
        for (int d = 0; d < BOOKING_DAYS; d++) {
            for (Slot slot : bookableSlots(queue, today().plusDays(d))) {
                String status = slotStatus(s, slot);
                if (OPEN.contains(status) || "ACCEPT_WAITLIST".equals(status)) {
                    return slot.date;
                }
            }
        }
        return today();
    }

    /** The slot the lists show for a queue: the first open one on its next bookable day. */
    private static Slot listedSlot(Store s, JsonObject queue) {
        List<Slot> slots = bookableSlots(queue, nextBookableDay(s, queue));
        for (Slot slot : slots) {
            if (OPEN.contains(slotStatus(s, slot))) {
                return slot;
            }
        }
        return slots.get(0);
    }

    private static int averageSecs(JsonObject checkUpType) {
        try {
            return Integer.parseInt(str(checkUpType, "averageCheckUpTimeInSeconds"));
        } catch (RuntimeException e) {
            return 600;
        }
    }

    /** How far the slot's places reach: its start plus the checkup times of the places held. */
    private static int allocatedSecs(Store s, Slot slot) {
        int secs = slot.start;
        int average = averageSecs(slot.queue.getAsJsonArray("checkupTypes").get(0).getAsJsonObject());
        secs += heldPlaces(s, slot) * average;
        return Math.min(secs, slot.end);
    }

    private static long utcMidnight(LocalDate date) {
        return date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** When online booking of the slot opens, in milliseconds (UTC). */
    private static String onlineBookingStart(Slot slot) {
        return String.valueOf(utcMidnight(slot.date) + slot.schedule.get("onlineBookingStart").getAsLong() * 1000);
    }

    private static LocalDate day(String utcMidnightMillis) {
        try {
            return Instant.ofEpochMilli(Long.parseLong(utcMidnightMillis)).atZone(ZoneOffset.UTC).toLocalDate();
        } catch (RuntimeException e) {
            throw new Fail(400, "FD007");
        }
    }

    // ==== Replies about queues and slots =========================================================

    /** A queue's data with the selected queue's slots on a day (AggregateDoctorDataResponse or AggregateEntityDataResponse). */
    private static JsonObject aggregate(Store s, List<JsonObject> queues, JsonObject selected, LocalDate date) {
        JsonObject reply = new JsonObject();
        reply.addProperty("customBooking", bool(selected, "customBooking"));
        reply.add("doctorInfo", doctorInfo(s, selected));
        JsonObject entity = entity(s, str(selected, "entityId"));
        JsonObject entityInfo = new JsonObject();
        entityInfo.addProperty("entityId", str(entity, "entityId"));
        entityInfo.addProperty("entityName", str(entity, "name"));
        entityInfo.addProperty("entityArea", str(entity, "area"));
        entityInfo.addProperty("entityCity", str(entity, "city"));
        reply.add("entityInfo", entityInfo);
        JsonArray queueList = new JsonArray();
        for (JsonObject queue : queues) {
            JsonObject info = new JsonObject();
            info.addProperty("bookingQueueId", str(queue, "parentBookingQueueId"));
            info.addProperty("name", str(queue, "queueName"));
            info.addProperty("queueWithType", str(queue, "queueWithType"));
            info.addProperty("selected", queue == selected);
            info.addProperty("doNotShowOnPatientSide", false);
            info.addProperty("customBooking", bool(queue, "customBooking"));
            queueList.add(info);
        }
        reply.add("bookingQueueList", queueList);

        JsonObject slotData = new JsonObject();
        slotData.addProperty("parentBookingQueueId", str(selected, "parentBookingQueueId"));
        slotData.addProperty("queueName", str(selected, "queueName"));
        slotData.addProperty("bookingSlotDatePerUTC", String.valueOf(utcMidnight(date)));
        slotData.addProperty("onlineBookingStartTimeSecsFromMidnight",
                selected.getAsJsonArray("slots").get(0).getAsJsonObject().get("onlineBookingStart").getAsInt());
        slotData.add("conductedBy", selected.get("conductedBy"));
        slotData.add("queueNotes", selected.has("notes") ? selected.get("notes") : JsonNull.INSTANCE);
        slotData.addProperty("prepaidBooking", selected.has("prepaid") && selected.get("prepaid").isJsonObject());
        List<Slot> slots = bookableSlots(selected, date);
        if (!bool(selected, "customBooking")) {
            JsonArray details = new JsonArray();
            for (Slot slot : slots) {
                details.add(slotDetails(s, slot));
            }
            slotData.add("slotDetails", details);
        } else {
            JsonArray mains = new JsonArray();
            JsonArray schedules = selected.getAsJsonArray("slots");
            for (int i = 0; i < schedules.size(); i++) {
                List<Slot> subSlots = new ArrayList<>();
                JsonArray details = new JsonArray();
                for (Slot slot : slots) {
                    if (slot.index == i) {
                        subSlots.add(slot);
                        details.add(slotDetails(s, slot));
                    }
                }
                JsonObject schedule = schedules.get(i).getAsJsonObject();
                String status = mainSlotStatus(s, subSlots);
                JsonObject main = new JsonObject();
                main.addProperty("mainSlotId", mainId(selected, date, i));
                setSlotStatus(main, status);
                main.addProperty("mainSlotOpdStartTimeSecsFromMidnight", schedule.get("start").getAsInt());
                main.addProperty("mainSlotOpdEndTimeSecsFromMidnight", schedule.get("end").getAsInt());
                main.addProperty("mSlotSubriptionTopic", mainId(selected, date, i));
                main.add("slotDetails", details);
                mains.add(main);
            }
            slotData.add("mainSlotDetails", mains);
        }
        reply.add("selectedQueueSlotData", slotData);
        return reply;
    }

    /** Who runs the queue: its doctor, or for a service queue the team named as conducting it. */
    private static JsonObject doctorInfo(Store s, JsonObject queue) {
        JsonObject info = new JsonObject();
        JsonObject doctor = str(queue, "doctorId") == null ? null : s.find("doctors", "doctorId", str(queue, "doctorId"));
        info.addProperty("doctorId", doctor == null ? null : str(doctor, "doctorId"));
        info.addProperty("doctorFullName", doctor == null ? str(queue, "conductedBy") : str(doctor, "doctorFullName"));
        info.addProperty("doctorLastNameWithPrefix", doctor == null ? str(queue, "conductedBy") : str(doctor, "doctorLastNameWithPrefix"));
        info.addProperty("isFavourite", false);
        info.addProperty("favouriteCount", doctor == null ? 0 : Integer.parseInt(str(doctor, "favouriteCount")));
        return info;
    }

    private static JsonObject slotDetails(Store s, Slot slot) {
        String status = slotStatus(s, slot);
        JsonObject details = new JsonObject();
        details.addProperty("bookingDailySlotId", slot.id);
        details.addProperty("bookingQueueSlotName", str(slot.schedule, "bookingQueueSlotName"));
        details.addProperty("dailySlotSummaryId", slot.id);
        details.addProperty("opdStartTimeSecsFromMidnight", slot.start);
        details.addProperty("opdEndTimeSecsFromMidnight", slot.end);
        details.addProperty("opdTimeAllocatedAsSecsFromMidnight", allocatedSecs(s, slot));
        setSlotStatus(details, status);
        details.addProperty("parentBookingQueueSlotScheduleId", str(slot.schedule, "slotScheduleId"));
        details.addProperty("showMorningIcon", slot.start < 12 * 3600);
        details.addProperty("mSlotSubriptionTopic", slot.id);
        return details;
    }

    private static void setSlotStatus(JsonObject o, String status) {
        o.addProperty("opdSlotStatus", status);
        o.addProperty("opdSlotStatusDisplayName", SLOT_STATUS_NAMES.get(status));
    }

    /** A slot as the doctor's page lists it (BookingOPdSlotResponse). */
    private static JsonObject opdSlot(Store s, Slot slot) {
        JsonObject queue = slot.queue;
        JsonObject entity = entity(s, str(queue, "entityId"));
        JsonObject doctorInfo = doctorInfo(s, queue);
        String status = slotStatus(s, slot);
        JsonObject reply = new JsonObject();
        reply.addProperty("bookingDailySlotId", slot.id);
        reply.addProperty("bookingQueueSlotName", str(slot.schedule, "bookingQueueSlotName"));
        reply.addProperty("bookingSlotDatePerUTC", utcMidnight(slot.date));
        reply.addProperty("dailySlotSummaryId", slot.id);
        reply.add("doctorFullName", doctorInfo.get("doctorFullName"));
        reply.add("doctorId", doctorInfo.get("doctorId"));
        reply.add("doctorLastNameWithPrefix", doctorInfo.get("doctorLastNameWithPrefix"));
        reply.addProperty("entityId", str(entity, "entityId"));
        reply.addProperty("opdStartTimeSecsFromMidnight", String.valueOf(slot.start));
        reply.addProperty("opdEndTimeSecsFromMidnight", String.valueOf(slot.end));
        reply.addProperty("onlineBookingStartTimeSecsFromMidnight", String.valueOf(slot.schedule.get("onlineBookingStart").getAsInt()));
        reply.addProperty("opdTimeAllocatedAsSecsFromMidnight", String.valueOf(allocatedSecs(s, slot)));
        setSlotStatus(reply, status);
        reply.addProperty("parentBookingQueueId", str(queue, "parentBookingQueueId"));
        reply.addProperty("parentBookingQueueSlotScheduleId", str(slot.schedule, "slotScheduleId"));
        reply.add("entityLandlineNumber", entity.get("entityLandlineNumber"));
        reply.add("entityMobileNumber", entity.get("entityMobileNumber"));
        reply.addProperty("mSlotSubriptionTopic", slot.id);
        return reply;
    }

    /** A queue of a clinic with its listed slot (EntityServicesResponseBean). */
    private static JsonObject service(Store s, JsonObject queue, JsonObject entity) {
        Slot slot = listedSlot(s, queue);
        String status = slotStatus(s, slot);
        JsonObject reply = new JsonObject();
        reply.addProperty("dailyBookingSlotId", slot.id);
        reply.addProperty("bookingQueueName", str(queue, "queueName"));
        reply.addProperty("bookingSlotOnlineBookingStartDateTimePerUTC", onlineBookingStart(slot));
        reply.addProperty("bookingSlotDateAsFormattedStringPerIST", slot.date.format(SHOWN_DATE));
        reply.addProperty("entityId", str(entity, "entityId"));
        reply.addProperty("entityCity", str(entity, "city"));
        reply.addProperty("entityArea", str(entity, "area"));
        reply.addProperty("parentBookingQueueId", str(queue, "parentBookingQueueId"));
        reply.addProperty("parentBookingQueueSlotScheduleId", str(slot.schedule, "slotScheduleId"));
        reply.addProperty("opdStartTimeSecsFromMidnight", slot.start);
        reply.addProperty("opdEndTimeSecsFromMidnight", slot.end);
        reply.addProperty("bookingSlotDatePerUTC", String.valueOf(utcMidnight(slot.date)));
        reply.addProperty("totalNoOfBookingsAllowed", slot.capacity);
        reply.addProperty("noOfOnlineBookingsAllowed", slot.capacity);
        reply.add("entityQueueTypeId", queue.get("entityQueueTypeId"));
        reply.addProperty("queueWithType", str(queue, "queueWithType"));
        reply.addProperty("customBooking", bool(queue, "customBooking"));
        reply.add("conductedBy", queue.get("conductedBy"));
        setSlotStatus(reply, status);
        return reply;
    }

    /** A doctor's own fields that every doctor list copies from the seed. */
    static final String[] DOCTOR_FIELDS = {"doctorId", "doctorFullName", "doctorLastNameWithPrefix", "registrationYear",
            "registrationMonth", "acceptsOnlineBooking", "primaryDegreeName", "allDegreeNames", "favouriteCount", "yesRecommendation",
            "doctorAccoladesSet", "entityMappedToIndividualApp", "noOfAdditionalClinics", "individualClinicAppURL"};

    /** A doctor as the lists show one (FindDoctorResponseListBean), with the doctor's listed slot. */
    private static JsonObject doctorListing(Store s, JsonObject doctor) {
        JsonObject entity = entity(s, str(doctor, "entityId"));
        JsonObject reply = new JsonObject();
        for (String field : DOCTOR_FIELDS) {
            reply.add(field, doctor.get(field));
        }
        List<String> specialities = new ArrayList<>();
        for (JsonElement id : doctor.getAsJsonArray("specialityIds")) {
            JsonObject speciality = s.find("specialities", "specialityId", id.getAsString());
            if (speciality != null) {
                specialities.add(str(speciality, "name"));
            }
        }
        reply.addProperty("primarySpecialityName", specialities.isEmpty() ? "" : specialities.get(0));
        reply.addProperty("allSpecialityNames", String.join(", ", specialities));
        reply.addProperty("expInYears", String.valueOf(today().getYear() - Integer.parseInt(str(doctor, "registrationYear"))));
        reply.addProperty("entityId", str(entity, "entityId"));
        reply.addProperty("entityName", str(entity, "name"));
        reply.addProperty("entityCity", str(entity, "city"));
        reply.addProperty("entityArea", str(entity, "area"));
        reply.addProperty("entityFullAddress", str(entity, "entityFullAddress"));
        JsonArray queues = s.filter("queues", "doctorId", str(doctor, "doctorId"));
        if (queues.size() > 0) {
            JsonObject queue = queues.get(0).getAsJsonObject();
            Slot slot = listedSlot(s, queue);
            String status = slotStatus(s, slot);
            setSlotStatus(reply, status);
            reply.addProperty("noOfOnlineBookingsAllowed", String.valueOf(slot.capacity));
            reply.addProperty("totalNoOfBookingsAllowed", String.valueOf(slot.capacity));
            reply.addProperty("opdStartTimeSecsFromMidnight", String.valueOf(slot.start));
            reply.addProperty("opdEndTimeSecsFromMidnight", String.valueOf(slot.end));
            reply.addProperty("bookingSlotDatePerUTC", utcMidnight(slot.date));
            reply.addProperty("bookingSlotOnlineBookingStartDateTimePerUTC", onlineBookingStart(slot));
            reply.addProperty("parentBookingQueueId", str(queue, "parentBookingQueueId"));
            reply.addProperty("parentBookingQueueSlotScheduleId", str(slot.schedule, "slotScheduleId"));
            reply.addProperty("queueWithType", str(queue, "queueWithType"));
            reply.addProperty("bookingSlotDateAsFormattedStringPerIST", slot.date.format(SHOWN_DATE));
            reply.addProperty("dailyBookingSlotId", slot.id);
        } else {
            setSlotStatus(reply, "CLOSED");
            reply.addProperty("opdStartTimeSecsFromMidnight", "0");
            reply.addProperty("opdEndTimeSecsFromMidnight", "0");
        }
        return reply;
    }

    /** A clinic as the lists show one (FindEntityResponseBean). */
    private static JsonObject entityListing(Store s, JsonObject entity) {
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"entityId", "name", "area", "city", "open24By7", "entityType"}) {
            reply.add(field, entity.get(field));
        }
        reply.addProperty("countOfAssociatedDoctors", s.filter("doctors", "entityId", str(entity, "entityId")).size());
        reply.addProperty("countOfEntitySpecialities", entitySpecialities(s, str(entity, "entityId")).size());
        reply.add("entityAccoladeSet", new JsonArray());
        return reply;
    }

    /** The clinics in the asked place that pass the test, as the lists show them. */
    private static JsonArray entityListings(Store s, JsonObject request, Predicate<JsonObject> wanted) {
        JsonArray reply = new JsonArray();
        for (JsonElement e : s.list("entities")) {
            JsonObject entity = e.getAsJsonObject();
            if (wanted.test(entity) && inPlace(entity, request)) {
                reply.add(entityListing(s, entity));
            }
        }
        return reply;
    }

    /** The specialities of a clinic: its doctors' and its service queues'. */
    private static JsonArray entitySpecialities(Store s, String entityId) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : s.filter("doctors", "entityId", entityId)) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("specialityIds")) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        for (JsonElement e : s.filter("queues", "entityId", entityId)) {
            JsonElement id = e.getAsJsonObject().get("specialityId");
            if (id != null && !id.isJsonNull() && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The checkup types a queue offers, asked of the call that fits the queue's kind. */
    private static JsonArray checkupTypes(Store s, JsonObject request, boolean custom) {
        JsonObject queue = queue(s, str(request, "parentBookingQueueId"));
        if (bool(queue, "customBooking") != custom) {
            throw new Fail(400, "FD004");
        }
        return queue.getAsJsonArray("checkupTypes");
    }

    // ==== Bookings =================================================================================

    /** A regular or custom booking of a slot; the reply has no body. */
    private static Object book(Backend b, Backend.Call c, boolean custom) {
        Store s = b.store;
        JsonObject request = c.json();
        ownParent(c, str(request, "parentPatientId"));
        Slot slot = slot(s, str(request, "dailyBookingSlotId"));
        if (!slot.id.equals(str(request, "dailyBookingSlotId"))) {
            throw new Fail(404, "PB002");
        }
        if (slot.custom() != custom) {
            throw new Fail(400, "PB004");
        }
        if (liveBookingOfMember(s, slot, str(request, "bookedFamilyMemberId")) != null) {
            throw new Fail(400, "PB007");
        }
        if (!OPEN.contains(slotStatus(s, slot))) {
            throw new Fail(400, "PB001");
        }
        JsonObject booking = newBooking(s, slot, request, checkUpType(request, slot.queue));
        publish(b, slot, queueEvent("BOOKING_ADDED", "A patient joined the queue", s, slot, booking));
        return new Backend.Raw("application/json", new byte[0]);
    }

    private static JsonObject newBooking(Store s, Slot slot, JsonObject request, JsonObject checkUpType) {
        JsonObject entity = entity(s, str(slot.queue, "entityId"));
        int tokens = s.filter("bookings", "queueUnitId", slot.unitId()).size();
        JsonObject booking = newPlace(s, slot, "patientBookingRequestId", request, checkUpType);
        booking.addProperty("queueUnitId", slot.unitId());
        booking.add("entityMobileNumber", entity.get("entityMobileNumber"));
        booking.add("entityLandlineNumber", entity.get("entityLandlineNumber"));
        booking.addProperty("primeBooking", false);
        booking.addProperty("customBooking", slot.custom());
        booking.addProperty("customBookingFlag", slot.custom());
        booking.addProperty("opdStartTimeSecsFromMidnight", slot.start);
        booking.addProperty("opdEndTimeSecsFromMidnight", slot.end);
        booking.addProperty("tokenNo", String.valueOf(tokens + 1));
        booking.addProperty("createdOn", String.valueOf(System.currentTimeMillis()));
        booking.addProperty("savedAtMillis", System.currentTimeMillis() + s.object("bookingSaving").get("delayMillis").getAsLong());
        setStatus(booking, "ACTIVE");
        s.list("bookings").add(booking);
        booking.addProperty("originalBookedTimeSecsFromMidnight", expectedSecs(s, slot, booking));
        updateUnitBookings(s, slot);
        return booking;
    }

    /**
     * What a booking and a waiting-list entry of the slot both hold: a new id (under idField), the
     * slot, queue, doctor and clinic, the patient as the request names them, the checkup type and
     * the day.
     */
    private static JsonObject newPlace(Store s, Slot slot, String idField, JsonObject request, JsonObject checkUpType) {
        JsonObject queue = slot.queue;
        JsonObject entity = entity(s, str(queue, "entityId"));
        JsonObject doctorInfo = doctorInfo(s, queue);
        JsonObject place = new JsonObject();
        place.addProperty(idField, Store.newId());
        place.addProperty("dailyBookingSlotId", slot.id);
        place.addProperty("parentBookingQueueId", str(queue, "parentBookingQueueId"));
        place.addProperty("queueName", str(queue, "queueName"));
        place.addProperty("queueWithType", str(queue, "queueWithType"));
        place.add("doctorId", doctorInfo.get("doctorId"));
        place.add("doctorFullName", doctorInfo.get("doctorFullName"));
        place.addProperty("entityId", str(entity, "entityId"));
        place.addProperty("entityName", str(entity, "name"));
        place.addProperty("entityArea", str(entity, "area"));
        for (String field : new String[]{"bookedFamilyMemberId", "bookedFamilyMemberFirstName", "bookedFamilyMemberLastName",
                "bookedFamilyMemberMobileNumber", "relationName", "parentPatientId", "parentPatientMobileNumber",
                "bookingInitiatedThrough", "indiClinicAppId"}) {
            place.add(field, request.has(field) ? request.get(field) : JsonNull.INSTANCE);
        }
        place.add("checkUpType", checkUpType);
        place.addProperty("bookingSlotDatePerUTC", String.valueOf(utcMidnight(slot.date)));
        place.addProperty("bookingSlotDateAsFormattedStringPerIST", slot.date.format(SHOWN_DATE));
        return place;
    }

    /** The checkup type the request asks for, which the queue must offer. */
    private static JsonObject checkUpType(JsonObject request, JsonObject queue) {
        JsonObject checkUpType = request.has("checkUpType") && request.get("checkUpType").isJsonObject() ? request.getAsJsonObject("checkUpType") : null;
        if (checkUpType == null || !contains(checkupTypeIds(queue), str(checkUpType, "checkUpTypeId"))) {
            throw new Fail(400, "PB006");
        }
        return checkUpType;
    }

    private static void setStatus(JsonObject booking, String status) {
        booking.addProperty("bookingStatus", status);
        booking.addProperty("bookingStatusDisplayName", BOOKING_STATUS_NAMES.get(status));
        booking.addProperty("lastUpdatedOn", String.valueOf(System.currentTimeMillis()));
    }

    /** The member's booking in the same queue on the same day that is still to be seen. */
    private static JsonObject liveBookingOfMember(Store s, Slot slot, String memberId) {
        for (JsonElement e : s.filter("bookings", "bookedFamilyMemberId", memberId)) {
            JsonObject booking = e.getAsJsonObject();
            if (str(slot.queue, "parentBookingQueueId").equals(str(booking, "parentBookingQueueId"))
                    && String.valueOf(utcMidnight(slot.date)).equals(str(booking, "bookingSlotDatePerUTC"))
                    && LIVE.contains(str(booking, "bookingStatus"))) {
                return booking;
            }
        }
        return null;
    }

    private static JsonArray checkupTypeIds(JsonObject queue) {
        JsonArray ids = new JsonArray();
        for (JsonElement type : queue.getAsJsonArray("checkupTypes")) {
            ids.add(type.getAsJsonObject().get("checkUpTypeId"));
        }
        return ids;
    }

    /** Whether the sent booking is saved: its status, or PB005 while it is not. */
    private static JsonObject bookingStatus(Store s, Backend.Call c, boolean custom) {
        JsonObject request = c.json();
        ownParent(c, str(request, "parentPatientId"));
        JsonObject found = null;
        for (JsonElement e : s.filter("bookings", "dailyBookingSlotId", str(request, "dailyBookingSlotId"))) {
            JsonObject booking = e.getAsJsonObject();
            if (Objects.equals(str(booking, "bookedFamilyMemberId"), str(request, "bookedFamilyMemberId"))
                    && str(request, "parentPatientId").equals(str(booking, "parentPatientId"))
                    && LIVE.contains(str(booking, "bookingStatus")) && bool(booking, "customBooking") == custom
                    && booking.get("savedAtMillis").getAsLong() <= System.currentTimeMillis()) {
                found = booking;
            }
        }
        if (found == null) {
            throw new Fail(400, "PB005");
        }
        JsonObject reply = found.deepCopy();
        reply.addProperty("currentBookedTimeSecsFromMidnight", String.valueOf(expectedSecs(s, slot(s, str(found, "dailyBookingSlotId")), found)));
        return reply;
    }

    private static JsonObject ownBooking(Store s, Backend.Call c, String id, boolean custom) {
        JsonObject booking = own(s, c, "bookings", "patientBookingRequestId", id, "PB008");
        if (bool(booking, "customBooking") != custom) {
            throw new Fail(400, "PB004");
        }
        return booking;
    }

    /** Cancels a booking still waiting its turn; its place goes to the first on the waiting list. */
    private static JsonObject cancel(Backend b, Backend.Call c, boolean custom) {
        Store s = b.store;
        JsonObject booking = ownBooking(s, c, c.param("patientBookingRequestId"), custom);
        if (!"ACTIVE".equals(str(booking, "bookingStatus"))) {
            throw new Fail(400, "PB009");
        }
        Slot slot = slot(s, str(booking, "dailyBookingSlotId"));
        int position = position(s, slot, booking);
        setStatus(booking, "CANCELLED");
        publish(b, slot, queueEvent("BOOKING_CANCELLED", "A patient left the queue", s, slot, null));
        promoteFromWaitlist(b, slot);
        JsonObject reply = booking.deepCopy();
        reply.addProperty("bookPosition", position);
        reply.addProperty("currentPosition", currentPosition(s, slot));
        return reply;
    }

    /** The first patient waiting for a full slot gets the place a cancellation freed. */
    private static void promoteFromWaitlist(Backend b, Slot slot) {
        Store s = b.store;
        if (slot.custom() || heldPlaces(s, slot) >= slot.capacity || !OPEN.contains(slotStatus(s, slot))) {
            return;
        }
        for (JsonElement e : s.filter("waitlist", "dailyBookingSlotId", slot.id)) {
            JsonObject entry = e.getAsJsonObject();
            if ("WAITING".equals(str(entry, "waitlistStatus"))) {
                JsonObject booking = newBooking(s, slot, entry, entry.getAsJsonObject("checkUpType"));
                entry.addProperty("patientBookingRequestId", str(booking, "patientBookingRequestId"));
                setWaitlistStatus(entry, "CONFIRMED", "You got a place in the queue");
                publish(b, slot, waitlistEvent(s, "WAITLIST_CONFIRMED", "You got a place in the queue", entry, booking));
                return;
            }
        }
    }

    /** The booking's place in its queue, counting every place held before it. */
    private static int position(Store s, Slot slot, JsonObject booking) {
        List<JsonObject> held = unitBookings(s, slot, HELD);
        return held.indexOf(booking) + 1;
    }

    /** The place now with the doctor, or the last one seen; 0 before the queue starts. */
    private static int currentPosition(Store s, Slot slot) {
        List<JsonObject> held = unitBookings(s, slot, HELD);
        int current = 0;
        for (int i = 0; i < held.size(); i++) {
            String status = str(held.get(i), "bookingStatus");
            if ("CHECKED_IN".equals(status) || "COMPLETED".equals(status) || "SKIPPED".equals(status)) {
                current = i + 1;
            }
            if ("CHECKED_IN".equals(status)) {
                break;
            }
        }
        return current;
    }

    /**
     * When the booking is expected to be seen: once the queue runs, from now, else from its start
     * (or its time slot's), plus the checkup times of the patients still ahead.
     */
    private static int expectedSecs(Store s, Slot slot, JsonObject booking) {
        String state = queueState(s, slot);
        int base = slot.unitStart();
        if (slot.date.equals(today()) && ("STARTED".equals(state) || "PAUSED".equals(state))) {
            base = Math.max(base, nowSecs());
        }
        if ("CHECKED_IN".equals(str(booking, "bookingStatus"))) {
            return base;
        }
        for (JsonObject ahead : unitBookings(s, slot, LIVE)) {
            if (ahead == booking) {
                break;
            }
            base += averageSecs(ahead.getAsJsonObject("checkUpType"));
        }
        return Math.max(base, booking.get("opdStartTimeSecsFromMidnight").getAsInt());
    }

    /** A booking's live timer (TimerBookingResponseBean, or CustomTimerBookingResponseBean). */
    private static JsonObject timer(Store s, JsonObject booking) {
        Slot slot = slot(s, str(booking, "dailyBookingSlotId"));
        String state = queueState(s, slot);
        JsonObject reply = booking.deepCopy();
        reply.remove("checkUpType");
        int position = position(s, slot, booking);
        int current = currentPosition(s, slot);
        reply.addProperty("bookPosition", String.valueOf(position));
        reply.addProperty("currentPosition", String.valueOf(current));
        int ahead = 0;
        for (JsonObject other : unitBookings(s, slot, LIVE)) {
            if (other == booking) {
                break;
            }
            ahead++;
        }
        reply.addProperty("patientsAheadOfYou", "ACTIVE".equals(str(booking, "bookingStatus")) ? ahead : 0);
        reply.addProperty("currentBookedTimeSecsFromMidnight", (double) expectedSecs(s, slot, booking));
        reply.addProperty("opdStatus", state);
        reply.addProperty("checkInStatus", "CHECKED_IN".equals(str(booking, "bookingStatus")) ? "CHECKED_IN" : "NOT_CHECKED_IN");
        int late = slot.date.equals(today()) && "NOT_STARTED".equals(state) ? (nowSecs() - slot.unitStart()) / 60 : 0;
        reply.addProperty("isDoctorRunningLate", late > 0);
        reply.addProperty("runningLateByMinutes", String.valueOf(Math.max(late, 0)));
        reply.addProperty("displayNotes", notesText(slot.queue));
        reply.add("customDisplayNote", slot.queue.has("customDisplayNote") ? slot.queue.get("customDisplayNote") : JsonNull.INSTANCE);
        reply.addProperty("noteEventName", "ON_LEAVE".equals(state) ? "LEAVE" : null);
        return reply;
    }

    private static String notesText(JsonObject queue) {
        List<String> lines = new ArrayList<>();
        if (queue.has("notes") && queue.get("notes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> kind : queue.getAsJsonObject("notes").entrySet()) {
                for (JsonElement note : kind.getValue().getAsJsonObject().getAsJsonArray("notes")) {
                    lines.add(note.getAsString());
                }
            }
        }
        return String.join("\n", lines);
    }

    /** Keeps each booking of the queue showing the queue's state, as the home cards read it. */
    private static void updateUnitBookings(Store s, Slot slot) {
        String state = queueState(s, slot);
        for (JsonElement e : s.filter("bookings", "queueUnitId", slot.unitId())) {
            JsonObject booking = e.getAsJsonObject();
            booking.addProperty("businessSideOPDSlotStatus", state);
            booking.addProperty("slotBusinessSideStatusDisplayName", QUEUE_STATE_NAMES.get(state));
            booking.addProperty("businessSlotStatus", state);
            booking.addProperty("slotStatusDisplayName", QUEUE_STATE_NAMES.get(state));
        }
    }

    // ==== Waiting lists ============================================================================

    private static JsonObject joinWaitlist(Backend b, Backend.Call c) {
        Store s = b.store;
        JsonObject request = c.json();
        ownParent(c, str(request, "parentPatientId"));
        Slot slot = slot(s, str(request, "dailyBookingSlotId"));
        if (slot.custom() || slot.queue.get("waitlistLimit").getAsInt() == 0 || !"ACCEPT_WAITLIST".equals(slotStatus(s, slot))) {
            throw new Fail(400, "WB003");
        }
        for (JsonElement e : s.filter("waitlist", "dailyBookingSlotId", slot.id)) {
            JsonObject entry = e.getAsJsonObject();
            if ("WAITING".equals(str(entry, "waitlistStatus")) && Objects.equals(str(entry, "bookedFamilyMemberId"), str(request, "bookedFamilyMemberId"))) {
                throw new Fail(400, "WB001");
            }
        }
        if (liveBookingOfMember(s, slot, str(request, "bookedFamilyMemberId")) != null) {
            throw new Fail(400, "PB007");
        }
        if (waiting(s, slot) >= slot.queue.get("waitlistLimit").getAsInt()) {
            throw new Fail(400, "WB002");
        }
        JsonObject entry = newPlace(s, slot, "waitlistBookingRequestId", request, checkUpType(request, slot.queue));
        setWaitlistStatus(entry, "WAITING", "Waiting for a place");
        s.list("waitlist").add(entry);
        publish(b, slot, waitlistEvent(s, "WAITLIST_JOINED", "A patient joined the waiting list", entry, null));
        JsonObject reply = new JsonObject();
        reply.addProperty("waitlistRequestId", str(entry, "waitlistBookingRequestId"));
        return reply;
    }

    private static JsonObject ownWaitlist(Store s, Backend.Call c, String id) {
        return own(s, c, "waitlist", "waitlistBookingRequestId", id, "WB005");
    }

    /** A change of a waiting-list entry's status, stamped with its time. */
    private static void setWaitlistStatus(JsonObject entry, String status, String shown) {
        entry.addProperty("waitlistStatus", status);
        entry.addProperty("waitlistStatusDisplayName", shown);
        entry.addProperty("isWaitlistCancelled", "CANCELLED".equals(status));
        entry.addProperty("lastModified", String.valueOf(System.currentTimeMillis()));
    }

    /** A waiting-list entry with its place among those still waiting (WaitListResponseBean). */
    private static JsonObject waitlistDetails(Store s, JsonObject entry) {
        JsonObject reply = entry.deepCopy();
        reply.remove("checkUpType");
        int place = 0;
        if ("WAITING".equals(str(entry, "waitlistStatus"))) {
            for (JsonElement e : s.filter("waitlist", "dailyBookingSlotId", str(entry, "dailyBookingSlotId"))) {
                if ("WAITING".equals(str(e.getAsJsonObject(), "waitlistStatus"))) {
                    place++;
                }
                if (e.getAsJsonObject() == entry) {
                    break;
                }
            }
        }
        reply.addProperty("waitlistPosition", place);
        return reply;
    }

    // ==== The clinic's side ==========================================================================

    /**
     * Moves the slot's queue: start, next (the patient with the doctor is done and the next one
     * goes in), skip (the patient called did not come), pause, resume, leave (the doctor is away)
     * or close. Each move is published to the queue's topics.
     */
    private static JsonObject control(Backend b, Slot slot, String action) {
        Store s = b.store;
        JsonObject state = unitState(s, slot.unitId());
        String event;
        String shown;
        JsonObject subject = null;
        switch (action) {
            case "start":
            case "resume":
                state.addProperty("businessSideOPDSlotStatus", "STARTED");
                event = "start".equals(action) ? "SLOT_STARTED" : "SLOT_RESUMED";
                shown = "The doctor has started seeing patients";
                break;
            case "next":
            case "skip":
                state.addProperty("businessSideOPDSlotStatus", "STARTED");
                for (JsonObject booking : unitBookings(s, slot, LIVE)) {
                    if ("CHECKED_IN".equals(str(booking, "bookingStatus"))) {
                        setStatus(booking, "next".equals(action) ? "COMPLETED" : "SKIPPED");
                    } else {
                        setStatus(booking, "CHECKED_IN");
                        subject = booking;
                        break;
                    }
                }
                event = "QUEUE_MOVED";
                shown = "The queue moved on";
                break;
            case "pause":
                state.addProperty("businessSideOPDSlotStatus", "PAUSED");
                event = "SLOT_PAUSED";
                shown = "The doctor has paused the queue";
                break;
            case "leave":
                state.addProperty("businessSideOPDSlotStatus", "ON_LEAVE");
                event = "DOCTOR_ON_LEAVE";
                shown = "The doctor is on leave";
                break;
            case "close":
                state.addProperty("businessSideOPDSlotStatus", "CLOSED");
                for (JsonObject booking : unitBookings(s, slot, LIVE)) {
                    setStatus(booking, "CHECKED_IN".equals(str(booking, "bookingStatus")) ? "COMPLETED" : "SKIPPED");
                }
                event = "SLOT_CLOSED";
                shown = "The queue is closed";
                break;
            default:
                throw new Fail(400, "CONTROL_ACTION");
        }
        updateUnitBookings(s, slot);
        publish(b, slot, queueEvent(event, shown, s, slot, subject));
        JsonObject reply = new JsonObject();
        reply.addProperty("unitId", slot.unitId());
        reply.addProperty("businessSideOPDSlotStatus", str(state, "businessSideOPDSlotStatus"));
        reply.addProperty("currentPosition", currentPosition(s, slot));
        reply.addProperty("patientBookingRequestId", subject == null ? null : str(subject, "patientBookingRequestId"));
        return reply;
    }

    // ==== Queue events ===============================================================================

    /** A queue event (MqttResponseBean); its details are text, under both spellings the app reads. */
    private static JsonObject queueEvent(String name, String shown, Store s, Slot slot, JsonObject booking) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("currentPosition", String.valueOf(currentPosition(s, slot)));
        info.put("businessSideOPDSlotStatus", queueState(s, slot));
        info.put("placesHeld", String.valueOf(unitBookings(s, slot, HELD).size()));
        JsonObject event = new JsonObject();
        event.addProperty("eventName", name);
        event.addProperty("eventDisplayName", shown);
        if (booking != null) {
            Slot own = slot(s, str(booking, "dailyBookingSlotId"));
            int expected = expectedSecs(s, own, booking);
            event.addProperty("patientBookingRequestId", str(booking, "patientBookingRequestId"));
            event.addProperty("currentBookedTimeSecsFromMidnight", String.valueOf(expected));
            info.put("nextAvailableTimeAsSecsFromMidnight", String.valueOf(expected));
        }
        addInfo(event, info);
        return event;
    }

    /** A waiting-list event (WaitListMqttResponseBean). */
    private static JsonObject waitlistEvent(Store s, String name, String shown, JsonObject entry, JsonObject booking) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("doctorName", str(entry, "doctorFullName"));
        info.put("patientFirstName", str(entry, "bookedFamilyMemberFirstName"));
        info.put("patientLastName", str(entry, "bookedFamilyMemberLastName"));
        info.put("waitlistPosition", String.valueOf(waitlistDetails(s, entry).get("waitlistPosition").getAsInt()));
        if (booking != null) {
            info.put("patientBookingRequestId", str(booking, "patientBookingRequestId"));
        }
        JsonObject event = new JsonObject();
        event.addProperty("waitlistBookingRequestId", str(entry, "waitlistBookingRequestId"));
        event.addProperty("eventName", name);
        event.addProperty("eventDisplayName", shown);
        addInfo(event, info);
        return event;
    }

    private static void addInfo(JsonObject event, Map<String, String> info) {
        JsonObject details = new JsonObject();
        info.forEach((k, v) -> {
            if (v != null) {
                details.addProperty(k, v);
            }
        });
        event.add("additionalinfo", details);
        event.add("additionalInfo", details.deepCopy());
    }

    /** Publishes the event on the topic of each daily slot of the slot's queue. */
    private static void publish(Backend b, Slot slot, JsonObject event) {
        if (b.broker == null) {
            return;
        }
        for (Slot other : unitSlots(slot)) {
            b.broker.publish(other.id, event);
        }
    }

    // ==== Small helpers ==============================================================================

    private static JsonObject queue(Store s, String id) {
        return required(s, "queues", "parentBookingQueueId", id, "FD003");
    }

    private static JsonObject doctor(Store s, String id) {
        return required(s, "doctors", "doctorId", id, "FD001");
    }

    private static JsonObject entity(Store s, String id) {
        return required(s, "entities", "entityId", id, "FD008");
    }

    /** The item of the list with the id, or a 404 with the code. */
    private static JsonObject required(Store s, String list, String idField, String id, String code) {
        JsonObject item = id == null ? null : s.find(list, idField, id);
        if (item == null) {
            throw new Fail(404, code);
        }
        return item;
    }

    /** The signed-in patient's own item of the list with the id; another's is not found either. */
    private static JsonObject own(Store s, Backend.Call c, String list, String idField, String id, String code) {
        JsonObject item = required(s, list, idField, id, code);
        if (!str(c.user, "userQupId").equals(str(item, "parentPatientId"))) {
            throw new Fail(404, code);
        }
        return item;
    }

    /** Whether the clinic is in the asked city and, when areas are given, in one of them. */
    private static boolean inPlace(JsonObject entity, JsonObject request) {
        if (str(request, "city") != null && !str(request, "city").trim().equalsIgnoreCase(str(entity, "city"))) {
            return false;
        }
        JsonElement areas = request.get("areaList");
        if (areas != null && areas.isJsonArray() && areas.getAsJsonArray().size() > 0) {
            for (JsonElement area : areas.getAsJsonArray()) {
                if (area.getAsString().equalsIgnoreCase(str(entity, "area"))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** A call about another patient's bookings is refused. */
    private static void ownParent(Backend.Call c, String parentPatientId) {
        if (!str(c.user, "userQupId").equals(parentPatientId)) {
            throw new Fail(403, "PB003");
        }
    }

    private static List<JsonObject> asList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray arrayOrEmpty(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (!e.isJsonNull() && value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static Map<String, String> names(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
