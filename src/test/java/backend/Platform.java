package backend;

/**
 * The platform's side where the stand-in has no admin call: it marks a vehicle's record as the platform would
 * (expired, cancelled, asking for more photos, an escort assigned).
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

    public static int userId(Backend b, String phone) {
        synchronized (b.db) {
            return b.db.userByPhone(phone).i("id");
        }
    }
}
