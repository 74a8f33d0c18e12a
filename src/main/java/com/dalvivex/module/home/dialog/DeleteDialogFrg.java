/*
 * Confirmation dialog for deleting out-of-stock entries. getInstance stores the message and list
 * in the fragment's arguments. onCreateDialog reads them back and builds a wrap-content
 * CustomDialog from dialog_action_selected. Confirming calls the host activity's
 * IDeleteListener.delete with that list and then dismisses the dialog. Cancelling only dismisses
 * it.
 */
package com.dalvivex.module.home.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.views.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class DeleteDialogFrg extends DialogFragment {

    public static final String MESSAGE = "message";
    public static final String OUT_STOCk_LIST = "out_stock_list";

    /**
     * Arguments are put in a Bundle rather than fields because Fragment keeps its arguments when
     * the system re-creates it.
     */
    public static DeleteDialogFrg getInstance(String message, ArrayList<String> outStocks) {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, message);
        bundle.putStringArrayList(OUT_STOCk_LIST, outStocks);
        DeleteDialogFrg frg = new DeleteDialogFrg();
        frg.setArguments(bundle);
        return frg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments().getString(MESSAGE);
        // Declared final so the confirm listener can capture it; it may be null if the list passed
        // to getInstance was null.
        final List<String> outStocks = getArguments().getStringArrayList(OUT_STOCk_LIST);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_action_selected, null);
        final CustomDialog builder = new CustomDialog(getActivity(), ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, view, R.style.logout_dialog);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_s_title);
        tv_title.setText(message);
        Button bt_enter = (Button) view.findViewById(R.id.bt_dialog_s_enter);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_dialog_s_cancel);
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is cast only at click time, so an activity that does not
                // implement IDeleteListener fails with ClassCastException on confirm, not when the
                // dialog opens.
                IDeleteListener listener = (IDeleteListener) getActivity();
                listener.delete(outStocks);
                builder.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        return builder;
    }

    /**
     * Implemented by the hosting activity to do the actual delete of the list passed to
     * getInstance.
     */
    public interface IDeleteListener {
        public void delete(List<String> outStocks);
    }
}
