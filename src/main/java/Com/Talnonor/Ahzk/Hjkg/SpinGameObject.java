/*
 * Extends GameObject with a spin flag and an integer rotation angle, stored as given with no range
 * check or unit conversion.
 */
package Com.Talnonor.Ahzk.Hjkg;

public class SpinGameObject extends GameObject {
    // 是否旋转
    private boolean isSpin;
    // 旋转角度
    private int angle;

    public boolean isSpin() {
        return this.isSpin;
    }

    public void setSpin(boolean isSpin) {
        this.isSpin = isSpin;
    }

    public int getAngle() {
        return this.angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}
