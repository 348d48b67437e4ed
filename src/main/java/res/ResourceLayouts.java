package res;

/** Layouts of the task centre and the reward-detail screen. */
public final class ResourceLayouts {
    public static final int activityTaskCenter = R.layout.activity_task_center;
    public static final int activityRewardDetail = R.layout.activity_reward_detail;
    public static final int itemRewardDetail = R.layout.item_reward_detail;

    private ResourceLayouts() {}
}
