/*
 * Scene for a mouse that walks back and forth between horizontal bounds, switching between two
 * frames on each step. While it holds a jewel it also drifts up or down at random within vertical
 * bounds. Four frames are kept, two plain and two for carrying the jewel. Callers call move each
 * tick and test contact through grabJewel and biteByRope.
 */
package Com.Talnonor.Ahzk.Hjkg;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Random;

public class Mouse extends Scene
{
	public static final int LEFT = 0, RIGHT = 1;
	public static final int distance = Assets.GetWidth(20), distancey = Assets.GetWidth(10);
	/**
	 * Toggled by each horizontal step; picks one frame of the current pair.
	 */
	private boolean falg;
	private Bitmap[] mouse;
	private int direction;
	/**
	 * MOVE_MIN starts at 0 as the int default until setMoveScope sets it.
	 */
	private int MOVE_MIN, MOVE_MAX = Assets.GetWidth(1920);
	private int MOVEY_MIN = Assets.GetWidth(550), MOVEY_MAX = Assets.GetWidth(1054);
	private boolean holdJewel;// 抓到钻石

	public Mouse(Bitmap mouse1, Bitmap mouse2, Bitmap mouse3, Bitmap mouse4)
	{
		super();
		mouse = new Bitmap[4];
		this.mouse[0] = mouse1;
		this.mouse[1] = mouse2;
		this.mouse[2] = mouse3;
		this.mouse[3] = mouse4;

	}

	public Mouse(Bitmap[] mouse)
	{
		super();
		this.mouse = mouse;

	}

	public Bitmap getMouse()
	{
		// The index is 2 when holding the jewel plus 1 when falg is set, so holding with falg
		// clear gives mouse[2].
		return holdJewel ? (falg ? mouse[3] : mouse[2]) : (falg ? mouse[1] : mouse[0]);
	}

	public Bitmap[] getMouses()
	{
		return this.mouse;
	}

	public void setMouse(Bitmap mouse)
	{
		// Replaces whichever frame getMouse would return at this moment.
		if (holdJewel)
		{
			if (falg) this.mouse[3] = mouse;
			else this.mouse[2] = mouse;
		}
		else
		{
			if (falg) this.mouse[1] = mouse;
			else this.mouse[0] = mouse;
		}

	}

	public int getDirection()
	{
		return direction;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}

	private void change()
	{
		if (falg)
		{
			falg = false;
		}
		else
		{
			falg = true;
		}
	}

	public void move()
	{
		Random random = new Random();
		// A direction other than LEFT or RIGHT moves nothing and leaves falg unchanged.
		switch (direction)
		{
			case LEFT:
				change();
				getDimension().setX(getDimension().getX() - distance);
				// The bound is checked after the step, so the mouse can pass MOVE_MIN by up to one
				// distance before it turns.
				if (getDimension().getX() <= MOVE_MIN)
				{
					direction = RIGHT;
				}
				break;
			case RIGHT:
				change();
				getDimension().setX(getDimension().getX() + distance);
				if (getDimension().getX() >= MOVE_MAX)
				{
					direction = LEFT;
				}
				break;
		}
		if (holdJewel)
		{
			// nextInt(3) gives 0, 1 or 2: 0 keeps y, 1 tries a step up, 2 a step down; a step that
			// would leave the MOVEY range is dropped, not clamped.
			int temp = random.nextInt(3);
			// 老鼠移动坐标
			if (temp == 1)
			{
				float tem = getDimension().getY() - distancey;
				if (tem >= MOVEY_MIN) getDimension().setY(tem);
			}
			else if (temp == 2)
			{
				float tem = getDimension().getY() + distancey;
				if (tem <= MOVEY_MAX) getDimension().setY(tem);
			}

		}
	}

	@Override
	public Rect getRect()
	{
		return direction == LEFT ? super.getRect() : new Rect((int) getDimension().getX() - getWidth(), (int) getDimension()
				.getY(), getWidth(), getHigh());
	}

	public void setMoveScope(int min, int max)
	{
		this.MOVE_MIN = min;
		this.MOVE_MAX = max;
	}

	public void setMoveScope(int min, int max, int miny, int maxy)
	{
		this.MOVE_MIN = min;
		this.MOVE_MAX = max;
		this.MOVEY_MIN = miny;
		this.MOVEY_MAX = maxy;
	}

	public boolean isHoldJewel()
	{
		return holdJewel;
	}

	public void setHoldJewel(boolean holdJewel)
	{
		this.holdJewel = holdJewel;
	}

	public boolean grabJewel(Jewel jewel)
	{
		return Assets.RectangleInRectangle(getRect(), jewel.getRect());
	}

	public boolean biteByRope(Rope rope)
	{
		boolean b = false;
		// The rope's top center plus its length and angle give its end point; only if that end
		// lies below the mouse's vertical middle is the crossing x computed there and checked to
		// lie strictly inside the mouse's width.
		float y = getDimension().getY() + getHigh() / 2;
		MyDimension dim = new MyDimension(rope.getDimension().getX() + rope.getWidth() / 2, rope.getDimension().getY());
		MyDimension dimension = Assets.getPoint(dim, rope.getHigh(), rope.getAngle());
		if (dimension.getY() > y)
		{
			float x = Assets.getX(dim, y, rope.getAngle());
			if (x > this.getRect().left && x < this.getRect().left + getWidth())
			{
				b = true;
			}
		}
		return b;
	}

	@Override
	public void recycle()
	{
		// Frees all four frames, including the ones not currently shown.
		Images.recycle(mouse);
	}
}
