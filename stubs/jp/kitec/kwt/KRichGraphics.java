/* Stand-in for the maker's jp.kitec.kwt.KRichGraphics, written from its callers: draws in real units on a Graphics.
 * The view port (real units) is mapped onto mDimension (dots) with mDotPerLen dots a unit, the same on both axes,
 * y upward; the view port's rectangle is fitted whole. */
package jp.kitec.kwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class KRichGraphics implements IRichGraphics {
    public static final int LINE_1 = 1;

    public Dimension mDimension = null;
    public float mDotPerLen = 1.0f;
    protected KViewPort mViewPort = new KViewPort();
    protected Graphics mG;

    public void setViewPort(KViewPort view) {
        mViewPort = view;
    }

    public KViewPort getViewPort() {
        return mViewPort;
    }

    public void setSize(int width, int height) {
        mDimension = new Dimension(width, height);
    }

    public void setGC(Graphics g) {
        mG = g;
    }

    public void setView(float x1, float y1, float x2, float y2) {
        setView(x1, y1, x2, y2, mDimension);
    }

    public void setView(float x1, float y1, float x2, float y2, Dimension dim) {
        KViewPort v = mViewPort;
        v.x1 = Math.min(x1, x2);
        v.y1 = Math.min(y1, y2);
        v.x2 = Math.max(x1, x2);
        v.y2 = Math.max(y1, y2);
        v.cx = (v.x1 + v.x2) / 2.0f;
        v.cy = (v.y1 + v.y2) / 2.0f;
        updateViewScale(dim);
    }

    /** moves the view, keeping the scale */
    public void setViewCenter(float cx, float cy) {
        KViewPort v = mViewPort;
        float dx = cx - v.cx;
        float dy = cy - v.cy;
        v.x1 += dx;
        v.x2 += dx;
        v.y1 += dy;
        v.y2 += dy;
        v.cx = cx;
        v.cy = cy;
    }

    public void updateViewScale(Dimension dim) {
        if (dim == null)
            return;
        mDimension = dim;
        KViewPort v = mViewPort;
        mDotPerLen = Math.min(Math.max(dim.width, 1) / (v.x2 - v.x1),
                Math.max(dim.height, 1) / (v.y2 - v.y1));
    }

    public float devToRealX(int x) {
        return mViewPort.cx + (x - mDimension.width / 2.0f) / mDotPerLen;
    }

    public float devToRealY(int y) {
        return mViewPort.cy - (y - mDimension.height / 2.0f) / mDotPerLen;
    }

    public int realToDevX(float x) {
        return Math.round((x - mViewPort.cx) * mDotPerLen + mDimension.width / 2.0f);
    }

    public int realToDevY(float y) {
        return Math.round(mDimension.height / 2.0f - (y - mViewPort.cy) * mDotPerLen);
    }

    /** the device rectangle between two real corners */
    protected Rectangle realToDev(float x1, float y1, float x2, float y2) {
        int dx1 = realToDevX(x1), dy1 = realToDevY(y1), dx2 = realToDevX(x2), dy2 = realToDevY(y2);
        return new Rectangle(Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1));
    }

    public void setColor(Color c) {
        mG.setColor(c);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        mG.drawLine(realToDevX(x1), realToDevY(y1), realToDevX(x2), realToDevY(y2));
    }

    public void drawRect(float x1, float y1, float x2, float y2, int line) {
        Rectangle r = realToDev(x1, y1, x2, y2);
        mG.drawRect(r.x, r.y, r.width, r.height);
    }

    /** fills with c, or the current colour when c is null */
    public void drawFillRect(float x1, float y1, float x2, float y2, Color c) {
        if (c != null)
            mG.setColor(c);
        Rectangle r = realToDev(x1, y1, x2, y2);
        mG.fillRect(r.x, r.y, r.width, r.height);
    }

    public void drawBufferImage(Image img) {
        mG.drawImage(img, 0, 0, null);
    }
}
