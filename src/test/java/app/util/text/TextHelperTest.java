/*
 * Pins the output of TextHelper's concatenation and builder helpers, its float helper, its view
 * and parser appenders, and logAndGet. logAndGet both traces a list under a LogTag and returns one
 * of its elements.
 */
package app.util.text;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import app.ipc.adid.log.LogTag;
import app.util.misc.Detail;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void buildsText() {
        assertEquals("ab", TextHelper.concat2("a", "b"));
        assertEquals("abc", TextHelper.concat3("a", "b", "c"));
        assertEquals("n1", TextHelper.concatInt("n", 1));
        assertEquals("a1b2", TextHelper.concatMixed("a", 1, "b", 2));
        Detail detail = new Detail();
        // The object is expected to be printed through its toString, between the two strings.
        assertEquals("<" + detail + ">", TextHelper.concatObject("<", detail, ">"));
        // A delta of 0 requires the result to equal 11 exactly.
        assertEquals(11f, TextHelper.scaleAndOffset(5f, 1f, 2f, 3f), 0f);
        assertEquals("x", TextHelper.newBuilder("x").toString());
        assertEquals("a1b", TextHelper.buildMixed("a", 1, "b").toString());
        // The result is compared as a String that keeps the builder's existing "x" in front.
        assertEquals("xab", TextHelper.appendBoth(new StringBuilder("x"), "a", "b"));
    }

    @Test
    public void appendsViewAndParserAndTraces() throws Exception {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The view's string form is expected after the builder's existing text.
        assertEquals("> " + view, TextHelper.appendViewInfo(view, new StringBuilder("> ")));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        // The parser is advanced with next() first, so the expected description reflects the same
        // parser position the helper sees.
        assertEquals(parser.getPositionDescription() + "!", TextHelper.appendParserPosition(parser, new StringBuilder(), "!"));
        // Index 1 selects "b". ShadowLog then shows the whole list printed under the enum
        // constant's name as the tag.
        assertEquals("b", TextHelper.logAndGet(LogTag.APP, Log.INFO, Arrays.asList("a", "b"), 1));
        assertEquals("[a, b]", ShadowLog.getLogsForTag("APP").get(0).msg);
    }
}
