/*
 * Renderer stand-in for OpenGL 1.1: there is no window or device here, so calls draw nothing.
 */
package org.lwjgl.opengl;

public class GL11
{
	public static final int GL_LIGHTING = 0x0B50;
	public static final int GL_DEPTH_TEST = 0x0B71;

	public static void glColor4f(float r, float g, float b, float a)
	{
	}

	public static void glDisable(int cap)
	{
	}

	public static void glEnable(int cap)
	{
	}

	public static void glPushMatrix()
	{
	}

	public static void glPopMatrix()
	{
	}

	public static void glScaled(double x, double y, double z)
	{
	}

	public static void glTranslatef(float x, float y, float z)
	{
	}
}
