/*
 * Holds the icon, name and divider views of one file row, looked up once by id when the holder is
 * created so binding can reuse them.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.mysecureme.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final View divider;

    public FileViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.filesImageView);
        this.name = (TextView) view.findViewById(R.id.filesTextView);
        this.divider = (View) view.findViewById(R.id.line);
    }
}
