package com.renletia.nes.community.interfaces;

/**
 * Interface to notify that a particular question is deleted.
 */
public interface DeletCallback {
    /**
     * To notify a particular question is deleted.
     * @param position : current position of question
     */
    void QuestionDeleted(int position);

}
