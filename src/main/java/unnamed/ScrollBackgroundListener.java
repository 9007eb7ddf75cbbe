package unnamed;

import android.annotation.SuppressLint;

import com.quameza.security.components.view.TestActivity;
import com.quameza.security.components.widget.MyScrollView;

public class ScrollBackgroundListener
  implements MyScrollView.OnScrollListener
{
  public final TestActivity activity;

  public ScrollBackgroundListener(TestActivity paramTestActivity)
  {
    activity = paramTestActivity;
  }

  // Switches the header background between two color resources
  @Override
  @SuppressLint("ResourceAsColor")
  public void onScrollBackgroundChanged(boolean active)
  {
    // When active is true the header takes the first color resource, otherwise the second; each
    // call replaces the previous background.
    if (active)
    {
      TestActivity.getHeaderLayout(activity).setBackgroundResource(2131099804);
      return;
    }
    TestActivity.getHeaderLayout(activity).setBackgroundResource(2131099882);
  }
}
