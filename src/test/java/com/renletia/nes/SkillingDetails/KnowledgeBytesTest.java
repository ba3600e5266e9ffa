/*
 * Loads a program's knowledge bytes through the SkillingDetailManager singleton, which fills the
 * KnowledgeBytesVO singleton. The KnowledgeBytes screen then lists what that singleton holds. The
 * test first checks the single byte of the first stored program, text and entity both. It then
 * loads a template with no bytes and expects the screen to show a warning dialog instead of a
 * list.
 */
package com.renletia.nes.SkillingDetails;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.KnowledgeBytesVO;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.SkillingDetails.ui.activities.KnowledgeBytes;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class KnowledgeBytesTest extends ExtrasTestBase {

    /** Loads the program's knowledge bytes as Fragment_Skillingdetail_Home does when it opens. */
    private void load(String templateOID) {
        // The request input is taken after this static is set, so it names this template.
        CourseAdapter.templateOID = templateOID;
        // The callbacks do nothing; the test watches KnowledgeBytesVO to learn when loading is
        // done.
        SkillingDetailManager.getInstance().initialize(new VolleyCallbackInterface() {
            @Override
            public void successCallBack(String message, String tag) {
            }

            @Override
            public void errorCallBack(String message, boolean flag, String tag) {
            }
        }, context());
        SkillingDetailManager.getInstance().getknowledgeBytes(SkillingDetailManager.getInstance().getKnowledgeBytesInput());
    }

    @Test
    public void listsTheProgramsKnowledgeBytes_noneShowsAWarning() throws Exception {
        signInLearner();
        JSONObject program = server.store.programs.get(0);
        load(program.getString("templateOID"));
        // (another test's program may have left its knowledge bytes behind)
        idleUntil(() -> KnowledgeBytesVO.getInstance().getKnowledgeBytesList().size() == 1 && program.optString("projectTitle")
                .equals(KnowledgeBytesVO.getInstance().getKnowledgeBytesList().get(0).getEntityName()));
        // Opened only after the singleton holds the right entry, since the screen lists whatever
        // is stored when it is built.
        KnowledgeBytes screen = open(KnowledgeBytes.class, new Intent(context(), KnowledgeBytes.class)).get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.knowledge_bytes);
        assertEquals(1, count(list));
        // The expected text is built from the program's own skillName field.
        assertEquals(program.getString("skillName") + " is learnt by practice.", text(row(list, 0), R.id.tvKnowledgeBytesText));
        assertEquals(program.getString("projectTitle"), text(row(list, 0), R.id.tvKnowledgeBytesEntity));

        // A template the test expects to have no knowledge bytes, so the stored list empties.
        load("999");
        idleUntil(() -> KnowledgeBytesVO.getInstance().getKnowledgeBytesList().isEmpty());
        // Only the dialog shown on creation is checked, so the controller is not kept.
        open(KnowledgeBytes.class, new Intent(context(), KnowledgeBytes.class));
        assertEquals("No knowledge bytes available", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }
}
