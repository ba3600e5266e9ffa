/*
 * Takes a learner through the note lifecycle. The hub's drawer opens the note list, and
 * AddMyNoteActivity sends a note when it pauses. The list reloads on pause then resume.
 * EditMyNoteActivity sends its change on pause, and the reopened editor deletes through
 * tvDoneForShare plus a confirm. Writing an empty note first and then a real one must leave
 * exactly one note in the list.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.renletia.nes.MyNotes.activities.AddMyNoteActivity;
import com.renletia.nes.MyNotes.activities.EditMyNoteActivity;
import com.renletia.nes.MyNotes.activities.MyNoteDetailsActivity;
import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.utility.CustomProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyNotesTest extends ExtrasTestBase {

    /** Writes a note on AddMyNoteActivity, which sends it when the screen pauses. */
    private void write(String title, String text) {
        // The controller is kept so the test can drive the lifecycle past the pause that sends the
        // note.
        ActivityController<AddMyNoteActivity> add = open(AddMyNoteActivity.class, new Intent(context(), AddMyNoteActivity.class));
        ((EditText) add.get().findViewById(R.id.etTitleAddNote)).setText(title);
        ((EditText) add.get().findViewById(R.id.etAddNote)).setText(text);
        // Pausing sends the note; stop and destroy finish the screen so it does not linger into
        // the next step.
        add.pause().stop().destroy();
    }

    @Test
    public void addEditAndDeleteAMyNote_emptyNoteIsNotSent() throws Exception {
        signInLearner();
        // The hub's drawer opens it.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("Master Calendar", "Master Calendar")).setup().get();
        // The drawer item starts the list screen; next() asserts its class and builds it from that
        // intent.
        hub.findViewById(R.id.tvMyNotes).performClick();
        ActivityController<MyNoteDetailsActivity> list = next(hub, MyNoteDetailsActivity.class);
        RecyclerView notes = (RecyclerView) list.get().findViewById(R.id.rvNotes);
        View empty = list.get().findViewById(R.id.tvNoNotesFound);
        // With no notes yet, the empty placeholder shows.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        // Both fields empty; the count of 1 checked below shows this note was never stored.
        write("", "");
        write("Reading list", "Clean Code");
        // Pause then resume makes the list fetch the notes again.
        list.pause().resume();
        idleUntil(() -> count(notes) == 1);
        assertEquals("Reading list", text(row(notes, 0), R.id.tvNotesTitle));

        row(notes, 0).findViewById(R.id.cvNotesItem).performClick();
        ActivityController<EditMyNoteActivity> edit = next(list.get(), EditMyNoteActivity.class);
        ((EditText) edit.get().findViewById(R.id.etAddNote)).setText("Clean Code, Refactoring");
        // Pausing sends the update.
        edit.pause();
        // The update shows the progress dialog until the server has answered.
        idleUntil(() -> !CustomProgressDialog.getInstance().isDialogShowing());
        edit.stop().destroy();

        View progress = list.get().findViewById(R.id.llProgressBarContainer);
        // Marks the progress view visible by hand, so its return to GONE shows that the reload
        // after resume has finished.
        progress.setVisibility(View.VISIBLE);
        list.pause().resume();
        idleUntil(() -> progress.getVisibility() == View.GONE);
        row(notes, 0).findViewById(R.id.cvNotesItem).performClick();
        // The reopened editor shows the server's copy, which proves the update was stored.
        EditMyNoteActivity reopened = next(list.get(), EditMyNoteActivity.class).get();
        assertEquals("Clean Code, Refactoring", text(reopened, R.id.etAddNote));
        reopened.findViewById(R.id.tvDoneForShare).performClick();
        // Confirms the delete prompt that tvDoneForShare raises; the editor then finishes.
        confirm();
        idleUntil(reopened::isFinishing);

        list.pause().resume();
        // After the delete the list is empty again and the placeholder returns.
        idleUntil(() -> count(notes) == 0 && empty.getVisibility() == View.VISIBLE);
    }
}
