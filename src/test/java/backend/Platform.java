package backend;

/**
 * The platform's side where the stand-in has no admin call: it marks a vehicle's or a user's record as the platform
 * would (expired, cancelled, asking for more photos, an escort assigned, no driver record) and adds quotations.
 */
public final class Platform {

    private Platform() {
    }

    public static void vehicle(Backend b, String plate, Object... keyValues) {
        synchronized (b.db) {
            for (Rec v : b.db.vehicles) {
                if (plate.equals(v.str("vehicleNum"))) {
                    for (int i = 0; i < keyValues.length; i += 2) v.set((String) keyValues[i], keyValues[i + 1]);
                }
            }
        }
    }

    public static void user(Backend b, String phone, Object... keyValues) {
        synchronized (b.db) {
            Rec u = b.db.userByPhone(phone);
            for (int i = 0; i < keyValues.length; i += 2) u.set((String) keyValues[i], keyValues[i + 1]);
        }
    }

    /** The driver's grabs of a load, made n times over (quotations waiting for the shipper, state "0"). */
    public static void quotations(Backend b, String phone, int goodsId, int n) {
        synchronized (b.db) {
            for (int i = 0; i < n; i++) {
                b.db.quotations.add(Rec.of("id", b.db.nextId("quotation", b.db.quotations), "goodsId", goodsId,
                        "userId", b.db.userByPhone(phone).get("id"), "driverState", "0", "createTime", Store.now()));
            }
        }
    }

    public static int userId(Backend b, String phone) {
        synchronized (b.db) {
            return b.db.userByPhone(phone).i("id");
        }
    }
}
