/*
 * Shows an instructions dialog for exporting a world. All four buttons in the layout share one
 * click listener that is built with this fragment. On resume, the dialog window is stretched to
 * the full screen width and fitted to the height of its content. The host activity is cached on
 * attach only when it casts to WorldsManagerActivity, and it is cleared on detach, so the field is
 * non-null only between those two callbacks.
 */
package app.worlds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s0_2;

public class ExportWorldInstructionsFragment extends BaseDialogFragment {

	public WorldsManagerActivity activity;


	@Override
	public final void onAttach (Context context) {
		super.onAttach(context);

		try {
			// If the host is any other activity type, the ClassCastException is swallowed and the
			// field keeps its previous value, which is null on a first attach.
			activity = (WorldsManagerActivity) getActivity();
		} catch (ClassCastException e) { e.getMessage(); }

	}



	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);

		setDialogStyle(1);
		setCancelable(true);
		
	}



	@Override
	public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.export_world_instructions, container, false);

		Button installBtn = (Button) v.findViewById(R.id.install_mod_btn);
		Button openFileManagerBtn = (Button) v.findViewById(R.id.open_file_picker_btn);
		Button openMinecraftBtn = (Button) v.findViewById(R.id.open_minecraft_btn);
		Button youTubeBtn = (Button) v.findViewById(R.id.youtube_instruction);

		// A single listener instance, given this fragment and a fixed integer, is shared by all
		// four buttons, so any difference between the buttons has to be handled inside that
		// listener.
		s0_2 buttonListener = new s0_2 (this, 29);
		installBtn.setOnClickListener(buttonListener);
		openFileManagerBtn.setOnClickListener(buttonListener);
		openMinecraftBtn.setOnClickListener(buttonListener);
		youTubeBtn.setOnClickListener(buttonListener);

		return v;
	}



	@Override
	public final void onResume() {
		super.onResume();

		// Resize dialog.
		int width;
		int height;

		width = WindowManager.LayoutParams.MATCH_PARENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;

		// This assumes that getDialog() and its window are non-null once the fragment has resumed.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getDialog().getWindow().setAttributes(params);

		r1_2.q0(getDialog());
	}

	@Override
	public final void onDestroyView () {
		// For a retained instance, clearing the dismiss message stops the dialog from being
		// dismissed when its view is torn down and rebuilt.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	@Override
	public final void onDetach() {
		super.onDetach();

		activity = null;
	}

}
