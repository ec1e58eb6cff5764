/*
 * Tracks progress for work split into weighted sections. addSubsection creates a child task whose
 * own range and value feed this task's value, and getValue recomputes the total from the children
 * whenever any exist. Every notification names the owner as its source, so events from nested
 * children reach the listener as if the top-level task raised them. The listener and component are
 * copied to a child when it is added. setListener later pushes a new listener down to existing
 * children, but setComponent does not, so a component set after adding sections stays only on the
 * parent.
 */
package app.progress;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;

/**
 * AbstractSectionedTask is an implementation of the ProgressTask class that makes
 * it easier to calculate progress for multi-step processing, you can create a
 * top level <CODE>ProgressTask</CODE> and use the addSubsection method to
 * add a child ProgressTask for each step your processing.
 */
public abstract class AbstractSectionedTask implements ProgressTask  {

    private ProgressListener listener;
    private int maximum=0;
    private int minimum=0;
    private int value=0;
    private String title="";
    private String status="";
    private boolean cancellable=false;
    private Component component;
    private boolean finished=false;
    /**
     * Source passed in every listener call: this task when it is top level, or the top-level owner
     * passed to a child.
     */
    private final ProgressTask owner;    
    /**
     * Weighted child sections; while this list is empty the value is stored and returned directly.
     */
    private List<SectionEntry> subsections = new ArrayList<SectionEntry>();

    /**
     * Constructs a new instance of <CODE>AbstractSectionedTask</CODE>.
     */
    public AbstractSectionedTask(){
        super();
        this.owner=this;
    }
    
    /**
     * Used for children, so that all of their events name the given owner instead of themselves.
     */
    protected AbstractSectionedTask(ProgressTask owner){
    	this.owner=owner;
    }

    /**
     * Creates a child that shares this task's owner, listener and current component, and records
     * it with its weight. Weights are added up as given and are not checked to total 100. The
     * child is returned so the caller can set its range and drive its value. For example, weights
     * 30 and 70 with non-negative child values give a total between 0 and 100.
     */
    public AbstractSectionedTask addSubsection(int sectionPercent){
        ChildSectionTask childSection= new ChildSectionTask( owner);
        childSection.setListener(this.listener);
        childSection.setComponent(this.component);
        SectionEntry sectionEntry= new SectionEntry();
        sectionEntry.sectionWeight=sectionPercent;
        sectionEntry.section=childSection;
        this.subsections.add(sectionEntry);
        return childSection;
    }
    
           
    public String getTitle(){
        return title;
    }

    public void setTitle(String title) {
    	this.title=title;
        if (listener!=null)
            listener.onTitleChanged(owner);
    }

    public int getMaximum(){
        return this.maximum;
    }

    public void setMaximum(int maximum){
        this.maximum=maximum;
        if (listener!=null)
            listener.onMaximumChanged(owner);
    }

    public int getMinimum(){
        return this.minimum;
    }

    public void setMinimum(int minimum){
        this.minimum=minimum;
        if (listener!=null)
            listener.onMinimumChanged(owner);
    }

    /**
     * Adds each section's weight scaled by its child value divided by max minus min; once a
     * child's value reaches that range, it counts at its full weight. Each scaled term is
     * truncated to int by the compound assignment. Example: weight 40 with range 0..10 at value 10
     * gives 40; weight 60 with range 0..200 at 50 gives 60*0.25 = 15; the total is 55. With weight
     * 30 at 1 of 3, the term is 9, not 10.
     */
    public int getValue(){
        if (!subsections.isEmpty()){
            int result=0;
            Iterator<SectionEntry> itrChildren = subsections.iterator();
            while (itrChildren.hasNext()){
            	SectionEntry section = itrChildren.next();
                int subSectionDataRange = section.section.getMaximum() - section.section.getMinimum();
                int subSectionValue = section.section.getValue();
                if (subSectionValue>=subSectionDataRange) {
                    result += section.sectionWeight;
                } else {
                	double  sectionRatio = (double)subSectionValue /(double) subSectionDataRange;
                    result += section.sectionWeight*sectionRatio;
                }
            }
            this.value=result;
        } 
        return this.value;
    }

	/**
	 * With sections present, the value is computed and cannot be overwritten: the call only logs a
	 * warning. The listener is still notified, so a view refreshes with the computed total.
	 */
	public void setValue(int value) {
        if (this.subsections.isEmpty()){
            this.value = value;
        } else {
        	Logger.warn("Cannot call SectionBaseTimeTakingAction.setValue when there is sub-section");
        }
        if (this.listener!=null)
            listener.onValueChanged(owner);
    }    

    public boolean isCancellable() {
        return this.cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable= cancellable;
        if (this.listener!=null)
        	this.listener.onCancellableChanged(owner);
    }   

    
    /**
     * Pushes the listener to every existing child so that their changes are reported; children
     * added later receive it in addSubsection.
     */
    public void setListener(ProgressListener listener) {
        this.listener =listener;
        Iterator<SectionEntry> it = subsections.iterator();
        while (it.hasNext()){
            it.next().section.setListener(listener);
        }
    }

    public void restart() {
        this.finished=false;
        if (this.listener!=null)
            this.listener.onRestarted(owner);
    }

    public void complete() {
        this.finished=true;
        if (this.listener!=null)
            this.listener.onCompleted(owner);
    }


    public void abort(){
        this.finished=true;
        if (this.listener!=null)
            this.listener.onCloseRequested(owner);
    }

    public void setStatus(String status) {
    	if (status==null)
    		this.status="";
    	else this.status=status;
        if (this.listener!=null)
            this.listener.onStatusChanged(owner);
    }
    
    public String getStatus() {
        return this.status;
    }

    public void replaceMessages(String messages) {
        if (this.listener!=null)
            this.listener.onMessagesReplaced(owner,messages);
    }

    public void setMessagePaneVisible(boolean visible) {
        if (this.listener!=null)
            this.listener.onMessagePaneToggled(owner,visible);
    }

    public void appendMessage(String message){
        if (this.listener!=null)
            this.listener.onMessageAppended(owner,message);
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

    public void setFinished(boolean finished) {
        this.finished=finished;
    }

    
    /**
     * Adds nSteps to the current value; a leaf at 7 becomes 10 after advanceBy(3). On a task with
     * sections, setValue only warns, so the value does not change.
     */
    public void advanceBy(int nSteps){
        this.setValue(getValue()+nSteps);
    }

    /**
     * Recurses through all sections and sets each leaf's value to its maximum, notifying as it
     * goes. With a non-negative minimum, every section then counts at its full weight.
     */
    public void refresh() {
        if (!subsections.isEmpty()){
        	Iterator<SectionEntry> it = subsections.iterator();
            while (it.hasNext()){
            	SectionEntry section = it.next();
                section.section.refresh();
            }
        } else {
            setValue(this.getMaximum());
        }
   }

   
}
