package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

public class RunningAppManager
{
  public static RunningAppManager instance;
  public Context context;
  public List<RunningAppInfo> runningApps = new ArrayList();
  public ActivityManager activityManager = null;
  public PackageManager packageManager = null;

  public RunningAppManager(Context paramContext)
  {
    // Holds the application context so the cached singleton does not keep a caller's activity
    // alive.
    context = paramContext.getApplicationContext();
    // Any failure while fetching the system services is swallowed, which leaves activityManager
    // and packageManager null.
    try
    {
      ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService("activity");
      activityManager = localActivityManager;
      packageManager = paramContext.getApplicationContext().getPackageManager();
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Scans every installed application, with flag 8192 as passed, for an exact processName match.
   * Returns null for a null name or when nothing matches.
   */
  public final ApplicationInfo findApplicationByProcess(String processName)
  {
    if (processName == null) {
      return null;
    }
    for (ApplicationInfo localApplicationInfo : packageManager.getInstalledApplications(8192))
    {
      if (processName.equals(localApplicationInfo.processName)) {
        return localApplicationInfo;
      }
    }
    return null;
  }

  public static RunningAppManager getInstance(Context paramContext)
  {
    // Only the first call's context is used; later calls ignore their argument and return the same
    // instance.
    if (instance == null) {
      instance = new RunningAppManager(paramContext);
    }
    return instance;
  }

  public static void reload(RunningAppManager paramRunningAppManager)
  {
    paramRunningAppManager.loadRunningApps();
  }

  public List<RunningAppInfo> getRunningApps()
  {
    return runningApps;
  }

  public final void loadRunningApps()
  {
    // The list is cleared and refilled in place, so a list returned earlier by getRunningApps
    // changes with it.
    this.runningApps.clear();
    List<RunningProcess> localList = ProcessScanner.getRunningProcesses(this.context);
    // This average share per process is the fallback size below. It requires a non-empty process
    // list.
    int i = MemoryUtils.getUsedMemory(this.context) / localList.size();
    for (RunningProcess localRunningProcess : localList)
    {
      RunningAppInfo localRunningAppInfo = new RunningAppInfo(localRunningProcess.processName, localRunningProcess.pid, localRunningProcess.uid);
      try
      {
        ApplicationInfo localApplicationInfo = packageManager.getApplicationInfo(localRunningProcess.processName, 0);
        Drawable localDrawable = localApplicationInfo.loadIcon(packageManager);
        String localLabel = localApplicationInfo.loadLabel(packageManager).toString();
        localRunningAppInfo.icon = localDrawable;
        localRunningAppInfo.label = localLabel;
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        ApplicationInfo localParentInfo;
        Drawable localDrawable;
        // A process such as "package:service" takes the icon of its base process
        if (localRunningProcess.processName.indexOf(":") != -1
            && (localParentInfo = findApplicationByProcess(localRunningProcess.processName.split(":")[0])) != null)
        {
          localDrawable = localParentInfo.loadIcon(packageManager);
        }
        else
        {
          // The default drawable is used when the name has no ':' or its base process matches no
          // installed app.
          localDrawable = context.getResources().getDrawable(2131492874);
        }
        localRunningAppInfo.icon = localDrawable;
        localRunningAppInfo.packageMissing = true;
        localRunningAppInfo.label = localRunningProcess.processName;
      }
      long l1 = MemoryUtils.getProcessMemory(activityManager, localRunningProcess);
      // A reading of 0 is replaced by the average scaled by 1000*1000, e.g. 50 gives 50,000,000,
      // and the label is blanked.
      if (l1 == 0L)
      {
        l1 = i * 1000L * 1000;
        localRunningAppInfo.label = "";
      }
      localRunningAppInfo.memorySize = l1;
      runningApps.add(localRunningAppInfo);
    }
  }

  public void refreshAsync()
  {
    // Each call starts a separate thread running RunningAppLoadTask.
    new Thread(new RunningAppLoadTask(this)).start();
  }
}
