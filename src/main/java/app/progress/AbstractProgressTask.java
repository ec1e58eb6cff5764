/*
 * Holds a task's progress state (range, current value, title, status, cancellable and finished
 * flags, and a host component) and forwards changes to one optional ProgressListener, naming
 * itself as the source. Each notifying setter stores the new value before calling the listener, so
 * a listener that reads the task back sees the update. The message calls (replace, append, pane
 * visibility) store nothing and only reach the listener. Concrete subclasses supply execute and
 * cancel, and use advance to step the value.
 */
package app.progress;

import java.awt.Component;

/**
 * AbstractProgressTask is a basic implementation of the ProgressTask interface
 * that keeps the progress state and notifies its listener of changes.
 */
public abstract class AbstractProgressTask implements ProgressTask  {

    /**
     * The single listener; while it is null, changes are stored silently and are not replayed when
     * a listener is attached later.
     */
    private ProgressListener listener;
    private int maximum=0;
    private int minimum=0;
    private int value=0;
    private String title="";
    private String status="";
    private boolean cancellable=false;
    /**
     * Host component for the task; ProgressDialog sets itself here when it is constructed.
     */
    private Component component;
    private boolean finished=false;

    /**
     * Constructs a new instance of <CODE>AbstractProgressTask</CODE>.
     */
    public AbstractProgressTask(){
        super();

    }
    
           
    public String getTitle(){
        return title;
    }

    public void setTitle(String title) {
    	this.title=title;
        if (listener!=null)
            listener.onTitleChanged(this);
    }

    public int getMaximum(){
        return this.maximum;
    }

    public void setMaximum(int maximum){
        this.maximum=maximum;
        if (listener!=null)
            listener.onMaximumChanged(this);
    }

    public int getMinimum(){
        return this.minimum;
    }

    public void setMinimum(int minimum){
        this.minimum=minimum;
        if (listener!=null)
            listener.onMinimumChanged(this);
    }

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
	    this.value = value;
	    if (this.listener!=null)
	        listener.onValueChanged(this);
	}
			
	/**
	 * Steps through setValue so the listener is notified; starting from 0, three calls give 3. The
	 * value is not clamped to the maximum.
	 */
	protected final void advance() {
	    setValue(getValue() +1);
	}

    public boolean isCancellable() {
        return this.cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable= cancellable;
        if (this.listener!=null)
        	this.listener.onCancellableChanged(this);
    }   

    
    public void setListener(ProgressListener listener) {
        this.listener =listener;
    }

    public void restart() {
        this.finished=false;
        if (this.listener!=null)
            this.listener.onRestarted(this);
    }

    public void complete() {
        this.finished=true;
        if (this.listener!=null)
            this.listener.onCompleted(this);
    }


    /**
     * Marks the task finished like complete, but reports onCloseRequested instead of onCompleted,
     * so a listening ProgressDialog closes at once whatever mode or checkbox it has.
     */
    public void abort(){
        this.finished=true;
        if (this.listener!=null)
            this.listener.onCloseRequested(this);
    }

    public void setStatus(String status) {
    	// A null status is stored as the empty string, so getStatus never returns null.
    	if (status==null)
    		this.status="";
    	else this.status=status;
        if (this.listener!=null)
            this.listener.onStatusChanged(this);
    }
    
    public String getStatus() {
        return this.status;
    }

    public void replaceMessages(String messages) {
        if (this.listener!=null)
            this.listener.onMessagesReplaced(this,messages);
    }

    public void setMessagePaneVisible(boolean visible) {
        if (this.listener!=null)
            this.listener.onMessagePaneToggled(this, visible);
    }

    public void appendMessage(String message){
        if (this.listener!=null)
            this.listener.onMessageAppended(this,message);
    }

    public void setComponent(Component component) {
        this.component=component;
    }
    
    public Component getComponent() {
        return this.component;
    }
    
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Changes the flag without notifying the listener, unlike restart, complete and abort.
     */
    public void setFinished(boolean finished) {
        this.finished=finished;
    }


}
