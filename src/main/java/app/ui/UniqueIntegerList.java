/*
 * A LinkedList that drops duplicate values on add: add casts its argument to Integer and appends
 * it only when no equal element is present, returning false otherwise.
 */
package app.ui;

import java.util.LinkedList;

@SuppressWarnings("serial")
public final class UniqueIntegerList extends LinkedList {
    public final int  mode;
    
    public UniqueIntegerList(int mode) {
        super();
		this.mode = mode;
    }
    
    public final boolean addIfAbsent(Integer data) {
        switch (mode) {
		    case 0 : 
		   boolean status = false;
        if (!contains(data)) {
            return super.add(data);
        }
        return status;
		    
		    
		    default :
		    boolean statusUpdate = false;
	        if (!contains(data)) {
	            return super.add(data);
	        }
	        return statusUpdate;
	        
		    
		    }
    }

	@Override
	public final boolean add(Object data) {
	    switch (mode) {
		    case 0 : 
		    return addIfAbsent((Integer) data);
		    
		    
		    
		    default :
		    return addIfAbsent((Integer) data);
		    
		    }
	}
}
