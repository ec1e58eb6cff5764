package app.ui2;

// A base model for scaling operation. 
//
public interface ScaleModel {
	/**
	 * Sets the scale shown while dragging, or null for none.
	 */
	public void setPreview (final Double scale);
	
	
	/**
	 * Sets the scale as a primitive value.
	 */
	public void setValue (double scaleVal);
	
	
	/**
	 * Retrieves the current scale value.
	 */
	public Double getValue();
	
}
