package com.talradex.tuntu;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Each layout of src/main/res/layout inflates in a screen with the app's theme (the dialogs CustomDialog inflates from
 * the application context are the dialog tests'). A merge layout goes into a parent, as its custom view inflates it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> bad = new ArrayList<>();
        int inflated = 0;
        for (Field f : R.layout.class.getFields()) {
            File xml = new File("src/main/res/layout/" + f.getName() + ".xml");
            if (!xml.exists()) continue; // a library's layout
            boolean merge = new String(Files.readAllBytes(xml.toPath()), "UTF-8").contains("<merge");
            try {
                LayoutInflater.from(screen).inflate(f.getInt(null), new FrameLayout(screen), merge);
                inflated++;
            } catch (Throwable t) {
                while (t.getCause() != null) t = t.getCause();
                bad.add(f.getName() + ": " + t);
            }
        }
        assertEquals("", String.join("\n", bad));
        assertEquals(new File("src/main/res/layout").list().length, inflated);
    }
}
