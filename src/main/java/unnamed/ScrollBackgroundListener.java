/*
 * Listens for scroll-state changes from MyScrollView and recolors the TestActivity header:
 * colorPrimary when the listener is told the state is active, transparent otherwise. The header
 * view is fetched from the activity on each call.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.quameza.security.R;
import com.quameza.security.components.view.TestActivity;
import com.quameza.security.components.widget.MyScrollView;

public class ScrollBackgroundListener
  implements MyScrollView.OnScrollListener
{
  public final TestActivity activity;

  public ScrollBackgroundListener(TestActivity activity)
  {
    this.activity = activity;
  }

  // Switches the header background between two color resources
  @Override
  @SuppressLint("ResourceAsColor")
  public void onScrollBackgroundChanged(boolean active)
  {
    if (active)
    {
      TestActivity.getHeaderLayout(activity).setBackgroundResource(R.color.colorPrimary);
      return;
    }
    TestActivity.getHeaderLayout(activity).setBackgroundResource(R.color.transparent);
  }
}
