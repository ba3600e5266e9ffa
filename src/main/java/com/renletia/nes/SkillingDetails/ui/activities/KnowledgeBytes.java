/*
 * Shows the knowledge bytes held by the KnowledgeBytesVO singleton as a flat vertical list. Each
 * entry's texts are expanded into one row per text, and each row is paired with that entry's
 * entity name before the rows go to KnowledgeAdapter. When no rows result, a warning dialog is
 * shown instead and the RecyclerView gets no adapter.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.KnowledgeBytesVO;
import com.renletia.nes.SkillingDetails.data.KnowledgeBytesViewVO;
import com.renletia.nes.SkillingDetails.ui.adaptors.KnowledgeAdapter;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.utility.ToolbarUtility;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeBytes extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.knowledge_bytes)
    RecyclerView knowledgeBytesRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_bytes);
        ButterKnife.bind(this);
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.knowledge_bytes), R.color.credits_color);
        KnowledgeBytesVO knowledgeBytesVOinstance = KnowledgeBytesVO.getInstance();
        List<KnowledgeBytesViewVO> knowledgeBytesViewVOList = new ArrayList<>();
        // For example, entry A with texts t1 and t2 and entry B with t3 give three rows in order:
        // (A, t1), (A, t2), (B, t3). An entry with no texts adds no rows.
        for(KnowledgeBytesVO knowledgeBytesVO : knowledgeBytesVOinstance.getKnowledgeBytesList() ){
            for( String knowledgeBytesText : knowledgeBytesVO.getKnowledgeBytesText()){
                knowledgeBytesViewVOList.add(new KnowledgeBytesViewVO(knowledgeBytesVO.getEntityName(), knowledgeBytesText));
            }
        }
        // The list is empty both when there are no entries and when every entry has no texts.
        if(knowledgeBytesViewVOList.size() > 0){
            // The adapter and layout manager receive the application context rather than this
            // activity.
            KnowledgeAdapter knowledgeAdapter = new KnowledgeAdapter(knowledgeBytesViewVOList, getApplicationContext());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            knowledgeBytesRecycleView.setLayoutManager(mLayoutManager);
            knowledgeBytesRecycleView.setItemAnimator(new DefaultItemAnimator());
            knowledgeBytesRecycleView.setAdapter(knowledgeAdapter);
        }else{
            // Confirming only dismisses the dialog, and the activity stays open with an empty
            // list.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("No knowledge bytes available")
                    .setContentText("Please try later")
                    .setConfirmText("OK")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }
}
