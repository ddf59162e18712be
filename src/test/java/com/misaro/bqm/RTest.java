/*
 * Robolectric tests check the app's resources against its manifest data. They cover the label,
 * icons, splash drawable, themes and the file-paths XML, and they check that each field in four R
 * classes resolves to a resource of matching type and name. All tests read the same Application
 * and Resources fields, and no test depends on another's order.
 */
package com.misaro.bqm;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appNameIsTheLabel() {
        assertEquals(R.string.app_name, app.getApplicationInfo().labelRes);
        assertEquals("bqm", app.getString(R.string.app_name));
    }

    @Test
    public void iconsAreTheAppsAndLoad() {
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
        assertEquals(R.drawable.app_icon_round, app.getApplicationInfo().roundIconRes);
        assertNotNull(app.getDrawable(R.drawable.app_icon));
        assertNotNull(app.getDrawable(R.drawable.app_icon_round));
    }

    @Test
    public void splashLoads() {
        assertNotNull(app.getDrawable(R.drawable.unity_static_splash));
    }

    @Test
    public void themesApply() throws Exception {
        assertEquals(R.style.UnityThemeSelector, app.getApplicationInfo().theme);
        for (Field f : R.style.class.getFields()) {
            var theme = res.newTheme();
            // Passing true as force lets the style's attributes override any already set on this
            // fresh theme.
            theme.applyStyle(f.getInt(null), true);
            var a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen,
                    android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent});
            // Each style in R.style must be fullscreen and untitled, and translucent exactly when
            // its name ends in "Translucent".
            assertTrue(f.getName(), a.getBoolean(0, false) && a.getBoolean(1, false));
            assertEquals(f.getName(), f.getName().endsWith("Translucent"), a.getBoolean(2, false));
        }
    }

    @Test
    public void filePathsIsAPathList() throws Exception {
        var p = res.getXml(R.xml.file_paths);
        // The first loop skips to the root element, and the second skips to the first child.
        while (p.next() != XmlPullParser.START_TAG) { }
        assertEquals("paths", p.getName());
        while (p.next() != XmlPullParser.START_TAG) { }
        assertEquals("external-path", p.getName());
    }

    @Test
    public void everyPackageNamesItsResources() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.misaro.bqm.resources.R.class,
                com.zenbevio.purchasing.R.class, com.Company.ProductName.R.class}) {
            // Nested classes such as string or style are named after the resource type they list.
            for (Class<?> type : r.getClasses()) {
                for (Field f : type.getFields()) {
                    int id = f.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // Resource names turn '.' into '_' in field names, so the entry "A.B" must
                    // match the field A_B.
                    assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }
}
