/*
 * Null-or-empty test covering strings, arrays of any element type, collections, maps and Android
 * sparse containers.
 */
package app.util;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    /**
     * Returns true for null, a zero-length String, a zero-length array (checked reflectively, so
     * primitive arrays work), or an empty Collection, Map, SparseArray, SparseBooleanArray,
     * SparseIntArray or SparseLongArray. Any other object counts as non-empty, including other
     * CharSequence types such as an empty StringBuilder.
     */
    public static boolean isEmpty2(Object obj) {
        if(obj==null)
            return true;
        if(obj instanceof String && obj.toString().length()==0)
            return true;
        if(obj.getClass().isArray() && Array.getLength(obj)==0)
            return true;
        if (obj instanceof Collection && ((Collection<?>) obj).isEmpty())
            return true;
        if (obj instanceof Map && ((Map<?, ?>) obj).isEmpty())
            return true;
        if (obj instanceof SparseArray && ((SparseArray<?>) obj).size() == 0)
            return true;
        return (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) || (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) || (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0);
    }
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty2(obj);
    }
}
