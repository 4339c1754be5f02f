package filter;

import android.widget.Filter;

import app.listing.AppsAdapter;

import com.evmero.secureme_enterprise.home.AppsInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search of the home screen's apps: keeps the apps of adapter.filteredApps (the full list) whose
 * name contains the query, ignoring case, and shows them as adapter.apps. An empty query shows
 * all.
 */
public final class SearchFilter extends Filter {
    public final AppsAdapter adapter;

    public SearchFilter(AppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
        ArrayList matches = new ArrayList();
        for (Object item : adapter.filteredApps) {
            String name = ((AppsInfo) item).getAppName();
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.apps = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
