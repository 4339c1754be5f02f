/*
 * Lists either files or folder names, depending on a mode fixed at construction. In mode 0 each
 * entry is a File shown with a file icon and a divider, and a tap goes to ActionClickListener kind
 * 1 to open it; in any other mode each entry is a folder name string and a tap goes to
 * FolderClickListener. The view type argument is ignored, and mode alone picks both the row layout
 * and the holder class, so the entries in files must be of the type the mode expects.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    /**
     * The activity passed in, used to resolve the icon drawable and by the click listeners to
     * start activities.
     */
    public final Context context;
    public final ArrayList files;

    public FileListAdapter(ArrayList files, AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.files = files;
        this.context = activity;
    }

    @Override
    public final int getItemCount() {
        switch(this.mode) {
            default: {
                // A null list shows as empty; both branches count the same way.
                return this.files != null ? this.files.size() : 0;
            }
            case 0: {
                return this.files != null ? this.files.size() : 0;
            }
        }
    }



@Override
public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int action = this.mode;
        ArrayList files = this.files;
        switch (action) {
            case 0: {
                FileViewHolder viewHolder = (FileViewHolder) holder;
                String name = ((java.io.File) files.get(position)).getName();
                viewHolder.name.setText(name);
                Context context = this.context;
                Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.files_icon, context.getTheme());
                viewHolder.icon.setImageDrawable(icon);
                // The last row hides its divider so no line sits under the list.
                if (position == files.size() - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                View view = viewHolder.itemView;
                ActionClickListener adapter = new ActionClickListener(1, this, viewHolder);
                view.setOnClickListener(adapter);
                return;
            }
            default: {
                FolderViewHolder viewHolder = (FolderViewHolder) holder;
                // Folder mode casts entries to CharSequence here and to String in
                // FolderClickListener.
                viewHolder.name.setText(((CharSequence)files.get(position)));
                View view = viewHolder.itemView;
                view.setOnClickListener(new FolderClickListener(this, position));
            }
        }}


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        switch (this.mode) {
            case 0: {
                inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.recyclerview_files_items, parent, false);
                return new FileViewHolder(view);
            }
            default: {
                inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(((int)R.layout.recyclerview_folder_items), parent, false);
                return new FolderViewHolder(view);
            }
        }
    }
}
