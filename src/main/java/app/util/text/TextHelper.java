package app.util.text;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.ipc.adid.log.LogTag;
import app.util.misc.Detail;
import app.util.trace.Tracer;

/**
 * Shared string building helpers.
 */
public class TextHelper {

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatMixed(String s1, int i, String s2, int i2) {
        return s1 + i + s2 + i2;
    }

    public static String concatObject(String prefix, Detail value, String suffix) {
        return prefix + value + suffix;
    }

    public static float scaleAndOffset(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder buildMixed(String s, int i, String s2) {
        return new StringBuilder().append(s).append(i).append(s2);
    }

    public static String appendBoth(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendViewInfo(RecyclerView view, StringBuilder sb) {
        return sb.append(view.toString()).toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        return sb.append(parser.getPositionDescription()).append(suffix).toString();
    }

    public static Object logAndGet(LogTag tag, int level, List list, int index) {
        Tracer.trace(tag.name(), level, list);
        return list.get(index);
    }
}
