/*
 * Carries knowledge-bytes records converted to and from JSON with Gson, and keeps one shared
 * instance that callers read with getInstance() and replace with setInstance(). getObjectFromJSON
 * builds a fresh object from a message without storing it, so a caller that wants the result
 * shared must pass it to setInstance. getJSONString writes the non-static fields back out,
 * including the nested knowledgeBytesList of further records.
 */
package com.renletia.nes.SkillingDetails.data;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeBytesVO {

    /**
     * Gson skips static fields by default, so this shared instance never appears in the JSON that
     * getJSONString produces.
     */
    public static KnowledgeBytesVO mInstance = new KnowledgeBytesVO();

    private List<KnowledgeBytesVO> knowledgeBytesList = new ArrayList<>();
    private int knowledgeBytesOID;
        private String tenantOID;
        private int createdBy;
        private String knowledgeType;
        private String entityType;
        private String entityOID;
        private String entityName;
        private ArrayList<String> knowledgeBytesText = new ArrayList<>();

    /**
     * Private, but Gson can still call a no-argument constructor reflectively, so the empty-list
     * initialisers survive when a key is missing from the JSON.
     */
    private KnowledgeBytesVO() {

    }

    public static KnowledgeBytesVO getInstance() {
        return mInstance;
    }

    public static KnowledgeBytesVO getObjectFromJSON(String message) {

        return new Gson().fromJson(message, KnowledgeBytesVO.class);
    }

    public static void setInstance(KnowledgeBytesVO mInstance) {
        KnowledgeBytesVO.mInstance = mInstance;
    }

    public String getEntityName() {

        return entityName;
    }

    public String getJSONString() {
        return new Gson().toJson(this);
    }

    public List<KnowledgeBytesVO> getKnowledgeBytesList() {
        return knowledgeBytesList;
    }

    public int getKnowledgeBytesOID() {
        return knowledgeBytesOID;
    }

    public ArrayList<String> getKnowledgeBytesText() {
        return knowledgeBytesText;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setKnowledgeBytesList(List<KnowledgeBytesVO> knowledgeBytesList) {
        this.knowledgeBytesList = knowledgeBytesList;
    }

    public void setKnowledgeBytesOID(int knowledgeBytesOID) {
        this.knowledgeBytesOID = knowledgeBytesOID;
    }

    public void setKnowledgeBytesText(ArrayList<String> knowledgeBytesText) {
        this.knowledgeBytesText = knowledgeBytesText;
    }
}
