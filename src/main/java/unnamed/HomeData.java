package unnamed;

/**
 * What the home tab shows: the state (a ToolNavigator.STATE_*, 0 for none) with the title's texts,
 * and the texts of the four cards.
 */
public class HomeData {

    public int state;
    public String iconTitle;
    public String iconContent;
    public String buttonText;
    public String contactText;
    public String junkTitle;
    public String junkContent;
    public String batteryTitle;
    public String cpuTitle;
    public String cpuContent;
    public String boosterTitle;
    public String boosterContent;
}
