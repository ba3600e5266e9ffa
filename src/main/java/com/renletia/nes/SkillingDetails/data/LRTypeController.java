/*
 * Opens the screen that matches the current learning resource's subtype, read from CurrentLR, and
 * can finish the calling activity afterwards. One instance is shared: getInstance() creates it on
 * the first call and refreshes its context, title, finish flag and subtype on each later call. In
 * both cases it immediately calls selectNextLR, so every getInstance() call launches something and
 * CurrentLR must be filled first. Document-like subtypes go through getFileExtention, which picks
 * a viewer from the URL's extension, and subtypes matching no case launch nothing and leave the
 * caller open.
 */
package com.renletia.nes.SkillingDetails.data;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.renletia.nes.LearnerFeedback.activities.PeerfeedbackActivity;
import com.renletia.nes.LearnerFeedback.activities.ProvideFeedbackActivity;
import com.renletia.nes.SkillingDetails.audio_player.AudioPlayerActivity;
import com.renletia.nes.SkillingDetails.pdf_reader.PdfReaderActivity;
import com.renletia.nes.SkillingDetails.ui.activities.AssessmentActivity;
import com.renletia.nes.SkillingDetails.video_player.ScormCoursesActivity;
import com.renletia.nes.SkillingDetails.video_player.VideoScreenActivity;
import com.renletia.nes.SkillingDetails.web_view.WebViewActivity;

public class LRTypeController {

    /**
     * The string switches compare against these values case-sensitively; only some of them have a
     * case in selectNextLR.
     */
    public static final String CLASSROOM = "CLASSROOM", VIDEO = "VIDEO",
            YOUTUBE = "YOUTUBE", AUDIO = "AUDIO", MULTIMEDIA = "MULTIMEDIA", BLOG = "BLOG",
            DISCUSSIONFORUM = "DISCUSSIONFORUM", PROJECT = "PROJECT", BRAINSTORMING = "BRAINSTORMING", ASSESSMENT = "ASSESSMENT",
            COACHFEEDBACK = "COACHFEEDBACK", MANAGERFEEDBACK = "MANAGERFEEDBACK", PEERFEEDBACK = "PEERFEEDBACK",
            URL = "URL", JS = "JS", OFFICEDOC = "OFFICEDOC", EXTEVENT="EXTEVENT", SCORMSCO="SCORMSCO", UNKNOWN="UNKNOWN",
            SCORMASSET = "SCORMASSET", HTML = "HTML",
            DOC = "DOC", PDF = "PDF", PPT = "PPT", XLS = "XLS", ONLINETEST = "ONLINETEST", FB = "FB";

    private AppCompatActivity mContext;

    /**
     * Before each refresh, mPrevLrType receives the old value of mNextLrType, so it holds the
     * subtype handled by the preceding call.
     */
    private String mNextLrType = "";
    private String mTitle = "";
    private String mPrevLrType = "";

    /**
     * When true, each branch that checks it closes mContext after starting the new activity, which
     * removes the caller from the back stack.
     */
    private boolean mFinishActivity = false;
    /**
     * Sent to PdfReaderActivity as the "isScormPdf" extra.
     */
    private boolean mIsScormPdf = false;

    private static LRTypeController mInstance;

    /**
     * Creates the singleton and opens the current LR.
     */
    private LRTypeController(AppCompatActivity context, boolean finishActivity, String title) {

        mContext = context;

        // At construction mNextLrType still holds its initial "", so mPrevLrType also starts as
        // "".
        mPrevLrType = mNextLrType;
        // A null subtype would reach the String switch in selectNextLR, which throws
        // NullPointerException on null, so CurrentLR must hold KEY_LR_SUBTYPE.
        mNextLrType = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_SUBTYPE);
        mTitle = title;
        mFinishActivity = finishActivity;

        selectNextLR();
    }

    /**
     * Takes the text after the last '.'; for example, "notes.v2.pptx" gives "pptx" and opens
     * WebViewActivity. A URL with no '.' yields the whole URL, because lastIndexOf returns -1 and
     * substring then starts at 0, and that string matches no case. Matching is case-sensitive, so
     * an upper-case "PDF" extension opens nothing.
     */
    private void getFileExtention(String url) {

        String extention = "";
        if (!"".equals(url)) {
            extention = url.substring(url.lastIndexOf(".") + 1, url.length());
        }

        switch (extention) {
            case "pdf":
                mContext.startActivity(new Intent(mContext, PdfReaderActivity.class)
                        .putExtra("isScormPdf", mIsScormPdf));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case "ppt":
            case "pptx":
                mContext.startActivity(new Intent(mContext, WebViewActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case "html":
                mContext.startActivity(new Intent(mContext, WebViewActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case "doc":
            case "docx":
                mContext.startActivity(new Intent(mContext, WebViewActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            // The JS and UNKNOWN cases compare against the upper-case constants, so they match
            // only an extension spelled exactly "JS" or "UNKNOWN"; JS finishes the caller without
            // launching anything.
            case JS:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case "xls":
            case "xlsx":
                mContext.startActivity(new Intent(mContext, WebViewActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case UNKNOWN:
                break;

            // Hands the raw URL to the system through ACTION_VIEW, and does not finish the caller
            // even when mFinishActivity is true.
            case "png":
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
                break;

            case "mp4":
                mContext.startActivity(new Intent(mContext, VideoScreenActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case "mp3":
                mContext.startActivity(new Intent(mContext, AudioPlayerActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;
        }
    }

    /**
     * Returns instance of this singleton class, opening the current LR.
     */
    public static LRTypeController getInstance(AppCompatActivity context, boolean finishActivity, String title) {

        // The first call builds the instance, which runs selectNextLR from the constructor; later
        // calls reuse it.
        if(mInstance==null){
            mInstance = new LRTypeController(context, finishActivity, title);
        } else {

            mInstance.mContext = context;
            // The previous subtype must be copied before mNextLrType is overwritten, or both would
            // end up holding the new value.
            mInstance.mPrevLrType = mInstance.mNextLrType;
            mInstance.mNextLrType = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_SUBTYPE);
            mInstance.mTitle = title;
            mInstance.mFinishActivity = finishActivity;

            mInstance.selectNextLR();
        }

        return mInstance;
    }

    /**
     * Only AUDIO launches an activity; the other listed cases just finish the caller when the flag
     * is set, and UNKNOWN or unlisted values do nothing.
     */
    private void selectNextLRFromFileType(String lrType) {

        switch (lrType) {
            case PDF:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case PPT:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case HTML:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case AUDIO:
                mContext.startActivity(new Intent(mContext, AudioPlayerActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case VIDEO:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case DOC:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case JS:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case XLS:
                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            case UNKNOWN:
                break;
        }
    }

    /**
     * A switch case having different LR types to display its respective
     * activity on screen.
     */
    public void selectNextLR() {

        switch (mNextLrType) {
            // Sets the flag before delegating, so a PDF URL opens PdfReaderActivity with
            // isScormPdf true.
            case OFFICEDOC:
                mIsScormPdf = true;
                getFileExtention(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL));
                break;

            case SCORMSCO:

                // Extracts the extension the same way as getFileExtention but only tells "pdf"
                // apart from everything else: "unit1.pdf" opens PdfReaderActivity, while
                // "index.html" opens ScormCoursesActivity with the title extra.
                String url = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL);
                String extention = "";
                if (!"".equals(url)) {
                    extention = url.substring(url.lastIndexOf(".") + 1, url.length());
                }

                if (extention.equals("pdf")) {

                    mIsScormPdf = true;
                    mContext.startActivity(new Intent(mContext, PdfReaderActivity.class)
                            .putExtra("isScormPdf", mIsScormPdf));
                }
                else {
                    mContext.startActivity(new Intent(mContext, ScormCoursesActivity.class)
                            .putExtra("title", mTitle));
                }

                if(mFinishActivity) {
                    mContext.finish();
                }
                break;

            // Opens the URL with ACTION_VIEW in whatever app handles it and never finishes the
            // caller.
            case YOUTUBE:

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL)));
                mContext.startActivity(intent);

                break;

            case ASSESSMENT:

                mContext.startActivity(new Intent(mContext, AssessmentActivity.class));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            // Both subtypes pass only the first element of CurrentLR's metaVarchar1 list, so that
            // list must hold at least one value; the subtype extra is COACHFEEDBACK for both
            // cases.
            case MANAGERFEEDBACK:
            case COACHFEEDBACK:

                mContext.startActivity(new Intent(mContext, ProvideFeedbackActivity.class)
                        .putExtra("learnerFeedbackOid", CurrentLR.getInstance().getMetaVarchar1().get(0))
                        .putExtra(CurrentLR.KEY_LR_NAME, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME))
                        .putExtra(CurrentLR.KEY_LR_SUBTYPE, COACHFEEDBACK));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

            // Unlike the coach and manager case, this passes the whole metaVarchar1 list as a
            // string-array-list extra.
            case PEERFEEDBACK:

                mContext.startActivity(new Intent(mContext, PeerfeedbackActivity.class)
                        .putStringArrayListExtra("learnerFeedbackOid", CurrentLR.getInstance().getMetaVarchar1())
                        .putExtra(CurrentLR.KEY_LR_NAME, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME))
                        .putExtra(CurrentLR.KEY_LR_SUBTYPE, PEERFEEDBACK));

                if (mFinishActivity) {
                    mContext.finish();
                }

                break;

        }
    }
}
