// Stand-in for the maker's SDK preference helper (stark.common.basic.utils.SPUtil): objects kept
// as Gson JSON in SharedPreferences, one entry per type, e.g. one for List<PicRecord>.
package stark.common.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SPUtil {

    private static final String SP_NAME = "stk_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the object as JSON under the name of its type.
     */
    public static void putObject(Context context, Object object, Type type) {
        getSp(context).edit().putString(type.toString(), new Gson().toJson(object, type)).apply();
    }

    /**
     * The object stored for the type, or null if none was stored.
     */
    public static <T> T getObject(Context context, Type type) {
        String json = getSp(context).getString(type.toString(), null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }
}
