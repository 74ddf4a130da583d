/*
 * Forwards a click on one PC list row to the adapter's item click listener, with the row's view,
 * bean and the position captured at construction. The listener is read on each click, and a click
 * does nothing while it is null.
 */
package app.pc;

import android.view.View;

import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.main.pc.PCSelectAdapter;

public class PCItemClickListener implements View.OnClickListener {
    // 适配器
    public final PCSelectAdapter adapter;

    // PC
    public final PCBean bean;

    // 位置
    public final int position;

    public PCItemClickListener(PCSelectAdapter adapter, PCBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, bean, position);
        }
    }
}
