package unnamed;

/**
 * One running process as the system reports it.
 */
public class RunningProcess {

    public String processName;
    public int pid;
    public int uid;

    public RunningProcess(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }
}
