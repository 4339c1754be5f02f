/*
 * Checks the home screen under Robolectric. The app grid lists launchable apps by name and narrows
 * them with the search box. The options button asks for the saved PIN before the settings menu
 * appears. A logged-in start launches the location service and lets the folder button open the
 * files screen. A test backend is started before each test. Each case sets up its state, through
 * PreferenceStore or installed packages, before home() builds a fresh MainActivity.
 */
package com.evmero.secureme_enterprise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.Pinview;
import com.evmero.secureme_enterprise.constants.LocationService;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.filesfolder.FilesFoldersActivity;
import com.evmero.secureme_enterprise.settings.AboutUsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);

    /** The home builds the app's Retrofit service, which keeps the first base URL it is built with. */
    @Before
    public void setUp() throws Exception {
        // The returned backend is not needed here. Starting it before each test lets the home's
        // network service be built against it.
        AppTestSupport.startBackend();
    }

    private ActivityController<MainActivity> home() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist when the test touches them.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /** The app names the home grid shows, row by row. */
    private static List<String> shownApps(MainActivity activity) {
        // Only rows already laid out as children are read. That covers all three apps in these
        // tests.
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.app_title)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsInstalledAppsByNameAndTheSearchNarrowsThem() {
        AppTestSupport.installLauncherApp("com.example.zeta", "Zeta Mail", "Main");
        AppTestSupport.installLauncherApp("com.example.maps", "atlas Maps", "Main", "Navigate");
        AppTestSupport.installLauncherApp("com.example.camera", "Camera", "Shoot");
        AppTestSupport.installLauncherApp("com.example.service", "Background Only");
        MainActivity activity = home().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);

        // The grid fills asynchronously, so the test waits for three items. Four packages are
        // installed, but the one without activities is not shown, and the maps package counts
        // once.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals(List.of("atlas Maps", "Camera", "Zeta Mail"), shownApps(activity));

        SearchView search = activity.findViewById(R.id.searchView);
        search.setQuery("MA", false);
        AppTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // "MA" keeps "atlas Maps" and "Zeta Mail", which contain "Ma", and drops "Camera". This
        // shows the match ignores case.
        assertEquals(List.of("atlas Maps", "Zeta Mail"), shownApps(activity));
        // An empty query restores the full list.
        search.setQuery("", false);
        AppTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(List.of("atlas Maps", "Camera", "Zeta Mail"), shownApps(activity));

        // A tap on an app opens it.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Row 1 is Camera in the sorted grid. Its component is the package plus the activity name
        // "Shoot" qualified by that package.
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.Shoot"), opened.getComponent());
    }

    @Test
    public void optionsAskForTheSavedPinAndOnlyTheRightOneOpensTheSettingsMenu() {
        // The saved PIN is what the dialog compares the typed digits against.
        prefs.saveString("PIN", "1234");
        MainActivity activity = home().get();

        activity.findViewById(R.id.optionsMenuImageView).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        assertTrue(pinDialog.isShowing());
        Pinview pin = pinDialog.findViewById(R.id.pinView);

        // The same digits in a different order are refused. A toast appears, the dialog stays
        // open, and no menu popup is shown.
        typePin(pin, "1243");
        pinDialog.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast());
        assertTrue(pinDialog.isShowing());
        assertNull(shadowOf(app).getLatestPopupWindow());

        typePin(pin, "1234");
        pinDialog.findViewById(R.id.submit).performClick();
        // The right PIN closes the dialog, and only then does the menu popup appear.
        assertFalse(pinDialog.isShowing());

        // The options menu: Terms opens the terms page.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        ListView items = (ListView) menu.getContentView();
        // The menu has six entries. The last, at position 5, is Terms, which opens AboutUsActivity
        // with the terms title as its "title" extra.
        assertEquals(6, items.getAdapter().getCount());
        items.performItemClick(null, 5, 5);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getString(R.string.terms_conditions), opened.getStringExtra("title"));
    }

    private static void typePin(Pinview pin, String digits) {
        // Sets one digit per box starting at the first box, bypassing key events. A string longer
        // than the box count would reach a missing child.
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
    }

    @Test
    public void loggedInHomeStartsTheLocationReportAndOpensFiles() {
        prefs.saveBoolean("Login", true);
        ActivityController<MainActivity> controller = home();
        MainActivity activity = controller.get();

        // With the Login flag saved, setting up the home starts LocationService. It is the first
        // service recorded.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());

        // The folder button must open the files and folders screen.
        activity.findViewById(R.id.folderImageView).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilesFoldersActivity.class.getName(), opened.getComponent().getClassName());
    }
}
