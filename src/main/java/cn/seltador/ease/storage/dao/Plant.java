/*
 * Models a growable tree with a creation time, last-update time and level, and maps the level to
 * one of twelve image resources. Growth stops at MAX_LEVEL unless RestrictRepository reports the
 * plant award, which also switches every image to its award variant.
 */
package cn.seltador.ease.storage.dao;

import cn.seltador.ease.fm.R;

import e.g.a.a.p_2;

import java.util.Date;

import app.common.state.RestrictRepository;

@p_2(ignoreUnknown = true)
public class Plant {
    /**
     * Highest level reached by normal growth: increaseLevel lifts level from 10 to 11 and then
     * stops.
     */
    private static final int MAX_LEVEL = 11;

    public long id;

    public Date createdAt;

    public Date updateAt;

    public int level;

    public Plant() {
    }

    public Plant(Date createTime) {
        // Both fields refer to the same Date object, so changing one in place changes the other.
        this.createdAt = createTime;
        this.updateAt = createTime;
    }

    /**
     * 0-11级的树木分别对应不同图片
     */
    private int getImg(int level) {
        // isPlantAward is asked on each call, so the image follows the flag's current value rather
        // than its value when level was set.
        switch (level) {
            case 0:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree1 : R.mipmap.ab_plant_tree1;
            case 1:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree2 : R.mipmap.ab_plant_tree2;
            case 2:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree3 : R.mipmap.ab_plant_tree3;
            case 3:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree4 : R.mipmap.ab_plant_tree4;
            case 4:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree5 : R.mipmap.ab_plant_tree5;
            case 5:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree6 : R.mipmap.ab_plant_tree6;
            case 6:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree7 : R.mipmap.ab_plant_tree7;
            case 7:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree8 : R.mipmap.ab_plant_tree8;
            case 8:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree9 : R.mipmap.ab_plant_tree9;
            case 9:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree10 : R.mipmap.ab_plant_tree10;
            case 10:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree11 : R.mipmap.ab_plant_tree11;
            case 11:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree12 : R.mipmap.ab_plant_tree12;
            // Levels above 11, reachable only with the award, and negative levels reuse the
            // twelfth image.
            default:
                return RestrictRepository.getInstance().isPlantAward() ? R.mipmap.ab_plant_award_tree12 : R.mipmap.ab_plant_tree12;
        }
    }

    public boolean canGrow() {
        return this.level < MAX_LEVEL || RestrictRepository.getInstance().isPlantAward();
    }

    public int getImageDrawable(){
        return getImg(this.level);
    }

    public int getNextImageDrawable(){
        // At level 11 this asks for 12, which falls to the default and returns the same image as
        // the current one.
        return getImg(this.level + 1);
    }

    public void increaseLevel(){
        // Same test as canGrow; with the award, level keeps rising past 11 with no cap.
        if(this.level < MAX_LEVEL || RestrictRepository.getInstance().isPlantAward()){
            this.level++;
        }
    }
}
