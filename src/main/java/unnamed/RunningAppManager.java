/*
 * Keeps a list of RunningAppInfo entries for the running processes, each with an icon, a label and
 * a memory size. getInstance hands out one shared instance, created on the first call without
 * locking. loadRunningApps, called directly or through reload, clears and refills the list, and
 * refreshAsync starts RunningAppLoadTask on a new thread. getRunningApps returns that same list
 * object, so callers holding it see it change.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

public class RunningAppManager
{
  public static RunningAppManager instance;
  public Context context;
  public List<RunningAppInfo> runningApps = new ArrayList<>();
  public ActivityManager activityManager = null;
  public PackageManager packageManager = null;

  public RunningAppManager(Context context)
  {
    // Only the application context is kept, so the shared instance holds no reference to an
    // activity.
    this.context = context.getApplicationContext();
    // Any exception while fetching the system services is swallowed and leaves the manager fields
    // null.
    try
    {
      activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      packageManager = context.getApplicationContext().getPackageManager();
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Scans every installed application, uninstalled ones with data included, for an exact processName
   * match.
   * Returns null for a null name or when nothing matches.
   */
  public final ApplicationInfo findApplicationByProcess(String processName)
  {
    if (processName == null) {
      return null;
    }
    for (ApplicationInfo appInfo : packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES))
    {
      if (processName.equals(appInfo.processName)) {
        return appInfo;
      }
    }
    return null;
  }

  public static RunningAppManager getInstance(Context context)
  {
    if (instance == null) {
      instance = new RunningAppManager(context);
    }
    return instance;
  }

  public static void reload(RunningAppManager manager)
  {
    manager.loadRunningApps();
  }

  public List<RunningAppInfo> getRunningApps()
  {
    return runningApps;
  }

  public final void loadRunningApps()
  {
    this.runningApps.clear();
    List<RunningProcess> processes = ProcessScanner.getRunningProcesses(this.context);
    // Integer division of the used memory by the process count; for 1200 and 4 processes,
    // averageSize is 300.
    int averageSize = MemoryUtils.getUsedMemory(this.context) / processes.size();
    for (RunningProcess process : processes)
    {
      RunningAppInfo appInfo = new RunningAppInfo(process.processName, process.pid, process.uid);
      try
      {
        // The process name is looked up as a package name. A miss goes to the catch block, which
        // marks the entry as missing its package and labels it with the process name.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(process.processName, 0);
        appInfo.icon = applicationInfo.loadIcon(packageManager);
        appInfo.label = applicationInfo.loadLabel(packageManager).toString();
      }
      catch (PackageManager.NameNotFoundException e)
      {
        ApplicationInfo parentInfo;
        Drawable icon;
        // A process such as "package:service" takes the icon of its base process
        if (process.processName.indexOf(":") != -1
            && (parentInfo = findApplicationByProcess(process.processName.split(":")[0])) != null)
        {
          icon = parentInfo.loadIcon(packageManager);
        }
        else
        {
          icon = context.getResources().getDrawable(R.mipmap.ic_app_default);
        }
        appInfo.icon = icon;
        appInfo.packageMissing = true;
        appInfo.label = process.processName;
      }
      long memorySize = MemoryUtils.getProcessMemory(activityManager, process);
      if (memorySize == 0L)
      {
        // A zero reading falls back to the average, and the label is also blanked. Multiplying by
        // 1000L makes the product a long, so 300 becomes 300,000,000 without int overflow.
        memorySize = averageSize * 1000L * 1000;
        appInfo.label = "";
      }
      appInfo.memorySize = memorySize;
      runningApps.add(appInfo);
    }
  }

  public void refreshAsync()
  {
    new Thread(new RunningAppLoadTask(this)).start();
  }
}
