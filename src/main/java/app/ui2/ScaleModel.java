package app.ui2;

// A base model for scaling operation. 
//
public interface ScaleModel {
	/**
	 * Sets the scale.
	 */
	public void setScale (final Double scale);
	
	
	/**
	 * Sets the scale as a primitive value.
	 */
	public void setScaleValue (double scaleVal);
	
	
	/**
	 * Retrieves the current scale value.
	 */
	public Double getScale();
	
}
