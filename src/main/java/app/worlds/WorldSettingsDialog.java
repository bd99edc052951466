/*
 * Cancelable dialog for one world. It shows the world's folder name in an editable field, with an
 * OK button plus export, delete and restore buttons. The world field must be set before the view
 * is created for the name to appear. Button handling is delegated to ClickRouter and
 * WorldActionListener.
 */
package app.worlds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talderex.buildingsformcpe.R;
import ui.checkemail.ClickRouter;

public class WorldSettingsDialog extends BaseDialogFragment {

    public WorldEntry world = null;
    public WorldSettingsHost host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a WorldSettingsHost leaves host null.
            host = (WorldSettingsHost)getActivity();
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle(1);
        setCancelable(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.worlds_settings_dialog, container, false);
        EditText name = rootView.findViewById(R.id.world_name_change_text);
        if (world != null) {
            name.setText(world.folderName);
        }
        Button ok = rootView.findViewById(R.id.change_world_name_ok);
        Button export = rootView.findViewById(R.id.export_world_btn);
        Button reset = rootView.findViewById(R.id.restore_world_btn);
        Button delete = rootView.findViewById(R.id.delete_world_btn);
        // The router receives the text field itself rather than its current text.
        ok.setOnClickListener(new ClickRouter(27, this, name));
        // Codes 0, 1 and 2 go to the export, delete and restore buttons respectively.
        export.setOnClickListener(new WorldActionListener(this, 0));
        delete.setOnClickListener(new WorldActionListener(this, 1));
        reset.setOnClickListener(new WorldActionListener(this, 2));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // Same retained-instance guard as in HelpAccessDialog, keeping view teardown from
        // dismissing the dialog.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        this.host = null;
    }
}
