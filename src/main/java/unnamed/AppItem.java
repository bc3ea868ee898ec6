package unnamed;

/**
 * One entry of the "More apps" list. It is saved to and read back from preferences as JSON.
 */
public class AppItem {
    public String name;
    public String appLink;
    public String accountLink;
    public String icon;
}
