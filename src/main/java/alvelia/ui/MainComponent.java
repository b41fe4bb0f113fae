/*
 * Central Swing panel kept as one static instance, made by createInstance and read by getInstance.
 * It owns the registries the UI shares: commands, accelerator keys, modifier-mask commands, object
 * libraries, the copy buffer and the project list. init must run before anything that touches the
 * window container or project list. The GuiCreator then fills the command collection and component
 * tree, and this panel is attached as KeyListener so key events reach the active canvas. It also
 * runs modal and modeless dialogs and switches CardLayout pages.
 */
package alvelia.ui;

import com.kt.gui.event.AccelKey;
import com.kt.util.Vector2;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import jp.kitec.kwt.util.ImageTool;
import jp.kitec.richui.TipsMessage;

import alvelia.AlveliaLookAndFeel;
import alvelia.UserInfo;
import alvelia.doc.CopyBuffer;
import alvelia.doc.Document;
import alvelia.doc.Project;
import alvelia.lib.ObjectLibrary;
import alvelia.ui.command.Command;
import alvelia.ui.gui.AlveliaDialog;
import alvelia.ui.gui.AlveliaDialogInnerComponent;
import alvelia.ui.gui.AlveliaDialogStatus;
import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

public class MainComponent extends JPanel implements KeyListener{
	private static final long serialVersionUID = 1L;
    /**
     * Set by both createInstance and the constructor, and cleared by clearInstance.
     */
    private static MainComponent mMc = null;

    private MainApplication mManApp;
	public  TipsMessage mStatusBar;
	private GuiCreator mGuiCreator;
	private WindowContainer mWindowContainer;
    private ProjectList mProjectList;
	private Hashtable<String,ObjectLibrary> mLibrary;
	/**
	 * Checked in registration order by getAccel; the first match wins.
	 */
	private Vector<AccelKey>mKeyCommnd;
	private UserInfo mUserInfo;
	private Vector2<Command> mCommandCollection;
	private ImageTool mImageTool;
    private CopyBuffer mCopyBuffer;
	private Vector<MaskCommand> mMaskCommands;
    private CardLayout mCardLayout;

	/**
	 * Replaces the stored instance, so getInstance returns the newest one.
	 */
	public static MainComponent createInstance(MainApplication mManApp) {
		mMc = new MainComponent(mManApp);
		return mMc;
	}

	/**
	 * Detaches all child components before the reference is dropped, so a later getInstance
	 * returns null.
	 */
	public static void clearInstance() {
		if (mMc != null) mMc.removeAll();
		mMc = null;
	}

	public static MainComponent getInstance() {
		return mMc;
	}

	/**
	 * mMc is assigned first because the setLayout line below reaches the CardLayout field through
	 * mMc.
	 */
	private MainComponent(MainApplication mManApp) {
		mMc = this;
		mKeyCommnd = new Vector<AccelKey>();
		mUserInfo = new UserInfo();
		this.mManApp = mManApp;
		this.mMaskCommands = new Vector<MaskCommand>();
		this.mCommandCollection = new Vector2<Command>();
		this.mLibrary = new Hashtable<String, ObjectLibrary>();
		this.mCopyBuffer = new CopyBuffer();
		setLayout(mMc.mCardLayout = new CardLayout());
	}

	/**
	 * The image tool and project list are created before the null check, so they exist even
	 * without a GuiCreator. Listeners are attached after createInterface so that the components it
	 * adds are covered.
	 */
	public void init(GuiCreator gc, WindowContainer wc,String orgfile) {
		mImageTool = new ImageTool(mManApp.getImageObserver());
		this.mGuiCreator = gc;
		this.mWindowContainer = wc;
		mProjectList = new ProjectList(mWindowContainer);

		if (mGuiCreator==null) return;
		mGuiCreator.createInterface(this, mWindowContainer, mCommandCollection,orgfile);
		appendKeyListener(this);
	}

	/**
	 * Calls documentReflesh on the active canvas's project; does nothing when no canvas is active.
	 */
	public void clearCurrentProject(){
		Canvas2D activeCanvas = getActiveCanvas();
		if (activeCanvas != null) {
			activeCanvas.getProject().documentReflesh();
		}
	}

	public Document getActiveDocument() {
		Canvas2D activeCanvas = getActiveCanvas();
		if (activeCanvas == null)
			return null;
		return activeCanvas.getDocument();
	}

	/**
	 * The client's canvas is cast to Canvas2D, so a client holding another canvas type throws
	 * ClassCastException.
	 */
	public Canvas2D getActiveCanvas() {
		WindowSystemClient wsc = mWindowContainer.getActiveClient();
		if (wsc != null) return (Canvas2D) wsc.getCanvas();
		return null;

	}

	/**
	 * The window container and all command interfaces are updated only when the project list
	 * returns a client for this canvas.
	 */
	public void setActiveCanvas(Canvas2D canvas2D) {
		WindowSystemClient wsc = null;
		if((wsc = mProjectList.setActiveProject(canvas2D))!= null){
			mWindowContainer.update(wsc, false);
			updateUserInterface();
		}
	}

	public Project getActiveProject(){
		Canvas2D activeCanvas = getActiveCanvas();
		if (activeCanvas == null)
			return null;
		return activeCanvas.getProject();
	}

	/**
	 * A null key or library is ignored, which keeps Hashtable.put from throwing; an existing key
	 * is replaced.
	 */
	public void registLibrary(String key,ObjectLibrary library){
		if (key==null || library==null) return;
		mLibrary.put(key, library);
	}

	/**
	 * An unknown key gives null, and a null key makes Hashtable throw NullPointerException.
	 */
	public ObjectLibrary getLibrary(String key){
		return mLibrary.get(key);
	}


	public ProjectList getProjectList(){
		return mProjectList;
	}

	public WindowContainer getWindowContainer() {
		return mWindowContainer;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public GuiCreator getGuiCreator() {
		return mGuiCreator;
	}

	public void registAccel(AccelKey accelCode) {
		mKeyCommnd.addElement(accelCode);
	}

	/**
	 * Compares the event's modifiers and key code with each registered accelerator in order; null
	 * when none matches.
	 */
	public AccelKey getAccel(KeyEvent e) {
		for (int i = 0; i<mKeyCommnd.size();i++) {
			AccelKey accel = mKeyCommnd.elementAt(i);
			if (accel.equal(e.getModifiers(),e.getKeyCode()))
				return accel;
		}
		return null;

	}

	public void registMaskEvent(Command cmd,int mask){
		mMaskCommands.addElement(new MaskCommand(cmd,mask));
	}

	/**
	 * The mask is reduced to its SHIFT, ALT and CTRL bits before comparing. For example SHIFT plus
	 * BUTTON1 (1|16=17) is matched as SHIFT alone (1). The first registered match is returned.
	 */
	public Command getMaskCommand(int mask){
		for (int i=0;i<mMaskCommands.size();i++){
			MaskCommand mc = mMaskCommands.elementAt(i);
			if(mc.isMutchMask((mask&KeyEvent.SHIFT_MASK)|(mask&KeyEvent.ALT_MASK)|(mask&KeyEvent.CTRL_MASK))){
				return mc.getCommand();
			}
		}

		return null;
	}



	public Vector2<Command> getCommandCollection() {
		return mCommandCollection;
	}

    /**
     * Matches the exact runtime class, not subclasses, so asking for a base class finds only an
     * instance of exactly that class. The first match in collection order is returned.
     */
    public <T extends Command> T getCommand(Class<T> cls){
        for (int i=0;i<mCommandCollection.size();i++){
            Command cmd = mCommandCollection.elementAt(i);
            if (cmd.getClass().equals(cls))
            	return cls.cast(cmd);
        }

        return null;

    }

	public void block(){
		setEnabled(false);
	}

    public void unblock(){
        setEnabled(true);
    }

    public Class<? extends MainApplication> getMainClass(){
    	return mManApp.getClass();
    }
    
    public MainApplication getApplication(){
    	return mManApp;
    }
    
    /**
     * Calls frameClosing on every registered command in collection order.
     */
    public void preFrameClose(){
        Vector2<Command> v = getCommandCollection();
        for (int i=0;i<v.size();++i){
            Command cmd = v.elementAt(i);
            cmd.frameClosing();
        }
    }

    /**
     * Passes no initial focus and -1 sizes, so no explicit size is set on the dialog.
     */
    public boolean doModal(Frame parent, Object component,int sizeX,boolean resizable, String title,boolean isFrame){
    	return doModal(parent,component,sizeX,resizable,title,null,isFrame,-1,-1);
    }
    
    public boolean doModal(Frame parent, Object component,int sizeX,boolean resizable, String title, Component initFocus,boolean isFrame){
    	return doModal(parent,component,sizeX,resizable,title,initFocus,isFrame,-1,-1);
    }

    /**
     * A null parent falls back to the application's frame. The panel is disabled around
     * setVisible, and afterwards the close state is read and the dialog disposed; the result is
     * true only for CLOSE_OK. The size is applied only when both width and height are positive.
     * Non-frame dialogs are given the active canvas.
     */
    public boolean doModal(Frame parent, Object component,int sizeX,boolean resizable, String title, Component initFocus,boolean isFrame,int width,int height){
    	Frame realParent = parent;
    	if (realParent==null) realParent = getParentFrame();
    	AlveliaDialog nd = new AlveliaDialog(realParent, component, sizeX,AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
    	// An inner component of this type gets a reference to its dialog before the dialog is
    	// shown.
    	if (component instanceof AlveliaDialogInnerComponent){
    		((AlveliaDialogInnerComponent)component).setParentDialog(nd);
    	}
    	nd.setInitFocus(initFocus);
    	nd.setTitle(title);
    	nd.setResizable(resizable);
    	if (width>0&&height>0)nd.setSize(width,height);
    	block();
    	if (isFrame) {
    		nd.setVisible(true,true);
    	}else {
    		nd.setVisible(true,true,getActiveCanvas());
    	}
    	unblock();

    	boolean ret = (nd.getCloseState()==AlveliaDialogStatus.CLOSE_OK);
    	nd.dispose();

    	return ret;
    }
    
    /**
     * Unlike doModal, the parent is used as given, the panel is not blocked, and the open dialog
     * is returned. Without a positive size the dialog is packed. A visible value of 0 or more
     * selects the setVisible overload taking the parent and that value, ahead of the isFrame
     * choice.
     */
    public Dialog doModeless(Frame parent, Object component,int sizeX,int visible,boolean resizable, String title, Component initFocus,boolean isFrame,int width,int height){
    	Frame realParent = parent;
    	AlveliaDialog nd = new AlveliaDialog(realParent, component, sizeX,AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
    	nd.setModal(false);
    	nd.setInitFocus(initFocus);
    	nd.setTitle(title);
    	nd.setResizable(resizable);
    	if (width>0&&height>0)nd.setSize(width,height);
    	else nd.pack();
    	if (visible>=0){
    		nd.setVisible(true,parent,visible);
    	}else if (isFrame) {
    		nd.setVisible(true,true);
    	}else {
    		nd.setVisible(true,true,getActiveCanvas());
    	}
    	
    	return nd;
    }
    

    
    
    /**
     * 再帰的に呼び出してキーリスナの付け忘れを出来にくくする
     */
    public void appendKeyListener(Object obj){
    	//ただし、キーリスナ除住所が記載されている場合にはリスナをつけない
    	if (obj.getClass().isAnnotationPresent(NoDefaultKeyListener.class)) return;
    	// A container gets the listener and then each child recursively, so nested panels are
    	// covered; a plain component gets only its own listener, and other objects are skipped.
    	// The annotation check is made on each visited object's class and stops descent into its
    	// children too.
    	if (obj instanceof Container){
    		Container cont = (Container)obj;
    		cont.addKeyListener(this);
    		if (cont.getComponentCount()!=0){
    			 Component[] comp = cont.getComponents();
    			 
    			 if (comp!=null){
    				 for (int i=0;i<comp.length;i++)appendKeyListener(comp[i]);
    			 }
    			 
    			 
    		}
    	}else{
    		if (obj instanceof Component){
    			Component comp = (Component) obj;
    			comp.addKeyListener(this);
    		}
    	}
    }
    
    public ImageTool getImageTool(){
    	return mImageTool;
    }
    
    /**
     * Invalidates the singleton's whole tree before validate lays it out again; does nothing when
     * no instance exists.
     */
    public static void updateLayout(){
    	Component comp = MainComponent.getInstance();
     	if (comp!=null) {
    		MainComponent.updateLayout(comp);
    		
    		comp.validate();
    		comp.doLayout();
    	}
    	
    }
    
    /**
     * Invalidates a container and every descendant, so the following validate recomputes each
     * nested layout, not only the top one.
     */
    public static void updateLayout(Object obj){
		if (obj instanceof Container){
			Container cont = (Container)obj;
			cont.invalidate();
			if (cont.getComponentCount()!=0){
				Component[] comp = cont.getComponents();
				if (comp!=null){
					for (int i=0;i<comp.length;i++)MainComponent.updateLayout(comp[i]);
				}
			}
		}else{
			if (obj instanceof Component){
				Component comp = (Component) obj;
				comp.invalidate();
			}
		}
    }
    
    public Frame getParentFrame(){
    	return mManApp.getParentFrame();
    }
    
    public TipsMessage getTipsMessage(){
    	return mStatusBar;
    }
    
    /**
     * Calls initInterface on every registered command in collection order.
     */
    public void initUserInterface() {
    	for (int i=0;i<mCommandCollection.size();i++){
    		Command cmd = mCommandCollection.elementAt(i);
    		cmd.initInterface();
    	}
    }
    
    /**
     * Refreshes every command's interface state, as setActiveCanvas does after switching projects.
     */
    public void updateUserInterface(){
    	for (int i=0;i<mCommandCollection.size();i++){
    		Command cmd = mCommandCollection.elementAt(i);
    		cmd.updateInterface();
    	}
    }
    
	/**
	 * Presses and releases from any listened component are forwarded to the active canvas and
	 * dropped when there is none; keyTyped does nothing.
	 */
	@Override
	public void keyPressed(KeyEvent ke) {
		Canvas2D canvas = getActiveCanvas();
		if(canvas!=null){
	    	canvas.keyPress(ke);
		}
	}
	@Override
	public void keyReleased(KeyEvent ke) {
		Canvas2D canvas = getActiveCanvas();
		if(canvas!=null){
	    	canvas.keyRelease(ke);
		}
	}
	
	@Override
	public void keyTyped(KeyEvent ke) {
	}
	
    public CopyBuffer getCopyBuffer(){
    	return mCopyBuffer;
    }
    
    /**
     * CardLayout切り替え用のおまじないメソッド
     * @param pageName
     * @param page
     */
    public void addPage(String pageName,Component page){
    	// CardLayout uses the name as the card key, so changePage must be given the same name.
    	add(page,pageName);
    }
    
    public void changePage(String pageName){

    	// An unknown name leaves the current page shown.
    	mCardLayout.show(this, pageName);
    }
    
    /**
     * Under CardLayout only the shown card is visible, so the first visible child is the current
     * page; null when none is visible.
     */
    public Component getActivePage(){
    	Component[] comps = getComponents();
   		if (comps!=null){
    		 for (int i=0;i<comps.length;i++){
    			 if (comps[i].isVisible()) return comps[i]; 
    		 }
    	}
   		return null;
    }
    
    /**
     * After setting its own cursor, pushes the same cursor to every descendant through the
     * two-argument overload.
     */
    @Override
    public void setCursor(Cursor cursor){
    	super.setCursor(cursor);
		if (getComponentCount()!=0){
			 Component[] comp = getComponents();
			 
			 if (comp!=null){
				 for (int i=0;i<comp.length;i++)setCursor(cursor,comp[i]);
			 }
			 
			 
		}
    }
    
    
    /**
     * Uses the same recursive walk as appendKeyListener, setting the cursor on containers, their
     * descendants and plain components.
     */
    public void setCursor(Cursor cursor,Object obj){
    	if (obj instanceof Container){
    		Container cont = (Container)obj;
    		cont.setCursor(cursor);
    		if (cont.getComponentCount()!=0){
    			 Component[] comp = cont.getComponents();
    			 
    			 if (comp!=null){
    				 for (int i=0;i<comp.length;i++)setCursor(cursor,comp[i]);
    			 }
    			 
    			 
    		}
    	}else{
    		if (obj instanceof Component){
    			Component comp = (Component) obj;
    			comp.setCursor(cursor);
    		}
    	}
    	
    }
    


}
