/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

public class SlimmingBean extends DataBean {
    private float weight;
    private float fat_ratio;
    private float muscle;
    private float bone_mass;

    public float getWeight() {
        return weight;
    }

    public float getFat_ratio() {
        return fat_ratio;
    }

    public float getMuscle() {
        return muscle;
    }

    public float getBone_mass() {
        return bone_mass;
    }
}
