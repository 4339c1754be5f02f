/*
 * Lists the contents of the app's SecureME-Enterprise folder and publishes them through LiveData
 * for the files screens. On API 30 and later the folder sits under the public Downloads directory
 * and is created if absent; on older versions it is under the external storage root and is not
 * created here. Plain files go to fileLiveData, from either the root or a named subfolder, and
 * subfolder names go to floderLiveData.
 */
package com.evmero.secureme_enterprise.filesfolder;

import android.os.Build;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;

@Keep
public class ContentViewModel extends ViewModel {
    /**
     * Both MutableLiveData fields stay private; observers get the read-only LiveData views below,
     * which are the same objects.
     */
    private final MutableLiveData<ArrayList<File>> fileMutableLiveData = new MutableLiveData<>();
    private  final MutableLiveData<ArrayList<String>> folderMutableLiveData = new MutableLiveData<>();
    final LiveData<ArrayList<File>> fileLiveData = fileMutableLiveData;
    final LiveData<ArrayList<String>> floderLiveData = folderMutableLiveData;

    /**
     * Returns only non-directory entries, so nested folders are left out; a missing or unreadable
     * directory yields an empty list rather than null.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    inFiles.add (file);
                }
            }
        }
        return inFiles;
    }

    public void getFileData() {
        String path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File directory =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SecureME-Enterprise");

            // mkdirs returns false when the folder already exists or cannot be made; in the first
            // case the mkdir retry also does nothing.
            if(!directory.mkdirs()) {
                directory.mkdir();
            }

            path = directory.getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory() + "/SecureME-Enterprise";
        }

        File file = new File(path);
        // setValue must run on the main thread and replaces the previous list for every observer.
        fileMutableLiveData.setValue(getListFiles(file));
    }


    public void getFloderFileData(String floderName)
    {
        String path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File directory =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SecureME-Enterprise");

            if(!directory.mkdirs()) {
                directory.mkdir();
            }

            path = new File(directory, floderName).getAbsolutePath();

        } else {
            path = Environment.getExternalStorageDirectory() + "/SecureME-Enterprise/" + floderName;
        }

        File file = new File(path);
        // Writes to the same fileLiveData as getFileData, so whichever of the two ran last decides
        // what observers see.
        fileMutableLiveData.setValue(getListFiles(file));
    }
    public void getFloderdata()
    {
        folderMutableLiveData.setValue(getListFloders());
    }
    public ArrayList<String> getListFloders() {
        String path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File directory =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SecureME-Enterprise");

            if(!directory.mkdirs()) {
                directory.mkdir();
            }

            path = directory.getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory() + "/SecureME-Enterprise/";
        }

        File file = new File(path);
        ArrayList<String> inFiles = new ArrayList<>();
        File[] files = file.listFiles();
        if (files != null) {
            for (File parentDir : files) {
                if (parentDir.isDirectory()) {
                    inFiles.add(parentDir.getName());
                }
            }
        }
        return inFiles;
    }
}
