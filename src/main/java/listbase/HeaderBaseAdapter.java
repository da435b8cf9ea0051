package listbase;

import android.widget.BaseAdapter;

/**
 * A BaseAdapter for lists with headers; it gives the item lookups that a subclass leaves out.
 */
public abstract class HeaderBaseAdapter<T> extends BaseAdapter {

    @Override
    public T getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
