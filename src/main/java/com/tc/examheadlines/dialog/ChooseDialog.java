/*
 * Builds a choice dialog. newInstance puts the title, labels and values into the arguments and
 * keeps the listener in a field. onCreateView reads them back and adds one centered, padded text
 * row per label, each wired to report its paired value. The cancel row closes the dialog without
 * calling the listener.
 */
package com.tc.examheadlines.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tc.examheadlines.R;

/**
 * A title, one row per choice and a cancel row. Tapping a choice hands its value to the listener
 * and closes the dialog; cancel only closes it.
 */
public class ChooseDialog extends DialogFragment {
    private OnDialogClickListener listener;

    /**
     * Labels and values pair by index. values must be at least as long as labels, or building the
     * rows throws ArrayIndexOutOfBoundsException.
     */
    public static ChooseDialog newInstance(String title, String[] labels, String[] values, OnDialogClickListener listener) {
        ChooseDialog dialog = new ChooseDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("labels", labels);
        args.putStringArray("values", values);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Lets a caller attach a listener after creation, one that refers to the dialog itself, as
     * showInviteShare does.
     */
    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(args.getString("title"));
        LinearLayout options = view.findViewById(R.id.ll_dialog_options);
        String[] labels = args.getStringArray("labels");
        String[] values = args.getStringArray("values");
        // Converts the 12dp padding to pixels: at density 2 each row gets 24px above and below.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(inflater.getContext());
            option.setText(labels[i]);
            option.setTextSize(16);
            option.setTextColor(0xFF2D7BFF);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            // Each row captures its own value, so a tap reports the value paired with that row's
            // label.
            String value = values[i];
            option.setOnClickListener(v -> {
                // The listener runs while the dialog is still attached, so it can use its activity.
                if (listener != null) {
                    listener.onClick(value);
                }
                dismiss();
            });
            options.addView(option);
        }
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
