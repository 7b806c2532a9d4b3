// Stand-in for the maker's SDK multi-provider adapter (stark.common.basic.adaptermutil): a BRVAH
// BaseProviderMultiAdapter whose data items are all of the content type 1; the type of
// StkSingleSpanProvider is kept apart for single-span slots that the app never inserts.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    /**
     * The view type of the content provider each adapter adds.
     */
    private static final int TYPE_CONTENT = 1;

    public StkProviderMultiAdapter() {
        super(null);
    }

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return TYPE_CONTENT;
    }
}
