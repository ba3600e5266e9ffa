/*
 * Tests the post-resource screen as the signed-in learner, with storage read permission granted. A
 * resource is either a typed link or a file returned by a chooser; the screen then asks
 * AddDescriptionActivity for a description, and posting stores one JSON record on the server.
 * describe plays the description screen and hands its result back, and postAndWait submits and
 * waits for the success toast. The tests then read the stored record and, for a file, the uploaded
 * bytes.
 */
package com.renletia.nes.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.community.ui.activities.AddDescriptionActivity;
import com.renletia.nes.community.ui.activities.PostResourceActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import platformserver.CommunityApi;
import platformserver.PlatformServer;

/** Posting a resource (a link or an uploaded file, with a description). */
public class ResourcesTest extends AppTestBase {

    private CommunityApi community;
    private PostResourceActivity post;

    @Before
    public void openPostResource() throws Exception {
        community = CommunityApi.of(server);
        signInLearner();
        // Granted before the screen is built, so any permission check it makes while picking a
        // file passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        post = Robolectric.buildActivity(PostResourceActivity.class).setup().get();
    }

    /** Gives the resource a description on AddDescriptionActivity and hands it back to the screen. */
    private void describe(String description) {
        // Takes the description request the post screen has already made and builds the
        // description screen from that request's intent.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        AddDescriptionActivity add = Robolectric.buildActivity(AddDescriptionActivity.class, asked.intent).setup().get();
        ((EditText) add.findViewById(R.id.etForDescription)).setText(description);
        add.findViewById(R.id.btnAddDescription).performClick();
        // Lets the description screen finish setting its result before that result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the result back to the post screen explicitly, matched by the original request
        // intent.
        shadowOf(post).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    private void postAndWait() {
        post.findViewById(R.id.btnUploadResource).performClick();
        idleUntil(() -> "Resource added successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linkWithADescriptionIsStoredAndAnInvalidOneRefused() throws Exception {
        EditText url = (EditText) post.findViewById(R.id.etURLForUpload);
        url.setText("not a link");
        // An invalid link shows an end-side compound drawable (index 2) as its error mark; a valid
        // one clears it.
        assertNotNull(url.getCompoundDrawables()[2]);

        // Serves the path the link names with a small HTML page, so a request for that link gets a
        // 200 reply.
        server.route("/java-guide", call -> new PlatformServer.Reply(200, "text/html", "<html>Java guide</html>".getBytes(StandardCharsets.UTF_8)));
        url.setText("guide.example/java-guide");
        assertNull(url.getCompoundDrawables()[2]);
        // After a valid link the screen opens the description screen by itself, so the test waits
        // for that request.
        idleUntil(() -> shadowOf(post).peekNextStartedActivityForResult() != null);
        describe("A short guide to the Java basics");
        postAndWait();

        JSONObject stored = community.resources.get(0);
        assertEquals("Link: http://guide.example/java-guide", stored.getString("resourceName"));
        assertEquals("http://guide.example/java-guide", stored.getString("resourceURL"));
        assertEquals("URL", stored.getString("resourceType"));
        assertEquals("A short guide to the Java basics", stored.getString("description"));
        assertEquals("1", stored.getString("postedBy"));
    }

    @Test
    public void uploadedFileWithADescriptionIsStored() throws Exception {
        File file = File.createTempFile("notes", ".pdf");
        // Written as ISO-8859-1 so each character is one byte, and the same charset reads them
        // back in the final comparison.
        Files.write(file.toPath(), "%PDF-1.4 course notes".getBytes(StandardCharsets.ISO_8859_1));
        post.findViewById(R.id.tvUploadResource).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(post).getNextStartedActivityForResult();
        // Delivers the temp file to the post screen as the chooser's result, as a file URI.
        shadowOf(post).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(() -> shadowOf(post).peekNextStartedActivityForResult() != null);
        describe("My notes of the course");
        postAndWait();

        JSONObject stored = community.resources.get(0);
        assertEquals(file.getName(), stored.getString("resourceName"));
        assertEquals("PDF", stored.getString("resourceType"));
        assertEquals("My notes of the course", stored.getString("description"));
        // The path of the stored URL is the key under which the server kept the uploaded bytes.
        String path = Uri.parse(stored.getString("resourceURL")).getPath();
        assertEquals("%PDF-1.4 course notes", new String(community.uploads.get(path), StandardCharsets.ISO_8859_1));
    }
}
