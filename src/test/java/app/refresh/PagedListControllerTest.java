/*
 * Robolectric tests of PagedListController using a subclass that answers each request from a queue
 * of prepared pages and records the offset requested. With a page size of 3, they follow a first
 * load, a load-more and a pull-refresh. They also check whether the list, the empty text or the
 * error text is visible after an empty load, a failed load and a retry. AnsweringCall calls back
 * inside enqueue, so each reload or layout action finishes before the next assertion.
 */
package app.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.zennorio.BaseFragment;
import com.calnelor.zennorio.http.model.BaseListModel;
import com.calnelor.zennorio.refresh.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The paged list: first page, load-more, pull-refresh, and the empty and error views. */
@RunWith(RobolectricTestRunner.class)
public class PagedListControllerTest {

    /**
     * Minimal list model that returns the same list for both refresh and load-more.
     */
    public static class Page extends BaseListModel<String> {
        public ArrayList<String> list;

        @Override
        public List<String> getListData(boolean refresh) {
            return list;
        }
    }

    /** Answers each request with the next queued page and records its offset. */
    static class Controller extends PagedListController<String, Page, BaseViewHolder<String>> {
        final Queue<Page> replies = new ArrayDeque<>();
        final List<Integer> offsets = new ArrayList<>();

        Controller(BaseFragment fragment) {
            // The offsets 0 and 3 recorded in the first test show that 3 is the page size.
            super(fragment, true, true, 3);
        }

        @Override
        public Call<Page> createRequest(boolean first, int offset, int limit) {
            offsets.add(offset);
            // remove throws NoSuchElementException if a test triggers a request it did not queue a
            // reply for.
            return new AnsweringCall(replies.remove());
        }

        @Override
        public int getItemType(String data) {
            return 0;
        }

        @Override
        public BaseViewHolder<String> createViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                @Override
                public void bind(String model) {
                    ((TextView) itemView).setText(model);
                }
            };
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(fragment.getContext());
        }

        @Override
        public View getCustomView() {
            return null;
        }

        @Override
        public String getEmptyText() {
            return "nothing here";
        }
    }

    /**
     * Call that delivers its page as a successful response on the calling thread, inside enqueue.
     * Only enqueue, clone and request do real work.
     */
    static class AnsweringCall implements Call<Page> {
        final Page page;

        AnsweringCall(Page page) {
            this.page = page;
        }

        @Override
        public void enqueue(@NonNull Callback<Page> callback) {
            callback.onResponse(this, Response.success(page));
        }

        @Override public Response<Page> execute() { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        @Override public Call<Page> clone() { return new AnsweringCall(page); }
        @Override public Request request() { return new Request.Builder().url("http://127.0.0.1/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    /**
     * mErrorMsg is always set, but the second test sees it shown only for code 7, not for code 0.
     */
    static Page page(int code, String... items) {
        Page page = new Page();
        page.mCode = code;
        page.mErrorMsg = "server busy";
        page.list = new ArrayList<>(List.of(items));
        return page;
    }

    Controller controller;
    com.scwang.smartrefresh.layout.SmartRefreshLayout layout;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow attaches the fragment at once, so it has a context before the controller
        // builds its views.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        controller = new Controller(fragment);
        // createView creates the refresh layout, the list and the error view. The controller's
        // view fields can be used only after this call.
        View view = controller.createView(LayoutInflater.from(activity), new FrameLayout(activity));
        activity.setContentView(view);
        layout = controller.refreshLayout;
    }

    @Test
    public void pagesThenRefreshesFromTheFirstPage() {
        controller.replies.add(page(0, "a", "b", "c"));
        // Three items fill a page of three, so hasMore stays true.
        controller.reload();
        assertEquals(3, controller.adapter.getItemCount());
        assertTrue(controller.hasMore);

        controller.replies.add(page(0, "d"));
        // The next offset is 3, the current item count. One item is less than a page, so hasMore
        // turns false.
        layout.autoLoadMore();
        assertEquals(List.of("a", "b", "c", "d"), controller.adapter.items);
        assertEquals(false, controller.hasMore);

        // Runs one second of the main looper so the layout can finish its load-more before the
        // refresh starts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        controller.replies.add(page(0, "x"));
        layout.autoRefresh();
        // The refresh restarts at offset 0 and replaces the items instead of appending to them.
        assertEquals(List.of(0, 3, 0), controller.offsets);
        assertEquals(List.of("x"), controller.adapter.items);
        assertEquals(View.VISIBLE, controller.recyclerView.getVisibility());
    }

    @Test
    public void emptyPageShowsTheEmptyTextAndAFailureShowsTheErrorThatReloads() {
        // A successful but empty page hides the list and shows the error view with the empty text.
        controller.replies.add(page(0));
        controller.reload();
        assertEquals(View.GONE, controller.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, controller.errorView.getVisibility());
        assertEquals("nothing here", controller.errorView.noDataText.getText().toString());

        // A nonzero code counts as a failure, and errorText shows the page's message.
        controller.replies.add(page(7));
        controller.reload();
        assertEquals(View.VISIBLE, controller.errorView.errorText.getVisibility());
        assertEquals("server busy", controller.errorView.errorText.getText().toString());

        controller.replies.add(page(0, "a"));
        // Clicking the error text reloads. With a page queued, the list shows again and the error
        // view hides.
        controller.errorView.errorText.performClick();
        assertEquals(View.VISIBLE, controller.recyclerView.getVisibility());
        assertEquals(View.GONE, controller.errorView.getVisibility());
    }
}
