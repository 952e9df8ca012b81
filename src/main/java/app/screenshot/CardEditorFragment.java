/*
 * Lists saved image files from two picture folders in a four-column grid, newest first, or shows
 * an empty-state layout when none are found. onCreateView inflates the root view. onResume then
 * loads the list, or, before Android Q, asks for storage permission with request code 29, and a
 * granted result loads it. An item toggle stores its index in the static selectedPosition and
 * opens a setting sheet, and ConfirmDeleteListener uses that index with the public list and
 * adapter.
 */
package app.screenshot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;

import app.ui.editor.SettingBottomFragment;
import app.listener.IndexToggleListener;
import app.listener.SettingSheetHost;
import app.gallery.SavedImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CardEditorFragment extends Fragment implements IndexToggleListener, SettingSheetHost {

    /**
     * Set in onCreateView; loadScreenshots and updateEmptyState look views up through it, so they
     * must run after it.
     */
    public View rootView;
    public List<Uri> screenshotUris;
    public SavedImageAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance and outlives the fragment; ConfirmDeleteListener
     * reads it as the index into screenshotUris.
     */
    public static int selectedPosition;

    public CardEditorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read but their values are not kept
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_saved, container, false);
        rootView.findViewById(R.id.btn_saved).setOnClickListener(view -> startActivity(new Intent(requireContext(), MainActivity.class)));
        return rootView;
    }

    /**
     * Called from onResume and after permission is granted, so it runs again on each resume and
     * builds a fresh list and adapter each time.
     */
    public final void loadScreenshots() {
        recyclerView = rootView.findViewById(R.id.recycler_view_screenshoot_saved);
        recyclerView.setHasFixedSize(true);
        int screenshotGridSize = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), screenshotGridSize);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemViewCacheSize(20);
        screenshotUris = new ArrayList<>();
        File dirFolder;
        File iconeFolder;
        // From Q on, both folders sit under the app's own external pictures directory; earlier
        // they sit under the shared public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dirFolder = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name));
            iconeFolder = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name_icone));


        } else {
            iconeFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name_icone));
            dirFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name));

        }

        // listFiles returns null when the folder does not exist or cannot be read, which simply
        // leaves that folder out of the list.
        File[] iconFiles = iconeFolder.listFiles();
        if (iconFiles != null) {
            // listFiles has no set order: oldest first here, so the reverse below puts the newest first.
            Arrays.sort(iconFiles, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File iconFile : iconFiles) {
                // Only names ending in lower-case .png or .jpg are kept, so a file named shot.PNG
                // is skipped.
                if (iconFile.getName().endsWith(".png") || iconFile.getName().endsWith(".jpg")) {
                    screenshotUris.add(Uri.fromFile(iconFile));
                }
            }

        }
        File[] screenshotsArray = dirFolder.listFiles();
        if (screenshotsArray != null) {
            Arrays.sort(screenshotsArray, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File screenshot : screenshotsArray) {
                if (screenshot.getName().endsWith(".png") || screenshot.getName().endsWith(".jpg")) {
                    screenshotUris.add(Uri.fromFile(screenshot));
                }
            }

        }

        // Both folders were appended oldest first, so reversing puts the main folder's files,
        // newest first, ahead of all icon files. Icons a (time 1) and b (time 3) and screenshot c
        // (time 2) give a, b, c, which reverses to c, b, a.
        Collections.reverse(screenshotUris);
        updateEmptyState(screenshotUris.size());
        adapter = new SavedImageAdapter(requireContext(), this, screenshotUris);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the grid when size is above zero and the empty layout otherwise; it needs
     * recyclerView, so it can only follow loadScreenshots.
     */
    public final void updateEmptyState(int size) {
        LinearLayout layout = rootView.findViewById(R.id.layout_empty_list);
        if (size > 0) {
            layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which is the write permission in the order onResume
        // asks, and only for request code 29.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 29) {
            loadScreenshots();
        }
    }

    @Override
    public void onToggle(int index, boolean fol) {
        // Stored in the static field before the sheet opens, so ConfirmDeleteListener can read it.
        selectedPosition = index;
        SettingBottomFragment bottomSheet = new SettingBottomFragment(this);
        // Show the setting sheet for the selected item
        bottomSheet.show(requireActivity().getSupportFragmentManager(), "Setting");
    }


    @Override
    public void onResume() {
        super.onResume();

        // Before Q a request is made only when both permissions are denied; if either is granted,
        // or from Q on (the app's own folder needs none), the list loads at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 29);

        } else {
            loadScreenshots();
        }

    }
}
