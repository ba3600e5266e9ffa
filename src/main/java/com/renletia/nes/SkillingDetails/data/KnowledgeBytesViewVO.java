/*
 * Pairs one entity name with a single knowledge-bytes text, whereas KnowledgeBytesVO holds a list
 * of such texts per entity.
 */
package com.renletia.nes.SkillingDetails.data;

public class KnowledgeBytesViewVO {

    private String entityName;
    private String knowledgeBytesText;

    /**
     * Stores both values as given; neither is checked for null.
     */
    public KnowledgeBytesViewVO(String entityName, String knowledgeBytesText) {
        this.entityName = entityName;
        this.knowledgeBytesText = knowledgeBytesText;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getKnowledgeBytesText() {
        return knowledgeBytesText;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setKnowledgeBytesText(String knowledgeBytesText) {
        this.knowledgeBytesText = knowledgeBytesText;
    }
}
