/*
 * Tests the notification screen end to end against NotificationServer, which runs as a separate
 * Java process and rereads a temporary data file at each request. Each test writes that file with
 * serve, starts MainActivity in Robolectric, waits for the progress dialog to close and compares
 * the text from screen. Pausing and resuming the activity is how a test makes the screen load
 * again.
 */
package com.my.city.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.utils.AppPreference;
import com.my.city.app.utils.Constants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Starts MainActivity and waits until its progress dialog is gone.
     */
    static ActivityController<MainActivity> start() {
        // setup() moves the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForList();
        return controller;
    }

    static void waitForList() {
        long end = System.currentTimeMillis() + 20000;
        // The request posts to the main looper from its own thread, so this loop keeps idling that
        // looper until the latest dialog closes. With no dialog it stops at once, and after 20 s
        // it gives up without failing.
        for (Dialog dialog; (dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).runToEndOfTasks();
    }

    /**
     * The title, a line a row (shown texts, read or unread), the empty panel and this-week label.
     */
    static String screen(MainActivity activity) {
        StringBuilder text = new StringBuilder(MainActivity.actionbar_tv_title.getText());
        RecyclerView list = activity.findViewById(R.id.listview);
        // Only rows the RecyclerView has laid out are child views, so rows off screen are not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            text.append('\n').append(shown(row, R.id.notification_section)).append(shown(row, R.id.notification_title))
                    .append(shown(row, R.id.notification_date)).append(shown(row, R.id.notification_description))
                    .append(((CardView) row.findViewById(R.id.row_notification)).getCardBackgroundColor().getDefaultColor() == Color.WHITE ? "unread" : "read");
        }
        return text.append("\nno notifications: ").append(shown(activity.findViewById(R.id.rl_no_notification)))
                .append(", this week: ").append(shown(activity.findViewById(R.id.mTvThisweek))).toString();
    }

    private static String shown(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view adds nothing, so a row without a visible title starts with its date, as in
        // "5 days ago | Untitled. | unread".
        return shown(view) ? view.getText() + " | " : "";
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static Process server;
    private static Path data;
    private static String serverUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempFile("notifications", ".txt");
        int port = freePort();
        // Runs the server with this JDK's java in single-file source mode; the relative path needs
        // the working directory to hold stubs.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/NotificationServer.java", "" + port, data.toString()).inheritIO().start();
        serverUrl = "http://localhost:" + port + "/";
        // Polls every 100 ms until the port accepts a connection, for at most 30 s; after that it
        // returns anyway and the requests fail.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            try (Socket socket = new Socket("localhost", port)) {
                return;
            } catch (IOException notYet) {
            }
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void pointAtServer() {
        // Reset before each test, because failuresShowTheSavedList points it elsewhere.
        Constants.serverUrl = serverUrl;
    }

    private static void serve(String... lines) throws IOException {
        // Overwrites the file; with no lines the file is empty and the server answers [].
        Files.write(data, Arrays.asList(lines));
    }

    private static String daysAgo(long days) {
        // The extra 60 s keeps the truncation in Utils.daysCalculation on the wanted day:
        // daysAgo(2) is 172,860 s old and shows "2 days ago".
        return System.currentTimeMillis() / 1000 - days * 86400 - 60 + "";
    }

    @Test
    public void startShowsAndSavesTheServersList() throws IOException {
        serve(daysAgo(0) + "|0|Road works|Main Street is closed.", daysAgo(2) + "|1|Council|Meeting on Thursday.");
        MainActivity activity = start().get();
        assertEquals("Notifications\nRoad works | Today | Main Street is closed. | unread\nCouncil | 2 days ago | Meeting on Thursday. | read"
                + "\nno notifications: false, this week: true", screen(activity));
        assertEquals(View.INVISIBLE, MainActivity.actionbar_left_phone.getVisibility());
        assertEquals(View.INVISIBLE, MainActivity.actionbar_left_back.getVisibility());
        // The saved list keeps the server's order, so entry 1 is the second line served.
        assertEquals("Council", AppPreference.getInstance(activity).getNotificationList().get(1).getTitle());
    }

    @Test
    public void rowsShowAgeReadStateAndOneOlderHeader() throws IOException {
        // "soon" is not a number, yet its row still appears, with an empty date.
        serve(daysAgo(1) + "|1|Council|Meeting.", daysAgo(5) + "|0||Untitled.", daysAgo(7) + "|1|A|7.", daysAgo(8) + "|1|B|8.",
                daysAgo(9) + "|1|C|9.", "soon|0|Bad|No number.");
        ActivityController<MainActivity> app = start();
        String shown = screen(app.get());
        // Only B, the first row over 7 days old, carries the Older header.
        assertEquals("Notifications\nCouncil | Yesterday | Meeting. | read\n5 days ago | Untitled. | unread\nA | 7 days ago | 7. | read"
                + "\nOlder | B | 8 days ago | 8. | read\nC | 9 days ago | 9. | read\nBad |  | No number. | unread"
                + "\nno notifications: false, this week: true", shown);
        // A new untitled row moves each row into another recycled holder.
        serve(daysAgo(0) + "|0||New.\n" + Files.readString(data).split("soon")[0]);
        // The rewritten file keeps only the text before "soon", so the expected screen gains a
        // Today row at the top and loses the Bad row.
        assertResumeShows(app, shown.replace("Notifications", "Notifications\nToday | New. | unread").replaceAll("\nBad.*", ""));
    }

    @Test
    public void emptyListShowsThePanel() throws IOException {
        // An empty file makes the server answer [], which shows the panel and hides the this-week
        // label.
        serve();
        assertEquals("Notifications\nno notifications: true, this week: false", screen(start().get()));
    }

    @Test
    public void failuresShowTheSavedList() throws IOException {
        serve(daysAgo(0) + "|0|Saved|Kept.");
        ActivityController<MainActivity> app = start();
        String saved = screen(app.get());
        // Without the file the server answers 500, which reaches postFail.
        Files.delete(data);
        assertResumeShows(app, saved);
        // Nothing listens on this port, so every connection attempt fails.
        Constants.serverUrl = "http://localhost:" + freePort() + "/";
        assertResumeShows(app, saved);
        Constants.serverUrl = serverUrl;
        serve(daysAgo(0) + "|0|Changed|Not asked for.");
        // With no active network the saved list must still show, although the server now holds a
        // different one.
        shadowOf(app.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertResumeShows(app, saved);
    }

    private static void assertResumeShows(ActivityController<MainActivity> app, String expected) {
        app.pause().resume();
        waitForList();
        assertEquals(expected, screen(app.get()));
    }

    @Test
    public void tapOpensTheDetailAndBackReturns() throws IOException {
        serve(daysAgo(1) + "|0|Council|Meeting on Thursday.");
        ActivityController<MainActivity> app = start();
        String list = screen(app.get());
        // findViewById returns the first row_notification in the view tree, which is the only row
        // here.
        app.get().findViewById(R.id.row_notification).performClick();
        shadowOf(getMainLooper()).idle();
        // The detail shows the row's date text, Yesterday, not a value of its own.
        assertEquals("Council Yesterday Meeting on Thursday.", text(app, R.id.detail_title) + " " + text(app, R.id.detail_date) + " " + text(app, R.id.detail_description));
        app.get().onBackPressed();
        waitForList();
        assertEquals(list, screen(app.get()));
    }

    private static CharSequence text(ActivityController<MainActivity> app, int id) {
        return ((TextView) app.get().findViewById(id)).getText();
    }
}
