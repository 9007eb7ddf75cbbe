/*
 * Blocks its thread for 12 seconds, then starts ShortcutStarter unless the service finds a
 * shortcut named after the app_name string and shortcuts are reported as enabled.
 */
package unnamed;

import android.os.SystemClock;

import com.quameza.security.components.service.AddShoutCutService;
import com.tencent.bugly.crashreport.R;

/**
 * 快捷方式检测任务
 */
public class ShortcutCheckTask implements Runnable
{
    public final AddShoutCutService service;
    
    /**
     * 构造一个快捷方式检测任务的实例<br/>
     * 
     * @param service
     */
    public ShortcutCheckTask(AddShoutCutService service)
    {
        this.service = service;
    }
    
    @Override
    public void run()
    {
        try
        {
            // SystemClock.sleep keeps sleeping through thread interrupts, so an interruption does
            // not end the wait early.
            SystemClock.sleep(12 * 1000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if (!(AppStatusChecker.hasShortcut(service, service.getString(R.string.app_name))
            && AppStatusChecker.isShortcutEnabled()))
        {
            ShortcutStarter.start(AppContext.get());
        }
    }
    
}
