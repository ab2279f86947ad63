package util.queue;

import java.util.Arrays;

/**
 * Fixed-size ring of ints; when full, adding overwrites the oldest element.
 */
public class CyclicIntBuffer {
	private final int[] elements; // the actual elements
	private final int MASK; // mask for quickly calculating an index within the
							// circular elements list
	private int head;// index of first element of queue
	private int tail;// index of last added element

    /**
     * Rounds capacity up to a power of two, e.g. 5 becomes 8; an overflow to a negative value is
     * halved back.
     */
    public CyclicIntBuffer(int capacity) {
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
        // A new buffer is full of zeros, as after fill(0), so the first add goes to slot 0.
        this.tail = elements.length - 1;
    }
    
    public void fill(int e) {
    	Arrays.fill(elements, e);
    	this.head = 0;
    	// After fill the buffer is full, with head at slot 0 and tail at the last slot.
    	this.tail = elements.length - 1;
    }

    public void add(int e) {
		tail = tail + 1 & MASK;
		elements[tail] = e;
		// Reaching head means the oldest element was overwritten, so head advances one.
		if (tail == head)
			head = head + 1 & MASK;
	}

	public int indexOf(int e, int fromIndex) {
		// Index is relative to head; the result is also returned relative to head.
		int index = head + fromIndex & MASK;
		do {
			if (elements[index] == e)
				return index - head & MASK;
			index = index + 1 & MASK;
			// The newest element at tail is looked at too; the walk ends past it.
		} while (index != (tail + 1 & MASK));
		return -1;
	}
	
	public int indexOf(int e) {
		return indexOf(e, 0);
	}
	
	public int get(int index) {
		return elements[head + index & MASK];
	}

    public boolean isFull() {
        // Full means tail sits one slot behind head.
        return (head - tail & MASK) == 1; 
    }
    
    public int size() {
    	return isFull() ? elements.length : tail - head & MASK;
    }
    
    public int capacity() {
    	return elements.length;
    }
}
