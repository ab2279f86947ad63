/*
 * Keeps a fixed ring of ints as a stack: add steps head back one slot and writes there,
 * overwriting the oldest value once the ring wraps. Index 0 is the newest, and get and indexOf
 * count from head. size always reports the full length, and slots never written read as zero or as
 * the value given to fill.
 */
package util.queue;

import java.util.Arrays;

public class CyclicIntStack {
	private final int[] elements; // the actual elements
	private final int MASK; // mask for quickly calculating an index within the
							// circular elements list
	private int head;// index of the most recently added element

    public CyclicIntStack(int capacity) {
        // Rounds up to a power of two so that MASK wraps indices, e.g. 5 gives 8 and 8 stays 8.
        capacity--;
        capacity |= capacity >>> 1;
        capacity |= capacity >>> 2;
        capacity |= capacity >>> 4;
        capacity |= capacity >>> 8;
        capacity |= capacity >>> 16;
        capacity++;
        if(capacity < 0)
            capacity >>>= 1;
        this.elements = new int[capacity];
        this.MASK = elements.length - 1;
    }
    
    public void fill(int e) {
    	Arrays.fill(elements, e);
    }
    
    public void add(int e) {
		head = head - 1 & MASK;
		elements[head] = e;
	}
    
    public int indexOf(int e, int fromIndex) {
		int index = head + fromIndex & MASK;
		do {
			if (elements[index] == e)
				return index - head & MASK;
			index = index + 1 & MASK;
		} while (index != head);
		return -1;
	}
	
	public int indexOf(int e) {
		return indexOf(e, 0);
	}
	
	public int get(int index) {
		return elements[head + index & MASK];
	}
	
	public int size() {
		return elements.length;
	}

}
