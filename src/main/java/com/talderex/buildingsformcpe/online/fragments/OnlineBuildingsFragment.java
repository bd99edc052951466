/*
 * Lists the names of one author's uploaded buildings, read from the realtime database in two
 * steps. loadBuildings reads the author's index under USERS_PATH/<id>/BUILDINGS_PATH. loadRecords
 * then fetches each indexed record from BUILDINGS_PATH/<category>/<key> and adds it to buildings
 * as it arrives. showBuildings redraws the list from buildings and hides the sign-in button once
 * someone is signed in or an author is set. Both sign-in routes, anonymous and by account, reload
 * the list when they end.
 */
package com.talderex.buildingsformcpe.online.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.buildings.SignInDialogFragment;
import app.buildings.SignInListener;

import com.firebase.ui.auth.KickoffActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The online buildings of one author, by default the signed-in user: users/<id>/buildings/<category>/<key>
 * names each record at buildings/<category>/<key>, as LoadNewBuildingActivity writes them. The user's own
 * list offers to sign in while nobody is signed in.
 */
public class OnlineBuildingsFragment extends Fragment implements SignInListener
{
    /**
     * Request code of the account screens; onActivityResult reloads only for this code.
     */
    static final int SIGN_IN_REQUEST = 1;

    /**
     * Filled by the database callbacks in the order their reads complete, so the order of names
     * can differ between loads.
     */
    public final List<BuildingOnline> buildings = new ArrayList<>();
    /**
     * When null the signed-in user's uid is used instead; UserBuildingsFragment sets it to show
     * another author.
     */
    protected String userId;
    private ArrayAdapter<String> adapter;
    private Button signInButton;

    /** The id the user's uploads are kept under, or null when no one is signed in. */
    public static String getUserId(@Nullable FirebaseUser user)
    {
        return user == null ? null : user.getUid();
    }

    public void loadBuildings()
    {
        String id = userId != null ? userId : getUserId(FirebaseAuth.getInstance().getCurrentUser());
        // Cleared before the read so that a reload starts from an empty list.
        buildings.clear();
        // No author and nobody signed in: the empty list is drawn, which also shows the sign-in
        // button.
        if (id == null)
        {
            showBuildings();
            return;
        }
        FirebaseDatabase.getInstance().getReference()
                .child(LoadNewBuildingActivity.USERS_PATH).child(id).child(LoadNewBuildingActivity.BUILDINGS_PATH).get()
                .addOnSuccessListener(this::loadRecords);
    }

    private void loadRecords(DataSnapshot categories)
    {
        // Each child of the index is a category and each grandchild a key; only their keys are
        // used to build the record path, not the values stored in the index.
        for (DataSnapshot category : categories.getChildren())
        {
            for (DataSnapshot key : category.getChildren())
            {
                FirebaseDatabase.getInstance().getReference().child(LoadNewBuildingActivity.BUILDINGS_PATH)
                        .child(category.getKey()).child(key.getKey()).get()
                        .addOnSuccessListener(record -> {
                            BuildingOnline building = record.getValue(BuildingOnline.class);
                            // A missing record reads as null and is skipped.
                            if (building == null) return;
                            // Key and category come from the record's path, not from its stored
                            // fields.
                            building.setKey(record.getKey());
                            building.setCategory(category.getKey());
                            buildings.add(building);
                            // Redrawn after every record so the list grows while the reads finish.
                            showBuildings();
                        });
            }
        }
        // Shows the cleared list at once; an empty index therefore ends with an empty list.
        showBuildings();
    }

    private void showBuildings()
    {
        if (signInButton != null)
        {
            // An explicit author also counts as signed in, so another author's list never offers
            // sign-in.
            boolean signedIn = userId != null || FirebaseAuth.getInstance().getCurrentUser() != null;
            signInButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        }
        // Before onCreateView there is no adapter; onCreateView draws the list itself once it
        // makes one.
        if (adapter == null) return;
        adapter.clear();
        for (BuildingOnline building : buildings) adapter.add(building.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        signInButton = new Button(requireContext());
        signInButton.setText(R.string.sign_in);
        signInButton.setOnClickListener(v -> {
            SignInDialogFragment dialog = new SignInDialogFragment();
            // The dialog answers through onAnonymousSignIn or onProfileSignIn on this fragment.
            dialog.listener = this;
            dialog.show(getChildFragmentManager(), "signinDialog");
        });
        root.addView(signInButton);
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list);
        showBuildings();
        return root;
    }

    @Override
    public void onAnonymousSignIn()
    {
        // Reloads when the sign-in completes, whether it succeeded or not.
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(task -> loadBuildings());
    }

    /** The account screens of the sign-in service; an anonymous user's buildings go with them to the account. */
    @Override
    public void onProfileSignIn()
    {
        startActivityForResult(new Intent(requireContext(), KickoffActivity.class), SIGN_IN_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, so a cancelled sign-in also redraws the list.
        if (requestCode == SIGN_IN_REQUEST) loadBuildings();
    }
}
