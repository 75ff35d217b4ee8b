/*
 * Draws a textured box as six quads into the shared Tessellator, each face rotated by a quaternion
 * about the box center and shifted to a block position. begin stores the world, block coordinates
 * and tessellator that renderBlockAt reads, and sets the lock. end clears the lock, and a second
 * begin without end throws. For each face setTextureBox picks a cell of a 16 by 16 texture grid
 * into row and col, which renderSide turns into UV bounds.
 */
package appeng.render;

import appeng.api.exceptions.AppEngException;
import appeng.common.AppEng;
import appeng.common.AppEngTile;

import net.minecraftforge.common.ForgeDirection;

import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

import unnamed.Tessellator;
import unnamed.World;

public class BlockRenderer {
	// Renderer lock...
	private boolean active = false;

	// current state
	private World world;
	private int xCoord, yCoord, zCoord;
	private Tessellator tess;
	/**
	 * Texture grid cell of the current face; setTextureBox writes it, renderSide reads it, and
	 * begin resets both to 0.
	 */
	private int col, row;
	/**
	 * World-space point the rotated face centers are moved to: the block coordinates plus the
	 * caller's origin offset, set in renderBlockAt.
	 */
	private float originX, originY, originZ;

	/**
	 * Opens the renderer for rendering a block.
	 */
	public void begin(World _world, int x, int y, int z) throws AppEngException {
		if (active)
			throw new AppEngException("RENEDER WAS NOT CLOSED PROPERLY!");
		
		tess = Tessellator.instance;
		world = _world;
		xCoord = x;
		yCoord = y;
		zCoord = z;
		row = 0;
		col = 0;
		active = true;
	}

	/**
	 * Closes the renderer off
	 */
	public void end() throws AppEngException {
		if (!active)
			throw new AppEngException("RENEDER WAS NOT STARTED PROPERLY!");
		active = false;
	}

	/**
	 * Rotates vn by q as q times v times the inverse of q, working on a unit-length vn and scaling
	 * the result back by the original length; vn itself is normalised in place. Vectors shorter
	 * than 0.001 leave out as it was, which is zero for the fresh vectors renderSide passes.
	 */
	void transformPoint(Quaternion q, Vector3f vn, Vector3f out) {
		float len = vn.length();

		if (len > 0.001) {
			vn.normalise();

			Quaternion vecQuat = new Quaternion();
			Quaternion resQuat = new Quaternion();
			vecQuat.x = vn.x;
			vecQuat.y = vn.y;
			vecQuat.z = vn.z;
			vecQuat.w = 0.0f;

			Quaternion.mulInverse(vecQuat, q, resQuat);
			Quaternion.mul(q, resQuat, vecQuat);

			out.x = len * vecQuat.x;
			out.y = len * vecQuat.y;
			out.z = len * vecQuat.z;
		}
	}

	/**
	 * Builds a rotation quaternion from an axis and an angle in radians, using half the angle;
	 * axis (0, 1, 0) with angle pi gives about (0, 1, 0, 0). The result has unit length only when
	 * the axis does.
	 */
	public Quaternion FromAxis(float x, float y, float z, float angle) {
		Quaternion out = new Quaternion();
		angle *= 0.5f;
		float sinAngle = (float) Math.sin(angle);

		out.x = x * sinAngle;
		out.y = y * sinAngle;
		out.z = z * sinAngle;
		out.w = (float) Math.cos(angle);

		return out;
	}

	void renderSide(Vector3f Center, Vector3f Left, Vector3f Up, float brightness, Quaternion rot) {
		Vector3f CenterR = new Vector3f();
		Vector3f LeftR = new Vector3f();
		Vector3f UpR = new Vector3f();
		
		// Each cell spans 1/16 of the texture; row 2, col 3 gives u from 0.1875 to 0.25 and v from
		// 0.125 to 0.1875.
		float uvyA = 0.0625f * row;
		float uvyB = 0.0625f * (row + 1);
		
		float uvxA = 0.0625f * col;
		float uvxB = 0.0625f * (col + 1);
	
		transformPoint(rot, Center, CenterR);
		transformPoint(rot, Left, LeftR);
		transformPoint(rot, Up, UpR);

		// Only the center gets the origin, because Left and Up are offsets from it.
		CenterR.x += originX;
		CenterR.y += originY;
		CenterR.z += originZ;

		tess.setBrightness((int) brightness);
		tess.setColorOpaque_F(1.0f, 1.0f, 1.0f);
		tess.addVertexWithUV(CenterR.x - LeftR.x - UpR.x, CenterR.y - LeftR.y - UpR.y, CenterR.z - LeftR.z - UpR.z, uvxA, uvyA);

		tess.setBrightness((int) brightness);
		tess.setColorOpaque_F(1.0f, 1.0f, 1.0f);
		tess.addVertexWithUV(CenterR.x + LeftR.x - UpR.x, CenterR.y + LeftR.y - UpR.y, CenterR.z + LeftR.z - UpR.z, uvxB, uvyA);

		tess.setBrightness((int) brightness);
		tess.setColorOpaque_F(1.0f, 1.0f, 1.0f);
		tess.addVertexWithUV(CenterR.x + LeftR.x + UpR.x, CenterR.y + LeftR.y + UpR.y, CenterR.z + LeftR.z + UpR.z, uvxB, uvyB);

		tess.setBrightness((int) brightness);
		tess.setColorOpaque_F(1.0f, 1.0f, 1.0f);
		tess.addVertexWithUV(CenterR.x - LeftR.x + UpR.x, CenterR.y - LeftR.y + UpR.y, CenterR.z - LeftR.z + UpR.z, uvxA, uvyB);
	}

	public void renderBlockAt(float xOrigin, float yOrigin, float zOrigin, float x, float y, float z, float sx, float sy, float sz, Quaternion rot, AppEngTile te) {
		float brightness = AppEng.blockWorld.getLightValue( world, xCoord, yCoord + 1, zCoord );
		brightness += AppEng.blockWorld.getLightValue( world, xCoord, yCoord - 1, zCoord );
		brightness += AppEng.blockWorld.getLightValue( world, xCoord, yCoord, zCoord + 1 );
		brightness += AppEng.blockWorld.getLightValue( world, xCoord, yCoord, zCoord - 1 );
		brightness += AppEng.blockWorld.getLightValue( world, xCoord - 1, yCoord, zCoord );
		brightness += AppEng.blockWorld.getLightValue( world, xCoord + 1, yCoord, zCoord );
		// Mean light of the six neighbouring blocks; a sum of 36 gives 6, so the bottom face, at
		// half, gets 3.
		brightness /= 6;
		
		float top_mul = 1.0f;
		float bottom_mul = 0.5f;
		float side_mul = 0.8f;
		float side_mulB = 0.6f;
		
		// Halved into half extents from the center, so a size of 1 puts each face 0.5 away from
		// it.
		sx /= 2;
		sy /= 2;
		sz /= 2;
		
		originX = xCoord + xOrigin;
		originY = yCoord + yOrigin;
		originZ = zCoord + zOrigin;
		
		setTextureBox( te.getBlockTextureFromSide(ForgeDirection.UP.ordinal()) );
		renderSide(new Vector3f(x, y + sy, z), new Vector3f(-sx, 0, 0), new Vector3f(0, 0, sz), brightness * top_mul, rot);
		
		setTextureBox( te.getBlockTextureFromSide(ForgeDirection.DOWN.ordinal()) );
		renderSide(new Vector3f(x, y - sy, z), new Vector3f(sx, 0, 0), new Vector3f(0, 0, sz), brightness * bottom_mul, rot);

		setTextureBox( te.getBlockTextureFromSide(ForgeDirection.EAST.ordinal()) );
		renderSide(new Vector3f(x + sx, y, z), new Vector3f(0, sy, 0), new Vector3f(0, 0, sz), brightness * side_mul, rot);
		
		setTextureBox( te.getBlockTextureFromSide(ForgeDirection.WEST.ordinal()) );
		renderSide(new Vector3f(x - sx, y, z), new Vector3f(0, sy, 0), new Vector3f(0, 0, -sz), brightness * side_mulB, rot);
		
		setTextureBox( te.getBlockTextureFromSide(ForgeDirection.SOUTH.ordinal()) );
		renderSide(new Vector3f(x, y, z + sz), new Vector3f(0, sy, 0), new Vector3f(-sx, 0, 0), brightness * side_mulB, rot);
		
		setTextureBox( te.getBlockTextureFromSide(ForgeDirection.NORTH.ordinal()) );
		renderSide(new Vector3f(x, y, z - sz), new Vector3f(0, sy, 0), new Vector3f(sx, 0, 0), brightness * side_mul, rot);
	}

	/**
	 * Splits a texture index into row and column of a 16-wide grid; index 35 gives row 2, col 3.
	 */
	private void setTextureBox(int blockTextureFromSide) {
		row = (int)Math.floor(blockTextureFromSide/16);
		col = blockTextureFromSide - row*16;
	}
}
