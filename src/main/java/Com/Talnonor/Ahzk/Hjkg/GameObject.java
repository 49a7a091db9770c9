package Com.Talnonor.Ahzk.Hjkg;

/**
 * Base of every drawn thing: a position and a size in whole pixels.
 */
public class GameObject
{
	private MyDimension dimension;// 坐标
	private int width;
	private int high;

	public MyDimension getDimension()
	{
		return dimension;
	}

	public void setDimension(MyDimension dimension)
	{
		this.dimension = dimension;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHigh()
	{
		return high;
	}

	public void setHigh(int high)
	{
		this.high = high;
	}
}
