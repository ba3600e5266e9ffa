/*
 * Tests the community home's question lists and the question screens, with the server holding
 * three seeded questions, one of them (CALENDAR) the signed-in learner's. The tests cover six tabs
 * each ordering the questions differently, and asking, which refuses empty text and text without a
 * closing "?". They also cover answering with edit and delete, liking and following, which fill
 * the following tab, and deleting the learner's own questions one after another. Server state is
 * read from CommunityApi to check what each action stored.
 */
package com.renletia.nes.community;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.MainActivity;
import com.renletia.nes.community.ui.activities.Answers_Activity;
import com.renletia.nes.community.ui.activities.AskQuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platformserver.CommunityApi;

/** The community home's question lists, asking, answering, liking, following, deleting. */
public class QuestionsTest extends CommunityTestBase {

    /**
     * Seeded question texts; rows are found by exact text, so these must match the server's data.
     */
    private static final String JAVA = "How do I prepare for the Java assessment?";
    private static final String DATA = "Which skills does a data analyst need?";
    private static final String CALENDAR = "Where can I find the course calendar?";

    @Test
    public void eachQuestionListFillsInItsOwnOrder() {
        MainActivity host = home();
        int pager = R.id.viewpager_community;
        // Tab 1 holds only the learner's question, and tab 2, the following list, starts empty, so
        // the test checks its empty-state label instead of rows.
        assertEquals(asList(CALENDAR, DATA, JAVA), texts(showTab(host, pager, 0, R.id.recyclerview_questions), R.id.com_question));
        assertEquals(asList(CALENDAR), texts(showTab(host, pager, 1, R.id.recyclerview_questions), R.id.com_question));
        showTab(host, pager, 2, R.id.recyclerview_questions);
        assertEquals(View.VISIBLE, page(host, pager, 2).getView().findViewById(R.id.tvNoDataFound).getVisibility());
        assertEquals(asList(JAVA, DATA, CALENDAR), texts(showTab(host, pager, 3, R.id.recyclerview_questions), R.id.com_question));
        assertEquals(asList(DATA, JAVA, CALENDAR), texts(showTab(host, pager, 4, R.id.recyclerview_questions), R.id.com_question));
        assertEquals(asList(DATA, CALENDAR, JAVA), texts(showTab(host, pager, 5, R.id.recyclerview_questions), R.id.com_question));
    }

    @Test
    public void askedQuestionAppearsInAllAndMineButEmptyOrUnfinishedOnesAreRefused() {
        AskQuestionActivity ask = start(AskQuestionActivity.class, new Intent());
        int before = community.questions.size();
        // Records the dialog already on screen, so an empty submit can be shown to open no new
        // one.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.submit_ask_question));
        // An empty question opens no confirmation dialog, and the latest dialog stays the recorded
        // one.
        assertEquals(shown, ShadowDialog.getLatestDialog());
        ((EditText) ask.findViewById(R.id.edit_ask_question)).setText("How do I join a learning circle");
        // Text not ending in "?" is refused with a toast, and the server's question count stays
        // unchanged.
        click(ask.findViewById(R.id.submit_ask_question));
        idleUntil(() -> "please end your question with ?".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, community.questions.size());

        ((EditText) ask.findViewById(R.id.edit_ask_question)).setText("How do I join a learning circle?");
        click(ask.findViewById(R.id.submit_ask_question));
        // A valid question first shows a confirmation dialog; only confirming it sends the
        // question.
        confirm();
        idleUntil(() -> "question submitted successfully !!".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity host = home();
        // The new question tops the all list and sits above CALENDAR in the learner's list.
        assertEquals("How do I join a learning circle?", texts(showTab(host, R.id.viewpager_community, 0, R.id.recyclerview_questions), R.id.com_question).get(0));
        assertEquals(asList("How do I join a learning circle?", CALENDAR),
                texts(showTab(host, R.id.viewpager_community, 1, R.id.recyclerview_questions), R.id.com_question));
    }

    @Test
    public void answerIsPostedEditedAndDeleted() {
        // The question at index 1 is DATA, which has one seeded answer; its qid is passed as a
        // string extra.
        String qid = String.valueOf(community.questions.get(1).qid);
        Answers_Activity answers = start(Answers_Activity.class, new Intent().putExtra("questionId", qid));
        RecyclerView list = (RecyclerView) answers.findViewById(R.id.rvAnswers);
        TextView count = (TextView) answers.findViewById(R.id.tvAnswersCount);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(DATA, ((TextView) answers.findViewById(R.id.tvQuestion)).getText().toString());

        // An empty answer is refused at once with a toast, with no waiting, since no server call
        // is awaited.
        answers.findViewById(R.id.tvSubmitAnswer).performClick();
        assertEquals("Please write your answer", ShadowToast.getTextOfLatestToast());
        EditText field = (EditText) answers.findViewById(R.id.etAnswer);
        field.setText("Practise SQL every day.");
        answers.findViewById(R.id.tvSubmitAnswer).performClick();
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Answers(2)", count.getText().toString());
        View mine = row(list, R.id.text_answer, "Practise SQL every day.");
        // Edit controls show only on the learner's own answer; the seeded answer's stay hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.edit_answer).getVisibility());
        assertEquals(View.GONE, row(list, R.id.text_answer, "SQL, statistics and a reporting tool.").findViewById(R.id.edit_answer).getVisibility());

        // Edit copies the answer back into the field, so the next submit changes that answer
        // instead of adding a row.
        mine.findViewById(R.id.answer_edit).performClick();
        assertEquals("Practise SQL every day.", field.getText().toString());
        field.setText("Practise SQL and statistics every day.");
        answers.findViewById(R.id.tvSubmitAnswer).performClick();
        idleUntil(() -> texts(list, R.id.text_answer).contains("Practise SQL and statistics every day."));
        // The server changed the answer at index 1 in place, keeping two answers.
        assertEquals("Practise SQL and statistics every day.", community.questions.get(1).answers.get(1).text);

        row(list, R.id.text_answer, "Practise SQL and statistics every day.").findViewById(R.id.answer_delete).performClick();
        confirm();
        // The label uses the singular for one answer, "Answer(1)", against "Answers(2)" for two.
        idleUntil(() -> "Answer(1)".equals(count.getText().toString()));
        assertEquals(1, community.questions.get(1).answers.size());
        assertEquals(asList("SQL, statistics and a reporting tool."), texts(list, R.id.text_answer));
    }

    @Test
    public void likeAndFollowChangeTheCountsAndTheFollowingList() {
        MainActivity host = home();
        RecyclerView all = showTab(host, R.id.viewpager_community, 0, R.id.recyclerview_questions);
        // JAVA already has one like, so the learner's like reads "Liked(2)"; following starts from
        // none, so it reads "Following(1)".
        row(all, R.id.com_question, JAVA).findViewById(R.id.com_likes_count).performClick();
        idleUntil(() -> ((TextView) row(all, R.id.com_question, JAVA).findViewById(R.id.com_likes_count)).getText().toString().equals("Liked(2)"));
        row(all, R.id.com_question, JAVA).findViewById(R.id.com_following_count).performClick();
        idleUntil(() -> ((TextView) row(all, R.id.com_question, JAVA).findViewById(R.id.com_following_count)).getText().toString().equals("Following(1)"));
        // JAVA is question index 0, and both sets now hold the learner's id "1".
        assertTrue(community.questions.get(0).likes.contains("1") && community.questions.get(0).followers.contains("1"));

        // The following tab, empty before, now lists the followed question.
        assertEquals(asList(JAVA), texts(showTab(host, R.id.viewpager_community, 2, R.id.recyclerview_questions), R.id.com_question));
    }

    @Test
    public void onlyMyQuestionsCanBeDeletedAndASecondDeleteTakesItsOwnRow() {
        // In seconds, the unit the seeded question timestamps use.
        long now = System.currentTimeMillis() / 1000;
        mine("Who reviews the capstone projects?", now - 500);
        mine("Is there a Kotlin track planned?", now - 100);
        MainActivity host = home();
        RecyclerView all = showTab(host, R.id.viewpager_community, 0, R.id.recyclerview_questions);
        // The delete icon is hidden on a question the learner did not ask.
        assertEquals(View.GONE, row(all, R.id.com_question, JAVA).findViewById(R.id.ivDeleteAllQues).getVisibility());

        RecyclerView mine = showTab(host, R.id.viewpager_community, 1, R.id.recyclerview_questions);
        // Newest first; each pass finds its row by text anew, so the second delete hits its own
        // question rather than a stale position, and resetting the toast makes each wait see its
        // own confirmation.
        for (String top : asList("Is there a Kotlin track planned?", "Who reviews the capstone projects?")) {
            ShadowToast.reset();
            row(mine, R.id.com_question, top).findViewById(R.id.ivDeleteAllQues).performClick();
            confirm();
            idleUntil(() -> "Question deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        }
        java.util.List<String> held = new java.util.ArrayList<>();
        community.questions.forEach(q -> held.add(q.text));
        // Both added questions are gone from the server, and the seeded three remain in their
        // order.
        assertEquals(asList(JAVA, DATA, CALENDAR), held);
        // The list refreshes after the server's answers, leaving only the seeded question of the
        // learner.
        idleUntil(() -> texts(mine, R.id.com_question).equals(asList(CALENDAR)));
    }

    /** A question of the signed-in learner (U1), asked at the given time in seconds. */
    private void mine(String text, long timestamp) {
        // The qid is 900 plus the current count, so with three seeded questions the two added ones
        // get 903 and then 904.
        CommunityApi.Question q = new CommunityApi.Question();
        q.qid = 900 + community.questions.size();
        // An lid of "1" makes the question the signed-in learner's, so it shows in their tab with
        // a delete icon.
        q.lid = "1";
        q.text = text;
        q.timestamp = timestamp;
        community.questions.add(q);
    }
}
