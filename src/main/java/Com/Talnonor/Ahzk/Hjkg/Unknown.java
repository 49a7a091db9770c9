/*
 * A Scene whose money is redrawn at random on each getMoney() call, bounded by the stored value,
 * with the fortune flag doubling the range.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

import java.util.Random;

public class Unknown extends Scene {
    private Bitmap unknown;
    private boolean fortune;

    public Unknown(Bitmap unknown) {
        this.unknown = unknown;
    }

    public Bitmap getUnknown() {
        return unknown;
    }

    public void setUnknown(Bitmap unknown) {
        this.unknown = unknown;
    }

    @Override
    public int getMoney() {
        int money = 0;
        // 随机取值，幸运时范围翻倍
        if (super.getMoney() > 200) {
            // A stored 500 gives n = 300, so the result falls in 200–499, or in 400–999 with
            // fortune.
            int n = super.getMoney() - 200;
            if (isFortune()) {
                money = new Random().nextInt(n * 2) + 400;
            } else {
                money = new Random().nextInt(n) + 200;
            }
        } else {
            // A stored 100 gives 0–99, or 0–199 with fortune; a stored 0 makes nextInt throw.
            if (isFortune()) {
                money = new Random().nextInt(super.getMoney() * 2);
            } else {
                money = new Random().nextInt(super.getMoney());
            }
        }
        return money;
    }

    public boolean isFortune() {
        return fortune;
    }

    public void setFortune(boolean fortune) {
        this.fortune = fortune;
    }

    @Override
    public void recycle() {
        Images.recycle(this.unknown);
    }

}
