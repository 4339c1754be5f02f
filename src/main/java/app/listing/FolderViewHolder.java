/*
 * Holds the name text view of one folder row, looked up by id once when the holder is created.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public FolderViewHolder(View view) {
        super(view);
        ImageView icon = (ImageView) view.findViewById(R.id.folderImageView);
        this.name = (TextView) view.findViewById(R.id.folderTextView);
    }
}
