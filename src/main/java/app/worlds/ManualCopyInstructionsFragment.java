package app.worlds;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import app.buildings.InstallHelpClickListener;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;

public class ManualCopyInstructionsFragment extends BaseDialogFragment {

	/**
	 * Set only when the host is a WorldsManagerActivity. It is null before attach, after detach,
	 * and whenever the host is of another type.
	 */
	public WorldsManagerActivity activity;

	@Override
	public final void onAttach (Context context) {
		super.onAttach(context);

		try {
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

		View v = inflater.inflate (R.layout.manually_copy_instructions, container, false);

		Button folderVBtn = (Button) v.findViewById (R.id.download_file_manager_btn);
		Button youTubeBtn = (Button) v.findViewById (R.id.youtube_instruction);

		// The flag starts as true (missing), so if there is no live activity, or the lookup throws
		// NameNotFoundException, the button keeps its layout text.
		boolean isFileManagerAppMissing = true;
		Activity activity = getActivity();
		if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
			try {
				isFileManagerAppMissing = getActivity().getPackageManager().getPackageInfo("com.folderv.file", PackageManager.GET_ACTIVITIES) == null;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}

		if (!isFileManagerAppMissing) folderVBtn.setText (R.string.open_the_file_manager);

		InstallHelpClickListener listener = new InstallHelpClickListener (this, isFileManagerAppMissing);
		folderVBtn.setOnClickListener (listener);
		youTubeBtn.setOnClickListener (listener);

		return v;
	}

	@Override
	public final void onResume() {
		super.onResume();

		int width;
		int height;

		width = WindowManager.LayoutParams.MATCH_PARENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Stretches the window to full width and wraps its height, assuming getDialog() is
		// non-null once the fragment has resumed.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getDialog().getWindow ().setAttributes (params);

		r1_2.q0(getDialog());
	}

	@Override
	public final void onDestroyView () {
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
