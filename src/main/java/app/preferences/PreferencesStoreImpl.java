/*
 * Keeps app settings in one private SharedPreferences file and mirrors per-model daily usage
 * counts to Firebase Realtime Database under the device's ANDROID_ID. init must run before
 * getInstance returns a store. Usage counts pass through the shared AppUtil.usedOnDay value:
 * fetchUsedOnDay fills it from the database, recordUsedOnDay raises it for today and writes it to
 * both the database and prefs, and getUsedOnDayCount decodes it. Typed values such as Premium and
 * AlarmConfig are stored as Gson JSON strings.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import database.DatabaseListener;

import ef.gh.alarm.data.AlarmConfig;
import ef.gh.model.Language;
import ef.gh.model.Premium;

import java.util.Calendar;

import app.util.AppUtil;

import com.google.gson.Gson;

public class PreferencesStoreImpl implements PreferencesStore {

    private static final String KEY_DENIED_GALLERY = "KEY_DENIED_GALLERY";
    private static final String KEY_DENIED_CAMERA = "KEY_DENIED_CAMERA";
    private static final String KEY_DENIED_NOTIFICATION = "KEY_DENIED_NOTIFICATION";
    private static final String KEY_PREMIUM = "KEY_PREMIUM";
    private static final String KEY_OPEN_APP_COUNT = "KEY_OPEN_APP_COUNT";
    private static final String KEY_SHARE_APP = "KEY_SHARE_APP";
    private static final String KEY_TROAS_REVENUE = "KEY_TROAS_REVENUE";
    private static final String KEY_USED_ON_DAY = "KEY_USED_ON_DAY";

    private static PreferencesStore instance;

    /**
     * Static, so every instance shares one file handle; the constructor fills it, context and
     * database only while it is still null.
     */
    private static SharedPreferences prefs;
    private Context context;
    private DatabaseReference database;

    // Usage counters are encoded as count * 1000000 + yyMMdd
    int storedDate;
    int usedCount;
    int todayDate;

    private PreferencesStoreImpl(Context context) {
        synchronized (this) {
            if (prefs == null) {
                this.context = context;
                prefs = context.getSharedPreferences(KEY_SHARE_APP, Context.MODE_PRIVATE);
                database = FirebaseDatabase.getInstance().getReference();
            }
        }
    }

    /**
     * The device's ANDROID_ID, used as the user key under the users node in the database.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Only the first call creates the store; later calls, with any Context, keep the first
     * instance.
     */
    public static void init(Context context) {
        if (null == instance) {
            instance = new PreferencesStoreImpl(context);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static PreferencesStore getInstance() {
        return instance;
    }

    @Override
    public void setLanguage(String language) {
        Log.i("", "save Language: " + language);
        // The key is the Language class's full name, the same key getLanguage reads; apply saves
        // in the background.
        prefs.edit().putString(Language.class.getName(), language).apply();
    }

    @Override
    public float getTroasRevenue() {
        return prefs.getFloat(KEY_TROAS_REVENUE, 0);
    }

    @Override
    public void setDeniedNotification(boolean isDenied) {
        prefs.edit().putBoolean(KEY_DENIED_NOTIFICATION, isDenied).apply();

    }

    @Override
    public void setPremium(Premium premium) {
        prefs.edit().putString(KEY_PREMIUM, new Gson().toJson(premium)).apply();
    }

    @Override
    public void setTroasRevenue(float rev) {
        prefs.edit().putFloat(KEY_TROAS_REVENUE, rev).apply();
    }

    @Override
    public int getOpenAppCount() {
        return prefs.getInt(KEY_OPEN_APP_COUNT, 0);
    }

    @Override
    public void incrementOpenAppCount() {
        // A missing count reads as 0, so the first call stores 1.
        int count = getOpenAppCount() + 1;
        prefs.edit().putInt(KEY_OPEN_APP_COUNT, count).apply();
    }

    @Override
    public String getLanguage() {
        String string = prefs.getString(Language.class.getName(), "");
        // An empty string stands for no saved language and is returned as null.
        if (!string.isEmpty()) {
            return string;
        }
        return null;
    }

    @Override
    public void fetchUsedOnDay(String model) {
        // The path is users, then the ANDROID_ID, then KEY_USED_ON_DAY plus model. Only
        // onDataChanged updates AppUtil.usedOnDay, and a null value leaves it unchanged.
        DatabaseReference reference = database.child("users").child(getAndroidId(context)).child(KEY_USED_ON_DAY + model);
        reference.addListenerForSingleValueEvent(new DatabaseListener() {
            @Override
            public void onDataChanged(DataSnapshot snapshot) {
                Integer value = snapshot.getValue(Integer.class);
                if (null != value) {
                    AppUtil.usedOnDay = value;
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    public void setDeniedGallery(boolean isDenied) {
        prefs.edit().putBoolean(KEY_DENIED_GALLERY, isDenied).apply();
    }

    @Override
    public Premium getPremium() {
        String prem = prefs.getString(KEY_PREMIUM, "");
        // An empty or missing entry yields null instead of a Premium.
        if (null != prem && !prem.isEmpty()) {
            return new Gson().fromJson(prem, Premium.class);
        } else {
            return null;
        }
    }

    @Override
    public int getUsedOnDayCount(String model) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The result comes from AppUtil.usedOnDay alone, whichever model is passed; the fields
        // below are overwritten on each call.
        if (AppUtil.usedOnDay != null) {
            Log.d("LOC_DP", "value ="+AppUtil.usedOnDay);

            storedDate = AppUtil.usedOnDay%1000000;
            usedCount = AppUtil.usedOnDay/1000000;

            // Calendar.MONTH is zero-based, hence the plus one; year, month and day pack into the
            // same yyMMdd form as the stored value.
            todayDate = (calendar.get(Calendar.YEAR)%100)*10000+ (calendar.get(Calendar.MONTH)+1)*100+ calendar.get(Calendar.DATE);

            // A count saved on another day means nothing has been used today. Example: usedOnDay
            // equal to 3000000 plus today's code returns 3.
            if (storedDate != todayDate) {
                return 0;
            }

            return usedCount;

        }

        // No value fetched or recorded yet counts as 0.
        return 0;
    }

    @Override
    public boolean isDeniedGallery() {
        return prefs.getBoolean(KEY_DENIED_GALLERY, false);
    }

    @Override
    public boolean isDeniedNotification() {
        return prefs.getBoolean(KEY_DENIED_NOTIFICATION, false);
    }

    @Override
    public AlarmConfig getAlarmConfig() {
        String string = prefs.getString(AlarmConfig.class.getName(), "");
        if (!string.isEmpty()) {
            return new Gson().fromJson(string, AlarmConfig.class);
        }
        // Without saved JSON a fresh default AlarmConfig is returned, never null.
        return new AlarmConfig();
    }

    @Override
    public boolean isDeniedCamera() {
        return prefs.getBoolean(KEY_DENIED_CAMERA, false);
    }

    @Override
    public void recordUsedOnDay(String model) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int today = (calendar.get(Calendar.YEAR) % 100) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);

        // Starts at 1 for a first use, whether nothing is stored yet or the stored day is not
        // today.
        int countPlusTimes = 1;

        if (null != AppUtil.usedOnDay) {
            int storeDate = AppUtil.usedOnDay % 1000000;
            int times = AppUtil.usedOnDay / 1000000;

            if (storeDate != today) {
                countPlusTimes = 1;
            } else {
                countPlusTimes = times + 1;
            }
        }

        // Example: a stored count of 3 for today gives 4, so the value is today's code plus
        // 4000000.
        int finalValue = today + countPlusTimes * 1000000;
        // Updated before the writes so getUsedOnDayCount sees the new count at once.
        AppUtil.usedOnDay = finalValue;

        writeUsedOnDay(getAndroidId(context), model, AppUtil.usedOnDay);

        // A local copy goes under KEY_USED_ON_DAY plus model as well.
        prefs.edit().putInt(KEY_USED_ON_DAY + model, finalValue).apply();
    }

    public void writeUsedOnDay(String userId, String model, int value) {
        Log.i("realtime database", "userid : " + userId);
        DatabaseReference reference = database.child("users").child(userId).child(KEY_USED_ON_DAY + model);
        // The value is set only after a one-time read of the node succeeds; the read result is
        // unused, and a cancelled read writes nothing.
        reference.addListenerForSingleValueEvent(new DatabaseListener() {
            @Override
            public void onDataChanged(DataSnapshot snapshot) {
                Log.i("realtime database", "new data : " + value);
                reference.setValue(value);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }

        });
    }
}
