package com.dorriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotisTest {

    @Test
    public void showsCode() {
        Robotis robotis = Robolectric.buildActivity(Robotis.class).setup().get();
        assertEquals(4, ((TextView) robotis.findViewById(R.id.tvcode)).getText().length());
        assertNotNull((AppCompatEditText) robotis.findViewById(R.id.et));
        assertNotNull(robotis.findViewById(R.id.btgo));
    }
}
