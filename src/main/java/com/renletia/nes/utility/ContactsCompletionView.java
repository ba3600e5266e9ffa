package com.renletia.nes.utility;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Search field of the share screen that shows each picked user as a token with the user's name;
 * text typed without picking anyone becomes a user of that name.
 */
public class ContactsCompletionView extends TokenCompleteTextView<ShareUserSelectionModel> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(ShareUserSelectionModel user) {
        // Each token is a new plain TextView, coloured from the share token resources.
        TextView token = new TextView(getContext());
        token.setText(user.getStrUserName());
        token.setTextColor(ContextCompat.getColor(getContext(), R.color.share_token_text));
        token.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.share_token_bg));
        // These padding values are pixels, not dp, so tokens shrink on denser screens.
        token.setPadding(12, 4, 12, 4);
        return token;
    }

    @Override
    protected ShareUserSelectionModel defaultObject(String completionText) {
        // The library calls this when typed text is committed without a picked user.
        return new ShareUserSelectionModel(completionText);
    }
}
