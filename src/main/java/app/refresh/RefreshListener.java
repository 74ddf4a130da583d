package app.refresh;

import androidx.annotation.NonNull;

import e.j.a.a.c.i_2;

/**
 * Listener method a triggers a full refresh from offset 0, and b loads the next page.
 */
public class RefreshListener implements e.j.a.a.g.e_2 {

    public final PagedListController owner;

    public RefreshListener(PagedListController owner) {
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
