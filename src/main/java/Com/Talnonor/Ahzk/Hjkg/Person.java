/*
 * GameObject that adds only a bitmap, read and replaced through its accessors.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;

public class Person extends GameObject
{
	private Bitmap person;

	public Person(Bitmap person)
	{
		super();
		this.person = person;
	}

	public Bitmap getPerson()
	{
		return person;
	}

	public void setPerson(Bitmap person)
	{
		this.person = person;
	}

}
