package appeng.tech1.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.tile.TileGrinder;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

/**
 * Screen for the grinder: input and output slot, and the turns given to the input against the
 * turns its recipe needs.
 */
public class GuiGrinder extends AppEngGui
{

	/**
	 * Width of the progress arrow, drawn from the texture area right of the panel.
	 */
	static final int ARROW_WIDTH = 24;
	static final int ARROW_HEIGHT = 17;

	TileGrinder tile;

	public GuiGrinder(PlayerInventory inventoryPlayer, TileGrinder tileEntity)
	{
		super( new ContainerGrinder( inventoryPlayer, tileEntity ) );
		tile = tileEntity;
		ySize = 166;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int x, int y)
	{
		fontRenderer.drawString( "Grinder", 8, 6, 4210752 );
		// Zero required turns means no recipe: both the label and the arrow are hidden, and the
		// arrow never divides by zero.
		if ( tile.requiredTurns > 0 )
			fontRenderer.drawString( "Turns: " + tile.turns + " / " + tile.requiredTurns, 8, 60, 4210752 );
		// With ySize 166 this puts the label at y 72, above the player storage at 84.
		fontRenderer.drawString( I18n.translate( "container.inventory" ), 8, ySize - 96 + 2, 4210752 );
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texName = mc.renderEngine.getTexture( AppEngConfiguration.GfxPath( "gui/grinder.png" ) );
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		mc.renderEngine.bindTexture( texName );

		final int x = (width - xSize) / 2;
		final int y = (height - ySize) / 2;
		drawTexturedModalRect( x, y, 0, 0, xSize, ySize );

		// The arrow between the slots fills as the turns approach the recipe's cost.
		if ( tile.requiredTurns > 0 )
		{
			// Worked: 3 of 8 turns gives 3 * 24 / 8 = 9 pixels; multiplying first keeps integer
			// division from rounding to 0.
			int filled = tile.turns * ARROW_WIDTH / tile.requiredTurns;
			drawTexturedModalRect( x + 79, y + 34, xSize, 0, filled, ARROW_HEIGHT );
		}
	}

}
