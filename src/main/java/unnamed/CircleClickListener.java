/*
 * Handles a click in one of two ways, chosen by kind. For 0 it opens the topic home for the item's
 * circle id, using the adapter's context. For 1 it starts the item's game through the adapter.
 * Because target and item are cast to the adapter and bean types, the constructor must be given
 * objects of those types.
 */
package unnamed;

import android.view.View;

import com.calnelor.zennorio.http.model.CircleSimpleBean;
import com.calnelor.zennorio.http.model.GameBean;
import com.calnelor.zennorio.main.find.FindListAdapter;
import com.calnelor.zennorio.topic.TopicHomeActivity;

public final class CircleClickListener
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  public final Object item;
  
  public CircleClickListener(int paramInt, Object paramObject1, Object paramObject2)
  {
    this.kind = paramInt;
    this.target = paramObject1;
    this.item = paramObject2;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    if (kind != 0)
    {
      if (kind != 1) {
        throw null;
      }
      GameBean localGameBean = ((CircleSimpleBean)item).getGame();
      // The item may have no game, and then the click does nothing.
      if (localGameBean != null) {
        FindListAdapter.startGame((FindListAdapter)target, localGameBean);
      }
      return;
    }
    TopicHomeActivity.startTopicHome(((FindListAdapter)target).getMContext(), ((CircleSimpleBean)item).getCircleId());
  }
}
