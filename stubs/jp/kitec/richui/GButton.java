/* Stand-in for the maker's jp.kitec.richui.GButton, written from its callers: an image (or text) button.
 * Hovering shows its tip in the TipsMessage; setActive lights it; setEnabled1(false) stops its actions. */
package jp.kitec.richui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class GButton extends JComponent {
    protected String mText;
    protected Image mNormalImage, mActiveImage, mPushImage, mDisableImage;
    protected Color mBackColor, mLightColor;
    protected Component mObserver;
    protected TipsMessage mTips;
    protected String mTip;
    protected int mMargin, mPushOffset;
    protected boolean mActive, mHover, mPushed, mDrawFrame = true, mEnabled1 = true;

    public GButton(String text, Image normal, Image active, Image push, Image disable,
            Color backColor, Color lightColor, Component observer, TipsMessage tips, int margin) {
        mText = text;
        mNormalImage = normal;
        mActiveImage = active;
        mPushImage = push;
        mDisableImage = disable;
        mBackColor = backColor;
        mLightColor = lightColor;
        mObserver = observer;
        mTips = tips;
        mMargin = margin;
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                mHover = true;
                if (mTips != null)
                    mTips.setMessage(mTip);
                repaint();
            }

            public void mouseExited(MouseEvent e) {
                mHover = mPushed = false;
                if (mTips != null)
                    mTips.setMessage(null);
                repaint();
            }

            public void mousePressed(MouseEvent e) {
                mPushed = mEnabled1;
                repaint();
            }

            public void mouseReleased(MouseEvent e) {
                boolean fire = mPushed && contains(e.getPoint());
                mPushed = false;
                repaint();
                if (fire) {
                    ActionEvent ae = new ActionEvent(GButton.this, ActionEvent.ACTION_PERFORMED, mText);
                    for (ActionListener l : listenerList.getListeners(ActionListener.class))
                        l.actionPerformed(ae);
                }
            }
        });
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void setTip(String tip) {
        mTip = tip;
    }

    public void setPushOffset(int offset) {
        mPushOffset = offset;
    }

    public void setHandMode(boolean hand) {
        setCursor(Cursor.getPredefinedCursor(hand ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    public void setDrawFrame(boolean frame) {
        mDrawFrame = frame;
    }

    public void setActive(boolean active) {
        mActive = active;
        repaint();
    }

    public void setEnabled1(boolean enabled) {
        mEnabled1 = enabled;
        repaint();
    }

    public boolean isEnabled1() {
        return mEnabled1;
    }

    protected Image getCurrentImage() {
        if (!mEnabled1 && mDisableImage != null)
            return mDisableImage;
        if (mPushed && mPushImage != null)
            return mPushImage;
        if (mHover && mActiveImage != null)
            return mActiveImage;
        return mNormalImage;
    }

    public Dimension getPreferredSize() {
        Image img = getCurrentImage();
        if (img != null)
            return new Dimension(img.getWidth(mObserver) + mMargin * 2 + 2, img.getHeight(mObserver) + mMargin * 2 + 2);
        return new Dimension(getFontMetrics(getFont()).stringWidth(mText) + mMargin * 2 + 8,
                getFontMetrics(getFont()).getHeight() + mMargin * 2 + 4);
    }

    protected void paintComponent(Graphics g) {
        Color back = mActive ? mLightColor : mBackColor;
        if (back != null) {
            g.setColor(back);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        int off = mPushed ? mPushOffset : 0;
        Image img = getCurrentImage();
        if (img != null) {
            g.drawImage(img, mMargin + 1 + off, mMargin + 1 + off, mObserver);
        } else {
            g.setColor(mEnabled1 ? Color.black : Color.gray);
            g.setFont(getFont());
            g.drawString(mText, mMargin + 4 + off, mMargin + 2 + off + getFontMetrics(getFont()).getAscent());
        }
        if (mDrawFrame && (mHover || mActive)) {
            g.setColor(Color.gray);
            g.draw3DRect(0, 0, getWidth() - 1, getHeight() - 1, !mPushed);
        }
    }
}
