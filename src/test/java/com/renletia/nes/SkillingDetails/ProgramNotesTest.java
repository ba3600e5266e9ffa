/*
 * Takes a program's notes through the notes list, add and edit screens. A blank add and an
 * untitled add leave no note, a titled note is saved when its add screen is left, an edit is saved
 * when its screen pauses, and a note is deleted after confirmation. The updateNotes route is
 * wrapped to count its calls, so the test can check that reopening a note and leaving it unchanged
 * sends no update. After each change the list screen is paused and resumed, and the waits rely on
 * it then showing the new state.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.SkillingDetails.notes.activities.AddNoteActivity;
import com.renletia.nes.SkillingDetails.notes.activities.EditNoteActivity;
import com.renletia.nes.SkillingDetails.notes.activities.NoteDetailsActivity;
import com.renletia.nes.utility.CustomProgressDialog;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

public class ProgramNotesTest extends ExtrasTestBase {

    @Test
    public void addEditAndDeleteANote_emptyNoteIsDropped() throws Exception {
        signInLearner();
        AtomicInteger updates = new AtomicInteger();
        PlatformServer.Handler update = server.handler("/api/notes/updateNotes");
        // Wraps the existing handler, so each updateNotes call is counted and still answered as
        // before.
        server.route("/api/notes/updateNotes", call -> {
            updates.incrementAndGet();
            return update.handle(call);
        });
        // As Fragment_Skillingdetail_Home's notes menu opens it.
        ActivityController<NoteDetailsActivity> list = open(NoteDetailsActivity.class, new Intent(context(), NoteDetailsActivity.class)
                .putExtra("getCurrentLR", "901").putExtra("title", "Java Fundamentals")
                .putExtra(SkillingHome.KEY_TAMPLATE_OID, "101"));
        View empty = list.get().findViewById(R.id.tvNoNotesFound);
        // The program starts with no notes, so the empty-state text is awaited before the first
        // add.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        list.get().findViewById(R.id.tvDoneForShare).performClick();
        AddNoteActivity blank = next(list.get(), AddNoteActivity.class).get();
        // Leaving the add screen with nothing typed just closes it.
        tapBackArrow((Toolbar) blank.findViewById(R.id.toolbar));
        assertTrue(blank.isFinishing());

        // a note without a title stays on its screen when the app is left, and goes on the way back
        tap(list.get().findViewById(R.id.tvDoneForShare));
        ActivityController<AddNoteActivity> untitled = next(list.get(), AddNoteActivity.class);
        ((EditText) untitled.get().findViewById(R.id.etAddNote)).setText("Classes hold state");
        // Pausing, as when the user leaves the app, must keep the untitled note's screen open.
        untitled.pause();
        assertFalse(untitled.get().isFinishing());
        untitled.resume();
        tapBackArrow((Toolbar) untitled.get().findViewById(R.id.toolbar));
        assertTrue(untitled.get().isFinishing());

        tap(list.get().findViewById(R.id.tvDoneForShare));
        AddNoteActivity add = next(list.get(), AddNoteActivity.class).get();
        ((EditText) add.findViewById(R.id.etTitleAddNote)).setText("Week 1");
        ((EditText) add.findViewById(R.id.etAddNote)).setText("Classes hold state");
        tapBackArrow((Toolbar) add.findViewById(R.id.toolbar));
        idleUntil(add::isFinishing);

        RecyclerView notes = (RecyclerView) list.get().findViewById(R.id.rvNotes);
        list.pause().resume();
        // A single row titled Week 1 is expected, so the blank and untitled attempts left no note.
        idleUntil(() -> count(notes) == 1);
        assertEquals("Week 1", text(row(notes, 0), R.id.tvNotesTitle));
        row(notes, 0).findViewById(R.id.cvNotesItem).performClick();
        ActivityController<EditNoteActivity> edit = next(list.get(), EditNoteActivity.class);
        EditText text = (EditText) edit.get().findViewById(R.id.etAddNote);
        assertEquals("Classes hold state", text.getText().toString());
        text.setText("Classes hold state and behaviour");
        // The edit is sent when the screen pauses, and the progress dialog closing marks that
        // request as done.
        edit.pause();
        idleUntil(() -> !CustomProgressDialog.getInstance().isDialogShowing());
        edit.stop().destroy();

        View progress = list.get().findViewById(R.id.llProgressBarContainer);
        list.pause().resume();
        // The list's own loading indicator must hide first, so the row clicked next holds the
        // refetched note.
        idleUntil(() -> progress.getVisibility() == View.GONE);
        row(notes, 0).findViewById(R.id.cvNotesItem).performClick();
        ActivityController<EditNoteActivity> reopenedScreen = next(list.get(), EditNoteActivity.class);
        EditNoteActivity reopened = reopenedScreen.get();
        assertEquals("Classes hold state and behaviour", text(reopened, R.id.etAddNote));
        // left without an edit, the note is not sent again
        reopenedScreen.pause().resume();
        // With every request answered, the one counted update is the edit's. Neither the add nor
        // this unchanged reopening sent one.
        idleUntil(AppTestBase::requestsDone);
        assertEquals(1, updates.get());
        reopened.findViewById(R.id.tvDoneForShare).performClick();
        // Deleting asks for confirmation before the screen closes.
        confirm();
        idleUntil(reopened::isFinishing);

        list.pause().resume();
        // After the delete the refetched list is empty and the empty-state text is back.
        idleUntil(() -> count(notes) == 0 && empty.getVisibility() == View.VISIBLE);
    }
}
