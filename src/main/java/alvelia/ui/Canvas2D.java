/*
 * Draws a project's current layer into a component using two off-screen images, and routes mouse
 * and key input to the command objects installed on it. A cached background image holds the fill
 * colour and grid. It is rebuilt only when forceImageUpdate has flagged it or the size has
 * changed. Each paint copies that background into a frame image, adds extra geometries, optional
 * draw objects, the selection highlight and the commands, and then copies the frame to the screen.
 * The viewport comes from the current layer, and resetView, setZoomAsScale and getZoomRatio size
 * it against the worksheet area padded by one module. Mouse events go to the mask command when one
 * is set, otherwise to the active command, and keyPress chooses the mask command from the
 * modifiers held.
 */
package alvelia.ui;

import com.kt.gui.event.AccelKey;
import com.kt.io.AbstFile;
import com.kt.util.Vector2;
import com.kt.util.tree.ObjectFolder;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.kitec.kwt.Area;
import jp.kitec.kwt.IRichGraphics;
import jp.kitec.kwt.KKeyEvent;
import jp.kitec.kwt.KPopupMenu;
import jp.kitec.kwt.KRichGraphics;
import jp.kitec.kwt.KViewPort;

import alvelia.AlveliaLookAndFeel;
import alvelia.doc.Document;
import alvelia.doc.Project;
import alvelia.geom.AreaControl;
import alvelia.geom.WorkSheet;
import alvelia.geom.primitive.Geometory;
import alvelia.ui.command.Command;
import alvelia.ui.command.IExtCommand;
import alvelia.ui.command.MultiCanvasCommand;

/**作図面<p>
 * ツールバーから選択されたコマンドを受け取るマウスリスナーの機能も提供します。
 */
public class Canvas2D extends CanvasBase implements ICanvas2D, MouseListener, MouseMotionListener {

    /**
     * Values for mDrawMode, which is stored and read through setDrawMode and getDrawMode.
     */
    public static final short DRAW_FULL = 0;
    public static final short DRAW_SIMPLE = 1;
    public static final short DRAW_LINE = 2;
    //マウスカーソルリソース
    public static final java.awt.Cursor MOUSE_DEF = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    public static final java.awt.Cursor MOUSE_WAIT = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
    public static final java.awt.Cursor MOUSE_MOVE = new java.awt.Cursor(java.awt.Cursor.MOVE_CURSOR);
    public static final java.awt.Cursor MOUSE_HAND = new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR);
    public static final java.awt.Cursor MOUSE_CROSS = new java.awt.Cursor(java.awt.Cursor.CROSSHAIR_CURSOR);
    //グリッド表示が行われるかどうかのフラグ
    protected boolean mDispGrid = true;
    /**
     * Extra geometries drawn on every repaint over the cached background;
     * addAdditionalDrawingGeometory ignores duplicates.
     */
    protected Vector2<Geometory> mAdditionalDrawGeoms = new Vector2<Geometory>();
    //選択中マークを＃付けするオブジェクト
    protected Object mSelectObject;
    //右クリックで呼ばれるポップアップメニュー
    protected KPopupMenu mPopup;
    /**
     * Last mouse position in component pixels, refreshed by each mouse handler and replayed to the
     * active command by keyRelease.
     */
    protected Point mCurrentMouse;
    /**
     * Where the popup was last requested; it is kept even when there is no popup menu.
     */
    protected Point mPopUpPos;
    //全キャンバスに共通で描画されるオブジェクトのリスト
    protected Vector mOptionalDrawElement;
    //このキャンバスだけの内容に依存する描画オブジェクトのリスト
    protected Vector mOptionalDrawElementDependCanvas;
    /**
     * Set by forceImageUpdate and cleared in paintComponent once doImageUpdate has rebuilt the
     * background; it starts true so the first paint builds the background.
     */
    protected boolean mNeedImageUpdate = true;
    /**
     * True from showContext until endContext.
     */
    protected boolean mDispContext = false;
    protected short mDrawMode = DRAW_FULL;
    /**
     * Time of the previous click in milliseconds; two clicks less than 300 ms apart count as a
     * double click.
     */
    private long clicktime = 0L;  // 連続クリック用変数

    /**
     * A null layout lets child components keep their own bounds; the canvas listens to its own
     * mouse and motion events and is made focusable so clicks can give it keyboard focus.
     */
    public Canvas2D() {

        //Configuration setting
        setLayout(null);
        setBackground(java.awt.Color.white);

        addMouseListener(this); // マウスリスナーを取り付ける
        addMouseMotionListener(this); // マウスモーションリスナーを取り付ける
        // A negative wheel rotation goes to mouseWheelUp, and zero or positive goes to
        // mouseWheelDown.
        addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent e) {
                if (e.getWheelRotation() < 0) {
                    mouseWheelUp(e);
                } else {
                    mouseWheelDown(e);
                }
            }
        });

        mPopup = new KPopupMenu();
        mPopUpPos = new Point(0, 0);

        mCurrentMouse = new Point();

        mOptionalDrawElement = new Vector();
        mOptionalDrawElementDependCanvas = new Vector();
        setFocusable(true);


    }

    /**
     * The document is stored before the viewport is pushed, because getViewPort reads the current
     * layer's viewport through it; resetView then fits the view to the worksheet.
     */
    public void setDocument(Document mDoc) {
        this.mDoc = mDoc;
        mAbstCanvas.setViewPort(getViewPort());
        resetView();
    }

    public Document getDocument() {
        return mDoc;

    }

    /**
     * Needs a document to be set, since mDoc is used without a null check.
     */
    public Project getProject() {
        return mDoc.getProject();
    }

    @Deprecated
    public void setSelectObject(Object obj) {
        mSelectObject = obj;
        repaint();
    }

    @Deprecated
    public Object getSelectObject() {
        return mSelectObject;
    }

    @Override
    public void setCursor(Cursor cursor) {
        super.setCursor(cursor);
    }

    /**
     * The position is recorded and the context flag is set even when getPopupMenu returns null.
     */
    public void showContext(int x, int y) {
        KPopupMenu pop = getPopupMenu();
        mPopUpPos.setLocation(x, y);
        if (pop != null) {
            pop.show(this, x, y);
        }
        mDispContext = true;
    }

    public KPopupMenu getPopupMenu() {
        return mPopup;
    }

    public Point getPopupPos() {
        return mPopUpPos;
    }

    /**
     * Hands focus back to the canvas once the menu is finished.
     */
    public void endContext() {
        mDispContext = false;
        requestFocus();
    }

    public boolean isShowContext() {
        return mDispContext;
    }

    public Vector getOptionalDrawList() {
        return mOptionalDrawElement;
    }

    public Vector getOptionalDrawListCanvasDepend() {
        return mOptionalDrawElementDependCanvas;
    }

    /**
     * An object already in the list is not added again, so each object is drawn once per repaint;
     * elements that are neither Geometory nor Command are kept but never drawn.
     */
    public void addOptionalDrawObject(Object obj) {
        if (mOptionalDrawElement.contains(obj)) {
            return;
        }
        mOptionalDrawElement.addElement(obj);
    }

    public void addOptionalDrawObjectCanvasDepend(Object obj) {
        if (mOptionalDrawElementDependCanvas.contains(obj)) {
            return;
        }
        mOptionalDrawElementDependCanvas.addElement(obj);
    }

    /**
     * Removing an object that is not in the list does nothing.
     */
    public void removeOptionalDrawObject(Object obj) {
        if (!mOptionalDrawElement.contains(obj)) {
            return;
        }
        mOptionalDrawElement.removeElement(obj);
    }

    public void removeOptionalDrawObjectCanvasDepend(Object obj) {
        if (!mOptionalDrawElementDependCanvas.contains(obj)) {
            return;
        }
        mOptionalDrawElementDependCanvas.removeElement(obj);
    }

    public void addAdditionalDrawingGeometory(Geometory geom) {
        if (mAdditionalDrawGeoms.contains(geom)) {
            return;
        }
        mAdditionalDrawGeoms.addElement(geom);
    }

    public void removeAdditionalDrawingGeometory(Geometory geom) {
        if (!mAdditionalDrawGeoms.contains(geom)) {
            return;
        }
        mAdditionalDrawGeoms.removeElement(geom);
    }

    public void removeAllAdditionalDrawingGeometory() {
        mAdditionalDrawGeoms.removeAllElements();
    }

    //Read view port data element, skipping up to the closing </VIEW> tag
    public static KViewPort readData(AbstFile fp,
                                     Document doc, float ver)
            throws Exception {
        // The first line holds x1, y1, x2, y2 separated by spaces or commas. Float.valueOf accepts
        // the trailing f that saveGeom writes, so "10.0f,20.0f,30.0f,40.0f" parses, while fewer
        // than four tokens throws NoSuchElementException.
        KViewPort result = new KViewPort();

        String line = fp.readLineFromBuffer();
        StringTokenizer str = new StringTokenizer(line, " ,");

        //read corner points
        result.x1 = Float.valueOf((String) str.nextElement());
        result.y1 = Float.valueOf((String) str.nextElement());
        result.x2 = Float.valueOf((String) str.nextElement());
        result.y2 = Float.valueOf((String) str.nextElement());

        // Consumes lines up to and including </VIEW>, matched case-insensitively after trimming,
        // or until readLineFromBuffer returns null, so the reader ends past the element.
        do {
            line = fp.readLineFromBuffer();

            if (line == null) {
                break;
            }

            if (line.trim().equalsIgnoreCase("</VIEW>")) {
                break;
            }
        } while (true);
        return result;

    }

    //Output view port data element
    @Deprecated
    public void saveGeom(AbstFile file, String pTab) throws Exception {
        KViewPort view = getViewPort();

        // The corner line is indented one space deeper than the tags.
        String tab = pTab + " ";

        file.writeStringToBuffer(pTab + "<VIEW>\r\n");

        file.writeStringToBuffer(tab);
        file.writeStringToBuffer(
                view.x1 + "f," + view.y1 + "f,"
                        + view.x2 + "f," + view.y2 + "f\r\n");

        file.writeStringToBuffer(pTab + "</VIEW>\r\n");

    }

    public void save(ObjectFolder folder) {
    }

    public void load(ObjectFolder folder) {
    }

    /**
     * Pushes the layer viewport to the drawing context and marks the background stale so the grid
     * is redrawn at the new scale.
     */
    public void updateView() {
        mAbstCanvas.setViewPort(getViewPort());
        forceImageUpdate();
        repaint();
    }

    /**
     * Uses the current layer's viewport when a project exists; without a document or project it
     * falls back to the drawing context's own viewport.
     */
    public KViewPort getViewPort() {
        if (mDoc == null || mDoc.getProject() == null) {
            return mAbstCanvas.getViewPort();
        }
        return mDoc.getProject().getCurrentLayer().getViewPort();
    }

    //scale: 50% 100% 200%...
    public void setZoomAsScale(float scale) {
        // Only the half-extent on the axis whose padded worksheet length per pixel is larger comes
        // from scale, and the other stays at a tenth of a module. For example, a padded width of
        // 2000 at scale 200 gives dx = 2000*100/200/2 = 500, so the view spans cx-500 to cx+500.
        // Nothing changes when the viewport or canvas size is unknown.
        Project prj = mDoc.getProject();
        KViewPort view = mAbstCanvas.getViewPort();
        if (view == null || mAbstCanvas.mDimension == null) {
            return;
        }

        float module = prj.getCurrentLayer().getWorkSheet().getModule();
        Area area = prj.getCurrentLayer().getWorkSheet().getArea();

        // Worksheet extent padded by one module on each side, the same box that resetView fits.
        float lengthX = area.maxX + module - (area.minX - module);
        float lengthY = area.maxY + module - (area.minY - module);
        float w2 = lengthX / mAbstCanvas.mDimension.width;
        float h2 = lengthY / mAbstCanvas.mDimension.height;

        float dx = module / 10.0f;
        float dy = module / 10.0f;
        if (w2 > h2) {
            dx = lengthX * 100 / scale / 2.0f;
        } else {
            dy = lengthY * 100 / scale / 2.0f;
        }

        mAbstCanvas.setView(
                view.cx - dx, view.cy - dy,
                view.cx + dx, view.cy + dy);
    }

    //get current zoom ratio
    public int getZoomRatio() {
        // Returns 0 without a viewport, and 100 before the canvas has a size.
        if (getViewPort() == null) {
            return 0;
        }

        Project prj = mDoc.getProject();
        float ret, dist, real;
        if (mAbstCanvas.mDimension == null) {
            return 100;
        }
        Area ar = prj.getCurrentLayer().getWorkSheet().getArea();
        float module = prj.getCurrentLayer().getWorkSheet().getModule();
        float lengthX = ar.maxX + module - (ar.minX - module);
        float lengthY = ar.maxY + module - (ar.minY - module);

        float w2 = lengthX / mAbstCanvas.mDimension.width;
        float h2 = lengthY / mAbstCanvas.mDimension.height;

        // Chooses the axis with the larger padded length per pixel, the same test setZoomAsScale
        // uses.
        if (w2 > h2) { //using width
            real = lengthX;
            dist = mAbstCanvas.devToRealX(0);
            dist = mAbstCanvas.devToRealX(mAbstCanvas.mDimension.width)
                    - dist;
        } else {
            // The span is devToRealY(0) minus devToRealY(height), the reverse of the order used
            // for x.
            real = lengthY;
            dist = mAbstCanvas.devToRealY(mAbstCanvas.mDimension.height);
            dist = mAbstCanvas.devToRealY(0) - dist;
        }

        // Padded worksheet length over the visible real length, as a truncated percentage: with a
        // 2000-long worksheet, 1000 visible units gives 200 and 4000 gives 50.
        ret = real / dist * 100.0f;

        return (int) ret;
    }

    public WorkSheet getWorkSheet() {
        // mDoc is used without a check, so a document must already be set.
        Project prj = mDoc.getProject();
        if (prj != null) {
            return prj.getCurrentLayer().getWorkSheet();
        }
        return null;
    }

    //resets the physical display range of the window -- auto set
    public void resetView() {
        // Fits the view to the worksheet area plus a one-module margin. For example, area 0..1000
        // with module 100 gives x1 -100, x2 1100 and centre 500. The viewport is edited in place
        // and then passed to setView with the current canvas size.
        KViewPort v = getViewPort();
        if (v == null) {
            return;
        }

        Project prj = mDoc.getProject();
        float module = prj.getCurrentLayer().getWorkSheet().getModule();
        Area area = prj.getCurrentLayer().getWorkSheet().getArea();
        v.x1 = area.minX - module;
        v.y1 = area.minY - module;
        v.x2 = area.maxX + module;
        v.y2 = area.maxY + module;
        v.cx = (v.x1 + v.x2) / 2.0f;
        v.cy = (v.y1 + v.y2) / 2.0f;
        mAbstCanvas.setView(v.x1, v.y1, v.x2, v.y2, mAbstCanvas.mDimension);
        forceImageUpdate();
        repaint();
    }

    public void setDispGrid(boolean b) {
        // The grid lives in the cached background, so toggling it must force a rebuild.
        mDispGrid = b;
        forceImageUpdate();
        repaint();
    }

    public boolean isDispGrid() {
        return mDispGrid;
    }

    public void setDrawMode(short mode) {
        mDrawMode = mode;
    }

    public short getDrawMode() {
        return mDrawMode;
    }

    //draw your picture to window
    @Override
    protected void paintComponent(java.awt.Graphics g) {
        // Nothing is painted until a document is set.
        if (mDoc == null) {
            return;
        }

        // paint all to offscreen buffers
        createOffGraphics();

        // if needed update buffer
        if (mNeedImageUpdate || isChengeCanvasSize()) {
            // The background is rebuilt only when flagged or resized; otherwise the previous
            // buffer is reused.
            doImageUpdate();
            mNeedImageUpdate = false;
        }
        mAbstCanvas.updateViewScale(mAbstCanvas.mDimension);
        drawPlan();

        //draw active commands
        mAbstCanvas.setGC(mOffGraphics);
        // Commands are drawn after the plan so their feedback sits on top, with the mask command
        // first and the active command over it.
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.drawCommand(mAbstCanvas);
        }
        if (mActiveCommand != null) {
            mActiveCommand.drawCommand(mAbstCanvas);
        }
        // Child components paint into the offscreen image as well, so the finished frame reaches
        // the screen in a single drawImage.
        super.paintComponent(mOffGraphics);
        // The graphics context is cleared so nothing draws through the drawing context outside a
        // paint.
        mAbstCanvas.setGC(null);

        // offscreen buffer to screen
        g.drawImage(mOffImage, 0, 0, this);

    }

    //geometry drawing
    protected void drawPlan() {
        // A size change flags the background for rebuilding on the next paint.
        if (isChengeCanvasSize()) {
            forceImageUpdate();
        }

        mAbstCanvas.setGC(mOffGraphics);
        // Drawing order: cached background, additional geometries, shared optional objects,
        // canvas-only objects, then the selection highlight on top.
        forceCurrentRepaint(mAbstCanvas);
        drawOptionalObject(mAbstCanvas);
        drawOptionalObjectCanvasDepend(mAbstCanvas);
        drawSelectedObject(mAbstCanvas);
        mAbstCanvas.setGC(null);
    }

    protected void createOffGraphics() {
        // The drawing context is sized to the component before the comparison, so any resize
        // recreates the frame image.
        mAbstCanvas.setSize(getSize().width, getSize().height);
        if (mOffImage == null ||
                mOffImage.getWidth(this) != mAbstCanvas.mDimension.width ||
                mOffImage.getHeight(this) != mAbstCanvas.mDimension.height) {

            // The old graphics are disposed and the old image flushed before the replacement is
            // created, releasing their resources.
            if (mOffGraphics != null) {
                mOffGraphics.dispose();
            }
            if (mOffImage != null) {
                mOffImage.flush();
            }
            mOffImage = createImage(mAbstCanvas.mDimension.width, mAbstCanvas.mDimension.height);
            mOffGraphics = mOffImage.getGraphics();
        }
    }

    public void forceCurrentRepaint(KRichGraphics _g) {
        // Copies the cached background and then draws the additional geometries over it in list
        // order.
        _g.drawBufferImage(mBufferImage);
        for (int idx = 0; idx < mAdditionalDrawGeoms.size(); idx++) {
            Geometory geom = mAdditionalDrawGeoms.elementAt(idx);
            geom.drawGeom(_g);
        }
    }

    protected void drawSelectedObject(KRichGraphics _g) {
        // Only a Geometory selection is highlighted: its area control draws the highlight when
        // there is one, otherwise the geometry highlights itself in the selection colour.
        Object obj = getSelectObject();

        if (obj != null) {
            if (obj instanceof Geometory) {
                AreaControl areaCtrl = ((Geometory) obj).getAreaControl();
                if (areaCtrl != null) {
                    areaCtrl.drawGeomHilight(_g);
                } else {
                    ((Geometory) obj).drawHighLight(_g,
                            AlveliaLookAndFeel.SELECT_CADELEM_COLOR, false);
                }
            }

        }
    }

    //共通の任意描画オブジェクトの描画
    protected void drawOptionalObject(KRichGraphics _g) {
        // Drawn in insertion order, so later objects paint over earlier ones.
        for (int idx = 0; idx < mOptionalDrawElement.size(); idx++) {
            Object obj = mOptionalDrawElement.elementAt(idx);
            if (obj instanceof Geometory) {
                ((Geometory) obj).drawGeom(_g);
            } else if (obj instanceof Command) {
                ((Command) obj).drawCommand(_g);
            }
        }
    }

    protected void drawOptionalObjectCanvasDepend(KRichGraphics _g) {
        for (int idx = 0; idx < mOptionalDrawElementDependCanvas.size(); idx++) {
            Object obj = mOptionalDrawElementDependCanvas.elementAt(idx);
            if (obj instanceof Geometory) {
                ((Geometory) obj).drawGeom(_g);
            } else if (obj instanceof Command) {
                ((Command) obj).drawCommand(_g);
            }
        }
    }

    /** グリッドの描画 */
    protected void drawGrid(KRichGraphics gr, boolean disp) {
        // Lines are drawn every module from min to max inclusive; area 0..1000 with module 250
        // gives lines at 0, 250, 500, 750 and 1000 on each axis. The module must be positive for
        // the loops to advance.
        if (!disp) {
            return;
        }
        float module = getWorkSheet().getModule();
        Area area = getWorkSheet().getArea();
        gr.setColor(AlveliaLookAndFeel.GRID_COLOR);
        for (float x = area.minX; x <= area.maxX; x += module) {
            gr.drawLine(x, area.minY, x, area.maxY);
        }
        for (float y = area.minY; y <= area.maxY; y += module) {
            gr.drawLine(area.minX, y, area.maxX, y);
        }
    }

    //update buffer
    @Override
    public final void forceImageUpdate() {
        // Only marks the buffer; the rebuild happens in the next paintComponent, so several calls
        // before one paint cost a single rebuild.
        mNeedImageUpdate = true;
    }

    protected synchronized void doImageUpdate() {
        if (mAbstCanvas.mDimension == null) {
            return;
        }

        mAbstCanvas.updateViewScale(mAbstCanvas.mDimension);
        // A buffer whose size no longer matches the canvas is released here and recreated just
        // below.
        if (mBufferImage != null && mBufferGraphics != null) {
            int w = mBufferImage.getWidth(this);
            int h = mBufferImage.getHeight(this);
            if (mAbstCanvas.mDimension.width != w ||
                    mAbstCanvas.mDimension.height != h) {
                mBufferImage.flush();
                mBufferGraphics.dispose();
                mBufferGraphics = null;
                mBufferImage = null;
            }
        }

        //not initialize buffer
        if (mBufferImage == null) {
            //create new buffer
            mBufferImage = createImage(
                    mAbstCanvas.mDimension.width, mAbstCanvas.mDimension.height);
            mBufferGraphics = mBufferImage.getGraphics();
        }

        mAbstCanvas.setGC(mBufferGraphics);
        mAbstCanvas.setColor(mBackColor);
        // The fill runs from one pixel before the top-left corner to two pixels past the
        // bottom-right, so the device-to-real conversion leaves no unpainted edge.
        float fx1 = mAbstCanvas.devToRealX(-1);
        float fy1 = mAbstCanvas.devToRealY(-1);
        float fx2 = mAbstCanvas.devToRealX(mAbstCanvas.mDimension.width + 2);
        float fy2 = mAbstCanvas.devToRealY(mAbstCanvas.mDimension.height + 2);

        mAbstCanvas.drawFillRect(fx1, fy1, fx2, fy2, null);
        //drawing grid
        drawGrid(mAbstCanvas, mDispGrid);

        mAbstCanvas.setGC(null);
    }

    protected void drawPreGridObject(IRichGraphics gc) {
    }

    protected void drawPostGridObject(IRichGraphics gc) {
    }

    @Override
    public void setMouseCommand(Command cmd) {
        // After the base class installs the command, a MultiCanvasCommand is told that this canvas
        // is its current one.
        super.setMouseCommand(cmd);
        if (mActiveCommand == null || !(mActiveCommand instanceof MultiCanvasCommand)) {
            return;
        }

        ((MultiCanvasCommand) mActiveCommand).setCurrentCanvas(this);
    }

    public Point getCurrentMousePos() {
        return mCurrentMouse;
    }

    public void mouseWheelUp(java.awt.event.MouseEvent e) {
        // The wheel only reaches the view control command; without one the event is ignored.
        if (mViewControlCommand != null) {
            mViewControlCommand.wheelUp(e.getX(), e.getY(), e.getModifiers());
        }

        return;
    }

    public void mouseWheelDown(java.awt.event.MouseEvent e) {
        if (mViewControlCommand != null) {
            mViewControlCommand.wheelDown(e.getX(), e.getY(), e.getModifiers());
        }

        return;
    }

    public void updateCurrentMousePos(java.awt.event.MouseEvent e) {
        mCurrentMouse.x = e.getX();
        mCurrentMouse.y = e.getY();
    }

    public void mouseClicked(java.awt.event.MouseEvent e) {
        // Presses, drags and releases are dispatched separately, so here only double clicks are
        // detected. While a mask command is set the click is ignored and clicktime is left
        // unchanged.
        requestFocusInWindow();
        if (mActiveMaskCommand != null) {
            return;
        }

        updateCurrentMousePos(e);

        if (mActiveMaskCommand != null) {
            return;
        }

        long now = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1250 ms are 250 ms apart, which makes a double click; a
        // third click at 1400 ms is 150 ms after the second and counts as well.
        if (now - clicktime < 300L && mActiveCommand != null) {
            mActiveCommand.mouseDoubleClicked(e.getX(), e.getY(), e.getModifiers());
        }
        clicktime = now;

    }

    public void mousePressed(java.awt.event.MouseEvent e) {
        requestFocusInWindow();
        updateCurrentMousePos(e);

        // A mask command set from held modifier keys takes the event instead of the active
        // command; release, drag and move use the same precedence.
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.mousePress(e.getX(), e.getY(), e.getModifiers());
        } else if (mActiveCommand != null) {
            mActiveCommand.mousePress(e.getX(), e.getY(), e.getModifiers());
        }
    }

    public void mouseReleased(java.awt.event.MouseEvent e) {
        updateCurrentMousePos(e);
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.mouseRelease(e.getX(), e.getY(), e.getModifiers());
        } else if (mActiveCommand != null) {
            mActiveCommand.mouseRelease(e.getX(), e.getY(), e.getModifiers());
        }
    }

    public void mouseDragged(java.awt.event.MouseEvent e) {
        updateCurrentMousePos(e);
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.mouseDrag(e.getX(), e.getY(), e.getModifiers());
        } else if (mActiveCommand != null) {
            mActiveCommand.mouseDrag(e.getX(), e.getY(), e.getModifiers());
        }

    }

    public void mouseMoved(java.awt.event.MouseEvent e) {
        updateCurrentMousePos(e);
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.mouseMove(e.getX(), e.getY(), e.getModifiers());
        } else if (mActiveCommand != null) {
            mActiveCommand.mouseMove(e.getX(), e.getY(), e.getModifiers());
        }

    }

    public void mouseEntered(java.awt.event.MouseEvent e) {
        updateCurrentMousePos(e);

        // Enter and exit only reach commands implementing IExtCommand; while a mask command is
        // set, the active command gets nothing even if the mask command is not an IExtCommand.
        if (mActiveMaskCommand != null) {
            if (mActiveMaskCommand instanceof IExtCommand) {
                ((IExtCommand) mActiveMaskCommand).mouseEntered(e.getX(), e.getY(), e.getModifiers());
            }
        } else if (mActiveCommand != null) {
            if (mActiveCommand instanceof IExtCommand) {
                ((IExtCommand) mActiveCommand).mouseEntered(e.getX(), e.getY(), e.getModifiers());
            }
        }
    }

    public void mouseExited(java.awt.event.MouseEvent e) {
        updateCurrentMousePos(e);

        if (mActiveMaskCommand != null) {
            if (mActiveMaskCommand instanceof IExtCommand) {
                ((IExtCommand) mActiveMaskCommand).mouseExited(e.getX(), e.getY(), e.getModifiers());
            }
        } else if (mActiveCommand != null) {
            if (mActiveCommand instanceof IExtCommand) {
                ((IExtCommand) mActiveCommand).mouseExited(e.getX(), e.getY(), e.getModifiers());
            }
        }
    }

    public void keyPress(java.awt.event.KeyEvent e) {
        MainComponent app = MainComponent.getInstance();

        int keyCode = e.getKeyCode();
        int modifiers = e.getModifiers();
        // The active command gets the key first, and each later step runs only if the earlier ones
        // did not handle it.
        if (mActiveCommand != null && mActiveCommand.keyPress(keyCode, modifiers)) {
            return;
        } else if (mAllowCommand != null &&
                (KKeyEvent.isMutchKey(keyCode, "UP") ||
                        KKeyEvent.isMutchKey(keyCode, "DOWN") ||
                        KKeyEvent.isMutchKey(keyCode, "LEFT") ||
                        KKeyEvent.isMutchKey(keyCode, "RIGHT") ||
                        KKeyEvent.isMutchKey(keyCode, "PAGE_UP") ||
                        KKeyEvent.isMutchKey(keyCode, "PAGE_DOWN") ||
                        KKeyEvent.isMutchKey(keyCode, "HOME"))
        ) {
            // Arrow, page and home keys reach mAllowCommand only after the active command declines
            // them; if it declines too, they fall through to accelerator lookup.
            if (mAllowCommand.keyPress(keyCode, modifiers)) {
                return;
            }
        }

        // An accelerator runs its bound command, restores the active command, and ends and clears
        // any mask command.
        AccelKey key = app.getAccel(e);
        if (key != null) {
            Command cmd = (Command) key.getObject();
            cmd.accelerate();

            if (mActiveCommand != null) {
                mActiveCommand.restoration();
            }

            if (mActiveMaskCommand != null) {
                mActiveMaskCommand.end();
                mActiveMaskCommand = null;
            }
            return;
        } else if (KKeyEvent.isMutchKey(e.getKeyCode(), "ESCAPE")) {
            // Escape restores the active command and then clears it through setMouseCommand(null).
            if (mActiveCommand != null) {
                mActiveCommand.restoration();
            }

            setMouseCommand(null);
            repaint();
            return;

        }

        //マスクコマンドのセット
        Command cmd = app.getMaskCommand(e.getModifiers());
        // The mask command follows the held modifiers. On a change, the old one is ended, the
        // active command is restored and the new one is played; if the command is the same, it
        // keeps running.
        if (cmd != mActiveMaskCommand) {
            if (mActiveMaskCommand != null) {
                mActiveMaskCommand.end();
            }
            mActiveMaskCommand = cmd;
            if (mActiveMaskCommand != null) {
                if (mActiveCommand != null) {
                    mActiveCommand.restoration();
                }
                mActiveMaskCommand.play();
            }
        }
    }

    public void keyRelease(java.awt.event.KeyEvent e) {
        // Always ends the current mask command, then picks one for the modifiers still held. If
        // there is none, the active command gets a mouseMove at the last position so its feedback
        // matches the new key state.
        MainComponent app = MainComponent.getInstance();
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.end();
            mActiveMaskCommand = null;
        }

        mActiveMaskCommand = app.getMaskCommand(e.getModifiers());
        if (mActiveMaskCommand != null) {
            mActiveMaskCommand.play();
        } else if (mActiveCommand != null) {
            mActiveCommand.mouseMove(mCurrentMouse.x, mCurrentMouse.y, e.getModifiers());
        }

        repaint();
    }
}
