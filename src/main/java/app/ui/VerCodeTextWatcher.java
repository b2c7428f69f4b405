/*
 * Mirrors a verification-code EditText into a row of single-character TextViews after each edit;
 * the before-change and on-change callbacks only check their arguments.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.talradex.tuntu.widget.VerCodeInputView;
import kotlin.jvm.internal.Intrinsics;

public final class VerCodeTextWatcher implements TextWatcher {
    public final VerCodeInputView view;

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // The text is read from the view's edit text, not from the editable argument.
        String text = this.view.editText.getText().toString();
        if (text == null) {
            text = "";
        }
        // While any character is present, the cursor is hidden and long-press is disabled; both
        // return once the field is empty.
        if (text.length() > 0) {
            this.view.editText.setLongClickable(false);
            this.view.editText.setCursorVisible(false);
        } else {
            this.view.editText.setLongClickable(true);
            this.view.editText.setCursorVisible(true);
        }
        // Show one character of the code in each box
        int size = this.view.textViewList.size();
        // With text "12" and four boxes, the boxes show "1", "2", "" and ""; characters beyond the
        // last box are not shown.
        for (int i = 0; i < size; i++) {
            Object item = this.view.textViewList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "textViewList[i]");
            TextView textView = (TextView) item;
            if (i < text.length()) {
                textView.setText(String.valueOf(text.charAt(i)));
            } else {
                textView.setText("");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    public VerCodeTextWatcher(VerCodeInputView verCodeInputView) {
        this.view = verCodeInputView;
    }
}
