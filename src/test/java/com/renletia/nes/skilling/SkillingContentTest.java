/*
 * Drives the app under Robolectric against the test platform server, from a program's details
 * through its content list into each resource player, and checks what the server records.
 * Robolectric does not launch started activities, so each test takes the intent the previous
 * screen started and builds the target activity from it by hand. Progress is read back from the
 * server through currentLr, keyed by the enrolment oid the app keeps in the CurrentLR singleton.
 * That check is only meaningful once the app has filled CurrentLR by opening or playing a
 * resource.
 */
package com.renletia.nes.skilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletia.nes.LearnerFeedback.activities.PeerfeedbackActivity;
import com.renletia.nes.LearnerFeedback.activities.ProvideFeedbackActivity;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.audio_player.AudioPlayerActivity;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.pdf_reader.PdfReaderActivity;
import com.renletia.nes.SkillingDetails.ui.fragments.Fragment_Skillingdetail_Home;
import com.renletia.nes.SkillingDetails.ui.activities.ContentActivity;
import com.renletia.nes.SkillingDetails.video_player.ScormCoursesActivity;
import com.renletia.nes.SkillingDetails.video_player.VideoScreenActivity;
import com.renletia.nes.SkillingDetails.web_view.WebViewActivity;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.skilling.ui.fragments.Fragment_Courses;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import platformserver.PeopleApi;

/** A program's details, its content list, the players, progress and the next resource. */
public class SkillingContentTest extends SkillingTestBase {

    /** Opens a program from the All tab by its button; returns the hub showing its details. */
    private MainActivity openProgram(String title) throws Exception {
        MainActivity activity = openSkilling();
        RecyclerView courses = (RecyclerView) tab(activity, Fragment_Courses.class).findViewById(R.id.recyclerViewCourses);
        // The program's action button is found in the row whose position program(title) gives, so
        // the title must be one the server lists on the All tab.
        row(courses, program(title)).findViewById(R.id.text_seek_approval).performClick();
        // The title view is tested for null before its text is read, because the details view is
        // not in the window until the program has loaded.
        idleUntil(() -> activity.findViewById(R.id.detail_program_title) != null
                && title.equals(text(activity.getWindow().getDecorView(), R.id.detail_program_title)));
        return activity;
    }

    /** Java Foundations' content list, every module expanded. */
    private ContentActivity openContent() throws Exception {
        MainActivity hub = openProgram("Java Foundations");
        // Opening Java Foundations also starts the player of its current resource (the audio test
        // builds AudioPlayerActivity from this intent). That intent is dropped so the next one
        // read is the content screen's.
        nextStarted(hub);
        hub.findViewById(R.id.menu_content).performClick();
        Intent intent = nextStarted(hub);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so the list can lay out and take item clicks.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().visible().get();
        ListView list = (ListView) content.findViewById(R.id.content_list);
        // Each module is clicked to expand it. Its resources become rows only then, and click
        // would otherwise fail with "no row".
        for (String module : new String[]{"Getting started", "Going further", "Wrap-up"}) {
            click(list, module);
        }
        return content;
    }

    /**
     * Rows are built through the adapter with no recycled view rather than taken from the list's
     * children, so rows that are not laid out are still found. The first row whose name matches is
     * clicked, with its position used as both position and id. No match throws AssertionError.
     */
    private static void click(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(text(row, R.id.content_item_name))) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Plays one resource from the content list and returns the screen it opens. */
    private Intent play(ContentActivity content, String name) {
        click((ListView) content.findViewById(R.id.content_list), name);
        // Returns the intent of whatever screen the clicked resource started.
        return nextStarted(content);
    }

    /**
     * Reads saResult.result.lrDetails for the enrolment the app holds. It therefore shows what the
     * app reported to the server, not the app's own state.
     */
    private JSONObject currentLr() throws Exception {
        return post("/api/lr/getCurrentLR", new JSONObject().put("trnProgramEnrolmentOid", CurrentLR.getInstance()
                .getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID))).getJSONObject("saResult")
                .getJSONObject("result").getJSONObject("lrDetails");
    }

    @Test
    public void aProgramShowsItsDetailsObjectivesAndPeers() throws Exception {
        // a fractional duration is rounded up to hours as a whole one is
        rewrite("/api/trainingprogram/getUserTrainingProgDetailList", "\"duration\":\"45\"", "\"duration\":\"45.5\"");
        // The rewrite must come before the program opens, so the edited reply is the one the app
        // loads; 45.5 then has to read "1 Hour" below.
        View screen = openProgram("Architecture Basics").getWindow().getDecorView();
        assertEquals("Layers, boundaries and trade-offs.", text(screen, R.id.detail_program_desciption));
        assertEquals("1 Hour", text(screen, R.id.detail_program_duration));
        assertEquals("Tara Trainer", text(screen, R.id.program_created_by));
        assertEquals("ColinCoach", text(screen, R.id.detail_coach_name));
        assertEquals("MaraManager", text(screen, R.id.detail_manager_name));
        RecyclerView objectives = (RecyclerView) screen.findViewById(R.id.recyclerViewLB);
        assertEquals(2, objectives.getAdapter().getItemCount());
        assertEquals("Sketch a system's design", text(row(objectives, 0), R.id.text_learning_objective));
        RecyclerView peers = (RecyclerView) screen.findViewById(R.id.recyclerViewPeers);
        assertEquals(2, peers.getAdapter().getItemCount());
        assertEquals("Hana Head", text(row(peers, 0), R.id.text_peer_name));

        // recreated as on rotation, the details load the program again from their arguments
        MainActivity again = controller.recreate().get();
        idleUntil(() -> "Architecture Basics".equals(text(again.getWindow().getDecorView(), R.id.detail_program_title)));
    }

    @Test
    public void sharingFromTheDetailsMenuSendsTheProgram() throws Exception {
        // a fractional duration is rounded up to hours as a whole one is
        rewrite("/api/TrainingProgramTemplate/getTrainingProgramsTemplate", "\"duration\":\"45\"", "\"duration\":\"45.5\"");
        MainActivity hub = openProgram("Architecture Basics");
        // the "share" entry of the details' more menu
        PopupMenu menu = new PopupMenu(hub, hub.findViewById(R.id.details_more_text));
        menu.inflate(R.menu.content_popupmenu);
        ((Fragment_Skillingdetail_Home) hub.getSupportFragmentManager().findFragmentById(R.id.flMainContainer))
                .onMenuItemClick(menu.getMenu().findItem(R.id.share_course));
        // The share dialog is the latest dialog shown. Its duration comes from the template list
        // rewritten above, so 45.5 must again read "1 Hour".
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1 Hour", ((TextView) dialog.findViewById(R.id.tvCourseDuration)).getText().toString());
        dialog.findViewById(R.id.tvTapToAddPeople).performClick();
        // peek leaves the started-for-result intent in the queue, so it can be taken again when
        // the result is delivered.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(hub).peekNextStartedActivityForResult().intent).setup().get();
        RecyclerView people = (RecyclerView) share.findViewById(R.id.rvSearchResult);
        // Search results arrive asynchronously, so the test waits for a first row before selecting
        // it.
        idleUntil(() -> people.getChildCount() > 0);
        people.getChildAt(0).findViewById(R.id.cvShareSelection).performClick();
        share.findViewById(R.id.tvDoneForShare).performClick();
        // Hands ShareActivity's result code and intent back to the hub as its activity result, so
        // the dialog holds the chosen person before sharing.
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        dialog.findViewById(R.id.tvShareFromDialog).performClick();
        // Sharing is checked on the server side, through the first notification stored there.
        idleUntil(() -> !server.store.notifications.isEmpty());
        assertEquals("skillingDetailsPage/203", server.store.notifications.get(0).getString("url"));
    }

    @Test
    public void theContentListPlaysEachKindOfResourceInItsOwnScreen() throws Exception {
        ContentActivity content = openContent();
        // Before anything is played, the current resource shown is "Welcome talk".
        assertEquals("Welcome talk", text(content.getWindow().getDecorView(), R.id.content_current_lr));
        // Each pair is a resource name and the activity class it must open. Welcome talk comes
        // last, so the loop leaves the first resource current again.
        String[][] kinds = {{"Classes in action", VideoScreenActivity.class.getName()},
                {"Collections guide", PdfReaderActivity.class.getName()},
                {"Language reference", WebViewActivity.class.getName()},
                {"Hands-on course", ScormCoursesActivity.class.getName()},
                {"Welcome talk", AudioPlayerActivity.class.getName()}};
        for (String[] kind : kinds) {
            // The resource name is the assertion message, so a failure names the kind that opened
            // the wrong screen.
            assertEquals(kind[0], kind[1], play(content, kind[0]).getComponent().getClassName());
            // Playing a resource also makes it the server's current one.
            assertEquals(kind[0], currentLr().getJSONObject("learningResource").getString("lrName"));
        }
    }

    @Test
    public void theAudioPlayerReportsItsPositionAndTheNextResourceFollows() throws Exception {
        MainActivity hub = openProgram("Java Foundations");
        Intent audio = nextStarted(hub);
        String url = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL);
        // The resource URL must point at the test server's content path, which is where the media
        // info below is registered.
        assertTrue(url, url.startsWith(server.baseUrl() + "/content/"));
        // ShadowMediaPlayer must know a data source before it can prepare it. Here that is 60000
        // ms of media with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<AudioPlayerActivity> player = Robolectric.buildActivity(AudioPlayerActivity.class, audio).setup();
        // Runs the queued preparation so the play button has a prepared player.
        shadowOf(Looper.getMainLooper()).idle();
        player.get().findViewById(R.id.btnPlay).performClick();
        // Seven seconds of virtual time advance the playback position to 7 s, which is reported
        // below as "7".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        player.pause();
        // The report is waited for through the activity finishing after pause.
        idleUntil(() -> player.get().isFinishing());
        assertEquals("7", currentLr().getJSONObject("lrUsage").getString("lastKnownPosition"));

        // tvDoneForShare serves as NEXT: after the audio comes the video "Classes in action".
        player.get().findViewById(R.id.tvDoneForShare).performClick();
        assertEquals(VideoScreenActivity.class.getName(), nextStarted(player.get()).getComponent().getClassName());
        assertEquals("Classes in action", currentLr().getJSONObject("learningResource").getString("lrName"));
        JSONObject details = post("/api/trainingprogram/getUserTrainingProgDetailList", new JSONObject()
                .put("trnProgramEnrolmentOid", CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID)));
        // After the audio resource, the server reports the program as 16 per cent complete.
        assertEquals("16", details.getJSONObject("saResult").getJSONObject("result")
                .getJSONObject("trainingProgramEnrolments").getString("percentageCompletion"));
    }

    @Test
    public void theVideoScreenTakesLikesAndDownloadsTheVideo() throws Exception {
        Intent intent = play(openContent(), "Classes in action");
        String url = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL);
        // Same media registration as for audio, here for the video's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<VideoScreenActivity> video = Robolectric.buildActivity(VideoScreenActivity.class, intent).setup();
        RadioButton like = (RadioButton) video.get().findViewById(R.id.rbLike);
        RadioButton dislike = (RadioButton) video.get().findViewById(R.id.rbDisLike);
        like.performClick();
        assertTrue(like.isChecked());
        dislike.performClick();
        // Like and dislike are exclusive: choosing dislike clears like.
        assertTrue(dislike.isChecked() && !like.isChecked());

        // A video with no local copy is downloaded; a second tap, and a new visit, find it downloaded.
        File saved = new File(Environment.getExternalStorageDirectory(), "SA_Learning/SA_Mp4/classes.mp4");
        video.get().findViewById(R.id.ivDownload).performClick();
        // The download is complete when the file reaches the served 2048 bytes and the progress
        // dialog has closed.
        idleUntil(() -> saved.length() == 2048 && !ShadowDialog.getLatestDialog().isShowing());
        video.get().findViewById(R.id.ivDownload).performClick();
        // The second tap finds the file already on storage and shows the notice dialog instead of
        // downloading again.
        assertEquals("Already downloaded!", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        video.pause();
        // currentLr throws checked exceptions, which the lambda cannot, so any failure is rethrown
        // as AssertionError. Unlike the audio test, this one waits for the position itself, since
        // nothing here signals that the report was sent.
        idleUntil(() -> {
            try {
                return "4".equals(currentLr().getJSONObject("lrUsage").getString("lastKnownPosition"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A fresh activity from the same intent must also find the downloaded file.
        VideoScreenActivity again = Robolectric.buildActivity(VideoScreenActivity.class, intent).setup().get();
        again.findViewById(R.id.ivDownload).performClick();
        assertEquals("Already downloaded!", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }

    @Test
    public void thePdfReaderShowsTheDownloadedPagesAndReportsThePage() throws Exception {
        // a file name with a space is asked for with the space percent-encoded
        rewrite("/api/lr/playLR", "collections.pdf", "collections guide.pdf");
        // Both replies carry the spaced name, so the reader downloads the file under that name
        // wherever it reads it from.
        rewrite("/api/lr/getCurrentLR", "collections.pdf", "collections guide.pdf");
        // The spaced path serves the same bytes as collections.pdf, so only the name differs.
        server.route("/content/collections guide.pdf", server.handler("/content/collections.pdf"));
        Intent intent = play(openContent(), "Collections guide");
        ActivityController<PdfReaderActivity> reader = Robolectric.buildActivity(PdfReaderActivity.class, intent).setup().visible();
        PDFView pdf = (PDFView) reader.get().findViewById(R.id.pdfView);
        // The view becomes visible once the downloaded file has loaded.
        idleUntil(() -> pdf.getVisibility() == View.VISIBLE);
        assertEquals(0, pdf.getCurrentPage());
        long now = SystemClock.uptimeMillis();
        // An upward swipe from y 400 to y 100 in 50 ms turns the page, from index 0 to index 1.
        pdf.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        pdf.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, pdf.getCurrentPage());
        reader.pause();
        idleUntil(() -> reader.get().isFinishing());
        // The reader is on page index 1 and reports "2", a one-based page number.
        assertEquals("2", currentLr().getJSONObject("lrUsage").getString("lastKnownPosition"));
    }

    @Test
    public void webAndScormResourcesLoadTheirPagesAndMoveOnToPeerFeedback() throws Exception {
        ContentActivity content = openContent();
        Intent web = play(content, "Language reference");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(server.baseUrl() + "/content/reference.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent scorm = play(content, "Hands-on course");
        ScormCoursesActivity course = Robolectric.buildActivity(ScormCoursesActivity.class, scorm).setup().get();
        // Lets the main looper run whatever builds the player URL before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf((WebView) course.findViewById(R.id.webView)).getLastLoadedUrl();
        // The SCORM player URL must carry a session and the usage oid of the resource now current.
        assertTrue(loaded, loaded.contains("/api/scormPlayer?session_id=")
                && loaded.contains("lrUsageOid=" + CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_OID)));
        // NEXT after the course leads to the peer feedback resource.
        course.findViewById(R.id.tvDoneForShare).performClick();
        Intent feedback = nextStarted(course);
        assertEquals(PeerfeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("Feedback from peers", currentLr().getJSONObject("learningResource").getString("lrName"));
    }

    @Test
    public void aPeerFeedbackResourceOpensTheFormOfEachPeer() throws Exception {
        Intent intent = play(openContent(), "Feedback from peers");
        assertEquals(PeerfeedbackActivity.class.getName(), intent.getComponent().getClassName());
        PeerfeedbackActivity screen = Robolectric.buildActivity(PeerfeedbackActivity.class, intent).setup().get();
        assertEquals("Feedback from peers", ((TextView) screen.findViewById(R.id.tvTitleForShare)).getText().toString());
        ListView peers = (ListView) screen.findViewById(R.id.peer_feedback_list);
        assertEquals(2, peers.getAdapter().getCount());
        // The second peer (index 1) is the one whose feedback oid is F4.
        peers.performItemClick(peers.getAdapter().getView(1, null, peers), 1, 1);
        Intent form = nextStarted(screen);
        assertEquals(ProvideFeedbackActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("F4", form.getStringExtra("learnerFeedbackOid"));
        // The form finds that peer's feedback on the server, and the reminder is counted on it.
        ProvideFeedbackActivity give = Robolectric.buildActivity(ProvideFeedbackActivity.class, form).setup().get();
        View reminder = give.findViewById(R.id.btnSendReminder);
        // The reminder button only appears once the form has loaded that peer's feedback.
        idleUntil(() -> reminder.getVisibility() == View.VISIBLE);
        reminder.performClick();
        // The reminder is checked where the server stores it, on feedback F4.
        idleUntil(() -> PeopleApi.of(server).feedback("F4").optInt("reminders") == 1);
        // The last resource: NEXT says the program is complete instead of asking for more.
        screen.findViewById(R.id.tvDoneForShare).performClick();
        // A dialog is shown rather than another screen being started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
