package app.ui.start;

import android.view.View;
import android.widget.TextView;

import com.dorriren.Robotis;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Shows a new random four-part code and keeps it as the expected code.
 */
public final class RandomCodeClickListener implements View.OnClickListener {

    public final Robotis activity;
    public final TextView codeView;

    public RandomCodeClickListener(Robotis activity, TextView codeView) {
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public final void onClick(View view) {
        int index1 = RangesKt.random(new IntRange(0, 30), Random.Default);
        int index2 = RangesKt.random(new IntRange(0, 30), Random.Default);
        int index3 = RangesKt.random(new IntRange(0, 30), Random.Default);
        int index4 = RangesKt.random(new IntRange(0, 30), Random.Default);
        String s = activity.codeChars[index1] + activity.codeChars[index2] + activity.codeChars[index3] + activity.codeChars[index4];
        activity.expectedCode = s;
        codeView.setText(s);
    }
}
