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
        int i2 = RangesKt.random(new IntRange(0, 30), Random.Default);
        int i3 = RangesKt.random(new IntRange(0, 30), Random.Default);
        int i4 = RangesKt.random(new IntRange(0, 30), Random.Default);
        int i5 = RangesKt.random(new IntRange(0, 30), Random.Default);
        String s = activity.codeChars[i2] + activity.codeChars[i3] + activity.codeChars[i4] + activity.codeChars[i5];
        activity.expectedCode = s;
        codeView.setText(s);
    }
}
