/*
 * Abstract base for collectible scene items, adding a money value, a grasped flag and a size ratio
 * (default 1.0) to GameObject; each subclass must release its own resources in recycle().
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Rect;

/*
 * 场景的基类
 */
public abstract class Scene extends GameObject {

    //黄金物品所值的金钱
    private int money;
    //是否被挖走
    private boolean isGrasp;
    // 物品大小的参照比例
    private float ratio = 1.0f;

    public int getMoney() {
        return this.money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isGrasp() {
        return this.isGrasp;
    }

    public void setGrasp(boolean isGrasp) {
        this.isGrasp = isGrasp;
    }

    /*
     * 获得矩形对象
     */
    public Rect getRect() {
        // A new Rect is built on every call from the current dimension, width and height.
        return new Rect((int) this.getDimension().getX(), (int) this.getDimension().getY(), this.getWidth(),
                this.getHigh());
    }

    public float getRatio() {
        return this.ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /*
     * 清除对象所占资源
     */
    public abstract void recycle();
}
