/*
 * Supplies a list of strings to a spinner-style widget, one layout_spinner row per string. A fresh
 * view is inflated on each getView call, and convertView is not reused.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class SpinnerAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;

    public SpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, although getItem and getView would still fail on it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_spinner, parent, false);

        TextView textView = view.findViewById(R.id.textview);
        textView.setText(items.get(position));
        return view;
    }
}
