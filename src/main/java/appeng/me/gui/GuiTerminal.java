/*
 * Shows the ME terminal screen: a searchable, scrollable grid of network items with three buttons
 * that cycle the sort field, sort direction and view filter. Typing, clicks, wheel movement and
 * scrollbar drags all end in updateSearch, which refilters the container's item source, recomputes
 * how many rows can be scrolled and pushes the current row offset into every SlotME. The search
 * text is kept in a static field, so it survives closing and reopening the screen. The button
 * positions and the scrollbar thumb are recomputed on each background draw from the current screen
 * size and scroll state.
 */
package appeng.me.gui;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerTerminal;
import appeng.slot.SlotME;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Minecraft;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.GuiTextField;
import unnamed.FontRenderer;
import unnamed.I18n;
import unnamed.Container;
import unnamed.Slot;

public class GuiTerminal extends AppEngGui
{

    /**
     * Font renderer captured in setWorldAndResolution; initGui uses it to build the search field,
     * so it must be set first.
     */
    protected FontRenderer myme;
    protected GuiTextField searchField;
    /**
     * Mouse-button state from the previous frame, so a drag starts only on a fresh press.
     */
    private boolean wasClicking = false;
    private boolean isScrolling = false;
    /**
     * Index of the first visible row, kept within 0 to maxScroll by updateSearch.
     */
    protected int currentScroll = 0;
    /**
     * Number of item rows beyond those that fit on screen; 0 means nothing to scroll.
     */
    protected int maxScroll = 0;
    protected String background;

    public GuiTerminal(Container container)
    {
        super(container);
        ySize = 204;
        // Widens the screen by 18 pixels beyond the base width; the scrollbar column sits at x
        // offset 175.
        xSize += 18;
        background = "gui/me_term.png";

        ((ContainerTerminal) gci).myGui = this;
    }

    @Override
    protected void actionPerformed(GuiButton guibutton)
    {
        // Every button press saves the configuration and re-applies the search, even when the
        // button is none of the three.
        ContainerTerminal ct = (ContainerTerminal) gci;
        if (guibutton == sort)
        {
            AppEngConfiguration.SortBy = (AppEngConfiguration.SortOrder) Platform.nextEnum(AppEngConfiguration.SortBy);
        }
        if (guibutton == dir)
        {
            AppEngConfiguration.SortDirection = (AppEngConfiguration.SortDir) Platform.nextEnum(AppEngConfiguration.SortDirection);
        }
        if (guibutton == view)
        {
            AppEngConfiguration.SortView = (AppEngConfiguration.ViewItems) Platform.nextEnum(AppEngConfiguration.SortView);
            // Only a view change asks the container for a fresh item list, since it changes which
            // items are listed rather than only their order.
            ct.requestUpdate();
        }
        AppEng.config.save();
        sort.setIconIndex("SortBy", AppEngConfiguration.SortBy.toString());
        dir.setIconIndex("SortDirection", AppEngConfiguration.SortDirection.toString());
        view.setIconIndex("SortView", AppEngConfiguration.SortView.toString());

        // The search is cleared and set again so the item source rebuilds its list under the new
        // sort and view settings.
        if (ct != null && ct.imeiinv != null)
        {
            ct.imeiinv.resetSearch();
            ct.imeiinv.setSearch(searchField.getText());
            ct.imeiinv.requestItems = AppEngConfiguration.SortView;
            updateSearch();
        }
    }

    @Override
    public void setWorldAndResolution(Minecraft re, int width, int height)
    {
        mc = re;
        myme = re.fontRenderer;
        super.setWorldAndResolution(re, width, height);
    }

    @Override
    protected void mouseClicked(int origX, int origY, int mouseButton)
    {
        int x_off = origX - guiLeft;
        int y_off = origY - guiTop;

        // The field was created at GUI-relative coordinates, so the click is shifted by the GUI
        // origin before it is passed on.
        searchField.mouseClicked(x_off, y_off, mouseButton);

        // Stored on every click so the current text is restored the next time a terminal screen
        // opens.
        initialSearch = searchField.getText();
        super.mouseClicked(origX, origY, mouseButton);
    }
    /**
     * Static, so one search string is shared by every terminal screen instance.
     */
    public static String initialSearch = "";
    GuiImgButton sort;
    GuiImgButton dir;
    GuiImgButton view;

    @Override
    public void initGui()
    {
        super.initGui();
        // Centers the enlarged screen; the base class computes these from the default size.
        guiLeft = (width - xSize) / 2;
        guiTop = (height - ySize) / 2;

        searchField = new GuiTextField(myme, 82, 6, 89, myme.FONT_HEIGHT);
        searchField.setMaxStringLength(15);
        searchField.setFocused(AppEngConfiguration.terminalAutoSearch);
        searchField.setEnableBackgroundDrawing(false);
        searchField.setTextColor(0xFFFFFF);
        searchField.setEnableBackgroundDrawing(true);

        // With auto-search on, the field is shown, focused and cannot lose focus, so typing always
        // goes to the search. With it off, the field is hidden.
        searchField.setCanLoseFocus(!AppEngConfiguration.terminalAutoSearch);
        searchField.setVisible(AppEngConfiguration.terminalAutoSearch);

        searchField.setText(initialSearch);

        // The buttons start at placeholder positions; drawGuiContainerBackgroundLayer places them
        // every frame relative to the screen's left edge.
        sort = new GuiImgButton(-18, 8, 0);
        sort.setIconIndex("SortBy", AppEngConfiguration.SortBy.toString());
        dir = new GuiImgButton(-18, 8, 0);
        dir.setIconIndex("SortDirection", AppEngConfiguration.SortDirection.toString());
        view = new GuiImgButton(-18, 8, 0);
        view.setIconIndex("SortView", AppEngConfiguration.SortView.toString());

        buttonList.add(sort);
        buttonList.add(dir);
        buttonList.add(view);

        // Sets maxScroll and slot offsets for the restored search text before the first frame.
        updateSearch();
    }

    protected void drawGuiContainerForegroundLayer(int x, int y)
    {
        myme.drawString("ME Terminal", 8, 6, 4210752);
        myme.drawString(I18n.translate("container.inventory"), 8, this.ySize - 96 + 3, 4210752);
        searchField.drawTextBox();
    }

    @Override
    protected void keyTyped(char typedChar, int code)
    {
        // A hotkey takes priority; otherwise a key the text field accepts refilters the grid, and
        // any other key goes to the base class.
        if (!checkHotkey(code))
            if (searchField.textboxKeyTyped(typedChar, code))
                updateSearch();
            else
                super.keyTyped(typedChar, code);
    }

    @Override
    public void drawScreen(int x, int y, float f)
    {
        final boolean LMB = Mouse.isButtonDown(0);

        final int x_o = guiLeft;
        final int y_o = guiTop;

        final int x_scroll = x_o + 175;
        final int y_scroll = y_o + 18;
        final int x_width = 14;
        // The scrollbar track is one 18-pixel cell tall for each visible row.
        final int y_height = ((ContainerTerminal) gci).getRows() * 18;

        // A drag only begins when the button goes down inside the track, and only if there is
        // something to scroll; holding it keeps scrolling even after the cursor leaves.
        if (!wasClicking && LMB && x >= x_scroll && y >= y_scroll && x < x_scroll + x_width && y < y_scroll + y_height)
        {
            isScrolling = maxScroll > 0;
        }
        if (!LMB)
        {
            isScrolling = false;
        }

        wasClicking = LMB;

        if (isScrolling)
        {
            // Maps the cursor onto the track with 7.5 pixels trimmed at each end, so the 15-pixel
            // thumb is centered on the cursor. Example: 108-pixel track, maxScroll 10, cursor 61.5
            // below the top gives 10 × 54 / 93 ≈ 5.8, rounded to row 6.
            currentScroll = Math.round(maxScroll * (y - y_scroll - 7.5f) / (y_height - 15f));
            if (currentScroll < 0)
                currentScroll = 0;
            if (currentScroll > maxScroll)
                currentScroll = maxScroll;

            updateSearch();
        }

        super.drawScreen(x, y, f);

    }

    @Override
    public void handleMouseInput()
    {

        int i = Mouse.getEventDWheel();
        // The base class only receives mouse events without wheel movement, so the wheel never
        // reaches it.
        if (i == 0)
            super.handleMouseInput();

        if (i != 0 && maxScroll > 0)
        {
            // Any wheel delta is clamped to one row per event; a positive delta moves toward the
            // top.
            i = Math.min(i, 1);
            i = Math.max(i, -1);

            currentScroll -= i;
            updateSearch();
        }
    }

    public void updateSearch()
    {
        ContainerTerminal ct = (ContainerTerminal) gci;
        if (ct != null && ct.imeiinv != null)
        {
            ct.imeiinv.setSearch(searchField.getText());
            // The item list is collected only to count it; the slots read their contents by row
            // offset.
            List items = ct.imeiinv.getAvailableItems(new ArrayList());
            if (items != null)
            {
                int row_size = 9;
                int size = items.size();
                // Rounds up to whole rows of 9. Example: 20 items gives 20 + 7 = 27, so 3 rows;
                // with 6 visible rows, maxScroll = 3 − 6, clamped to 0.
                int rows = (size + (size % row_size > 0 ? (row_size - size % row_size) : 0)) / row_size;
                maxScroll = rows - ((ContainerTerminal) gci).getRows();
                if (maxScroll < 0)
                    maxScroll = 0;

                if (currentScroll > maxScroll)
                    currentScroll = maxScroll;
            } else
            {
                currentScroll = 0;
                maxScroll = 0;
            }
        }

        // Clamps again here because the wheel handler can push the offset out of range, even when
        // there is no item source.
        if (currentScroll < 0)
            currentScroll = 0;
        if (currentScroll > maxScroll)
            currentScroll = maxScroll;

        if (ct != null && ct.imeiinv != null)
        {
            Iterator<Slot> i = ct.inventorySlots.iterator();
            while (i.hasNext())
            {
                Slot s = i.next();
                if (s instanceof SlotME)
                {
                    ((SlotME) s).setScroll(currentScroll, 9);
                }
            }
        }
    }

    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {

        // bind the background image
        int texName = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath(background));
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        mc.renderEngine.bindTexture(texName);

        drawTexturedModalRect(guiLeft, guiTop, 0, 0, xSize, ySize);

        final int texName2 = mc.renderEngine.getTexture("/gui/allitems.png");
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        // draw the scroll bar.
        int x_scroll = guiLeft + 175;
        int y_scroll = guiTop + 18;
        int y_size = ((ContainerTerminal) gci).getRows() * 18;

        mc.renderEngine.bindTexture(texName2);

        final int x = (width - xSize) / 2;
        final int y = (height - ySize) / 2;

        // Buttons are stacked 18 pixels apart down the left side of the screen, recomputed each
        // frame so they follow resizing.
        sort.xPosition = x - 18;
        sort.yPosition = y + 8;

        dir.xPosition = x - 18;
        dir.yPosition = y + 8 + 18;

        view.xPosition = x - 18;
        view.yPosition = y + 8 + 36;

        // The thumb travels the track height minus 17 pixels in proportion to currentScroll /
        // maxScroll; its 12×15 texture is taken from u 232 when scrolling is possible and from u
        // 244 when it is not.
        drawTexturedModalRect(x_scroll, y_scroll + (int) ((y_size - 17) * ((float) currentScroll / (float) maxScroll)), 232 + (maxScroll > 0 ? 0 : 12), 0, 12, 15);
    }
}
