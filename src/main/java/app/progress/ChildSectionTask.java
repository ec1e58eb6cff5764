package app.progress;

/**
 * ChildSectionTask is a child section of the parent <CODE>ProgressTask</CODE>
 * when AbstractSectionedTask objects are nested, the top level object will
 * provide the progress interface to the clients, and the nested sub sections
 * will take part in the progress calculation.
 */
public final class ChildSectionTask extends AbstractSectionedTask {
    
    /**
     * The owner is reported as the event source, so listeners see the top-level task.
     */
    public ChildSectionTask(ProgressTask owner) {
		super(owner);
    }


    /**
     * A child has no work of its own. Execute and cancel do nothing; the top-level task drives the
     * run.
     */
    @Override
	public final void execute(){
    		
    }

    @Override
	public final void cancel(){
        
    }

    /**
     *   abort() is not allowed on a ChildSectionTask. You must call the abort
     *   method on the top level parent ProgressTask
     */
    @Override
	public final void abort(){
        
    }

    /**
     *   complete() is not allowed on a ChildSectionTask. You must call the complete
     *   method on the top level parent ProgressTask
     */
    @Override
	public final void complete() {
        
    }

    /**
     *   restart() is not allowed on a ChildSectionTask. You must call the restart
     *   method on the top level parent ProgressTask
     */
    @Override
	public final void restart() {
        
    }



}
