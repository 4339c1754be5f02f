/*
 * Shows one of three lists on a files screen when its LiveData changes, with type choosing which.
 * Type 0 puts files into the files/folders screen's vertical list, type 1 puts folder names into
 * its three-column grid, and any other type puts files into the single-folder screen's list. A
 * non-empty list gets a fresh adapter and layout manager and hides the placeholder text; an empty
 * one hides the list and may show the placeholder. Because of the binding and activity casts, each
 * type must be paired with the matching screen and binding class.
 */
package com.evmero.secureme_enterprise.filesfolder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

import app.databinding.FilesAndFoldersBinding;
import app.databinding.FilesBinding;

import app.listing.FileListAdapter;

public final class FileListObserver implements Observer {

    // 0: files of the files/folders screen, 1: folders of that screen, otherwise: files of the folder screen
    public final int type;
    public final AppCompatActivity activity;
    public final ViewDataBinding binding;

    public FileListObserver(AppCompatActivity activity, ViewDataBinding binding, int i) {
        this.type = i;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onChanged(Object object)
    {
        // The value is cast without a type check, so the LiveData feeding each type must carry
        // File or String elements as that branch expects.
        if (type == 0) {
            FilesAndFoldersBinding binding1 = (FilesAndFoldersBinding) binding;
            ArrayList<File> files = (ArrayList<File>) object;
            if (!files.isEmpty()) {
                // The final adapter argument is 0 for file lists and 1 for the folder-name list.
                FileListAdapter adapter = new FileListAdapter(files, (FilesFoldersActivity) activity,0);
                // A new adapter is built on each change rather than the old one being updated.
                binding1.filesRecyclerView.setLayoutManager(new LinearLayoutManager((FilesFoldersActivity) activity));
                binding1.filesRecyclerView.setAdapter(adapter);
                binding1.filesRecyclerView.setVisibility(View.VISIBLE);
                binding1.titleView.setVisibility(View.GONE);

            } else {
                binding1.filesRecyclerView.setVisibility(View.GONE);
                // Types 0 and 1 share titleView, which shows only while neither list does.
                binding1.titleView.setVisibility(binding1.foldersRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        else if (type == 1) {
            FilesAndFoldersBinding binding1 = (FilesAndFoldersBinding) binding;
            ArrayList<String> files = (ArrayList<String>) object;
            if (!files.isEmpty()) {
                FileListAdapter adapter = new FileListAdapter(files, (FilesFoldersActivity) activity,1);
                binding1.foldersRecyclerView.setLayoutManager(new GridLayoutManager((FilesFoldersActivity) activity,3));
                binding1.foldersRecyclerView.setAdapter(adapter);
                binding1.foldersRecyclerView.setVisibility(View.VISIBLE);
                binding1.titleView.setVisibility(View.GONE);

            } else {
                binding1.foldersRecyclerView.setVisibility(View.GONE);
                // For example, if folders come back empty while the files list is visible,
                // titleView stays hidden; if both lists are empty, it shows.
                binding1.titleView.setVisibility(binding1.filesRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

        }
        else {
            // This branch uses descriptionView instead of titleView and does not depend on any
            // other list.
            FilesBinding binding1 = (FilesBinding) binding;
            ArrayList<File> files = (ArrayList<File>) object;
            if (!files.isEmpty()) {
                FileListAdapter adapter = new FileListAdapter(files, (FilesViewActivity) activity,0);
                binding1.filesRecyclerView.setLayoutManager(new LinearLayoutManager((FilesViewActivity) activity));
                binding1.filesRecyclerView.setAdapter(adapter);
                binding1.filesRecyclerView.setVisibility(View.VISIBLE);
                binding1.descriptionView.setVisibility(View.GONE);
            } else {
                binding1.filesRecyclerView.setVisibility(View.GONE);
                binding1.descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }
}
