/*
 * Opens FilesViewActivity for one folder row, passing the folder name under the extra key
 * floderName. The position is captured when the row is bound, and the name is read from the
 * adapter's list only at click time.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evmero.secureme_enterprise.filesfolder.FilesViewActivity;

public final class FolderClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public FolderClickListener(FileListAdapter fileListAdapter, int position) {
        this.adapter = fileListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        Intent intent = new Intent(context, FilesViewActivity.class);
        intent.putExtra("floderName", (String)adapter.files.get(this.position));
        context.startActivity(intent);
    }
}
