package Com.Talnonor.Ahzk.Hjkg;

/**
 * A point on the screen with float coordinates.
 */
public class MyDimension
{
	private float x;
	private float y;

	public MyDimension(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getX()
	{
		return x;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public float getY()
	{
		return y;
	}

	public void setY(float y)
	{
		this.y = y;
	}
}
