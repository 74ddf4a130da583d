package app.refresh;

import androidx.annotation.NonNull;

import e.j.a.a.c.i_2;

/**
 * Same behaviour as RefreshListener; this is the one createView registers on the refresh layout.
 */
public class LoadListener implements e.j.a.a.g.e_2 {

    public final PagedListController owner;

    public LoadListener(PagedListController owner) {
        this.owner = owner;
    }

    @Override
    public void a(@NonNull i_2 refreshLayout) {
        owner.requestData(true);
    }

    @Override
    public void b(@NonNull i_2 refreshLayout) {
        owner.requestData(false);
    }

}
