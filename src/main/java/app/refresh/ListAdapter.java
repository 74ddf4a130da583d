/*
 * RecyclerView adapter that keeps the PagedListController which created it.
 */
package app.refresh;

import com.calnelor.zennorio.refresh.RecycleViewAdapter;

public class ListAdapter extends RecycleViewAdapter {

    public final PagedListController owner;

    public ListAdapter(PagedListController owner) {
        this.owner = owner;
    }
}
