/*
 * Holds one car bitmap on top of the state it inherits from GameObject.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Car extends GameObject{
	public Car(Bitmap car)
	{
		this.car = car;
	}
	public Bitmap getCar() {
		return car;
	}
	public void setCar(Bitmap car) {
		this.car = car;
	}
	private Bitmap car;//汽车图像
}
