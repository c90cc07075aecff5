/*
 * Lets the user write a message of up to three lines, shows a live count of the characters left,
 * and saves the text in shared preferences when going forward or back. The TextWatcher works in
 * pairs: beforeTextChanged takes a snapshot of the text and the edit start, and afterTextChanged
 * may roll back an edit that pushed the box past three lines, then recounts. The count charges
 * each newline for the unused rest of its 31-character line. Next checks that count against the
 * budget of 93 and then picks the next screen from the fragment_mode argument.
 */
package com.ralrara.android.sweetjar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.util.CommonHandler;
import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;

/**
 * Message fragment
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, TextWatcher {


    /**
     * Character budget for the whole message; 93 equals three lines of 31, the line width that the
     * newline cost in checkCharacterCountWithString assumes.
     */
    private final int MAX_CHARACTER = 93;
    /**
     * Line limit read both by the Enter key listener and by afterTextChanged; the EditText's line
     * count includes wrapped lines, not only explicit newlines.
     */
    private final int MAX_Line = 3;
    private TextView mTextViewLeftCharacter;
    private EditText mEdtTextMessage;
    /**
     * mCharactersCount accumulates inside checkCharacterCountWithString, so it must be zeroed
     * before each call; leftCharacters keeps the last result and is read by afterTextChanged and
     * validateFeild.
     */
    private int mCharactersCount = 0, leftCharacters = 0;
    /**
     * Snapshot taken in beforeTextChanged so that afterTextChanged can restore the text and the
     * cursor to how they were before the edit.
     */
    private int beforeCursorPosition = 0;
    private String text;

    public MessageFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            ImageView nextBtn = (ImageView) getView().findViewById(R.id.iv_frag_msg_next);
            nextBtn.setOnClickListener(this);
            ImageView backBtn = (ImageView) getView().findViewById(R.id.iv_frag_msg_back);
            backBtn.setOnClickListener(this);
            mTextViewLeftCharacter = (TextView) getView().findViewById(R.id.tv_frag_msg_left_character);
            mEdtTextMessage = (EditText) getView().findViewById(R.id.edittxt_frag_msg_msg_label);
            mEdtTextMessage.setGravity(Gravity.CENTER);
            // The watcher is registered before the saved message is restored below, so the restore
            // runs afterTextChanged and fills the counter label.
            mEdtTextMessage.addTextChangedListener(this);

            mEdtTextMessage.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        // Swallow the enter key once the maximum line count is reached
                        EditText mEditText = (EditText) v;
                        int mCurrentLine = mEditText.getLineCount();
                        if (mCurrentLine >= MAX_Line) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // Restores the draft that is written on both Next and Back, so returning to this screen
        // keeps the text.
        if (SharedPrefrenceManager.getInstance(getActivity()).getMessageFromSharedPreference() != null) {
            String message = SharedPrefrenceManager.getInstance(getActivity()).getMessageFromSharedPreference();
            mEdtTextMessage.setText(message);
        }
    }

    private void goTonext() {
        // Nothing is saved or pushed while the message is empty or over budget.
        if (validateFeild()) {
            SharedPrefrenceManager.getInstance(getActivity()).setMessageToSharedPrefrences(mEdtTextMessage.getText().toString());
            Bundle b = getArguments();
            // When the screen is opened with fragment_mode set to the ready-to-send code, Next
            // goes to that screen. In every other case, including no arguments, it continues to
            // delivery details. A missing fragment implementation is only logged.
            if (b != null && b.getInt("fragment_mode") == SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT) {
                try {
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT,
                            null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.DELIVERY_DETAILS_FRAGMENT,
                            null, true, true);
                } catch (FragmentImplementationNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_msg_next:
                // The keyboard is hidden whether or not validation passed.
                goTonext();
                //This is used to hide soft keypad on next button click
                InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mEdtTextMessage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.iv_frag_msg_back:
                mActivity.popFragments();

                InputMethodManager inputManagerNew=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManagerNew.hideSoftInputFromWindow(mEdtTextMessage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The draft is saved even if it is empty or over the limit, so it reappears the
                // next time this screen is shown.
                SharedPrefrenceManager.getInstance(getActivity()).setMessageToSharedPrefrences(mEdtTextMessage.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit; this copy and start offset are the rollback point that
        // afterTextChanged uses.
        text = s.toString();
        beforeCursorPosition = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener is removed because setText below would otherwise call back into this
        // watcher recursively.
        mEdtTextMessage.removeTextChangedListener(this);
        // An edit that wraps the text past three lines is undone only if fewer than 31 characters
        // were left at the previous count. The undo restores the old text and puts the cursor at
        // the edit start.
        if (mEdtTextMessage.getLineCount() > MAX_Line) {
            if(leftCharacters < 31) {
                mEdtTextMessage.setText(text);
                mEdtTextMessage.setSelection(beforeCursorPosition);
            }
        }
        // The count is rebuilt from scratch on every edit, so the accumulator is reset first.
        mCharactersCount = 0;
        checkCharacterCountWithString(mEdtTextMessage.getText().toString());
        mEdtTextMessage.addTextChangedListener(this);
    }

    private boolean validateFeild() {
        boolean response = true;
        // The two checks are independent. The over-limit alert uses leftCharacters from the last
        // recount in afterTextChanged.
        if (!Validator.hasText(mEdtTextMessage, "Message is required")) {
            response = false;
        }
        if (leftCharacters < 0) {
            response = false;
            CommonHandler.showAlertDialog(getActivity(), mActivity.getString(R.string.exceed_message_limit));
        }
        return response;
    }

    /**
     * Counts each ordinary character as one and each newline as the unused part of its
     * 31-character line. For "ab\nc", a and b make 2, the newline adds 31 - 2 = 29 and c adds 1,
     * for a total of 32 and 93 - 32 = 61 left. An empty line costs a full 31; a 32-character line
     * followed by a newline adds 30 for the newline.
     */
    private void checkCharacterCountWithString(String mMessageString) {
        int characterCount = 0;
        for (int i = 0; i < mMessageString.length(); i++) {
            if (mMessageString.charAt(i) != '\n') {
                characterCount++;
                mCharactersCount = mCharactersCount + 1;
            } else {
                // A new line uses up the rest of the current 31-character line. A line that
                // has just filled its 31 characters has no rest, while an empty line costs 31.
                int remainder = characterCount % 31;
                int newLineValue = (characterCount > 0 && remainder == 0) ? 0 : 31 - remainder;
                mCharactersCount = mCharactersCount + newLineValue;
                characterCount = 0;
            }
        }
        leftCharacters = MAX_CHARACTER - mCharactersCount;
        // The plural S appears only above one, so 1, 0 and negatives read CHARACTER. A negative
        // value also turns the label red and makes validateFeild block Next.
        mTextViewLeftCharacter.setText(leftCharacters + " CHARACTER"
                + (leftCharacters > 1 ? "S" : "") + " LEFT");
        Log.i("CharecterCount", "" + mCharactersCount);
        if (leftCharacters < 0) {
            mTextViewLeftCharacter.setTextColor(Color.RED);
        } else {
            mTextViewLeftCharacter.setTextColor(getResources().getColor(R.color.cm_col_light_grey));
        }
    }
}
