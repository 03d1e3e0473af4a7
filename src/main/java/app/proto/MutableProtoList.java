/*
 * Array-backed list whose contents are the first size slots of elements. Writes first call the
 * inherited ensureIsMutable, and EMPTY has its mutable flag cleared in the static block. Every
 * write bumps modCount, including set. Full arrays grow to 1.5 times size plus one.
 */
package app.proto;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableProtoList<E> extends AbstractProtoList<E> implements RandomAccess {

    public static final MutableProtoList<Object> EMPTY = new MutableProtoList<>(new Object[0], 0);
    static {
        EMPTY.mutable = false;
    }

    public E[] elements;
    public int size;

    public MutableProtoList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public ProtoUtil.ProtoList<E> mutableCopyWithCapacity(int capacity) {
        // Capacity below size would drop live elements, so it is refused; capacity equal to size
        // yields a full array.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }

        E[] newArray = Arrays.copyOf(elements, capacity);
        return new MutableProtoList<>(newArray, size);
    }

    @Override
    public boolean add(E element) {
        ensureIsMutable();
        if (size == elements.length) {
            // Example: a full list of 4 grows to 7 slots; from 0, as with EMPTY's array, it grows
            // to 1, so the +1 keeps empty arrays growable.
            int length = ((size * 3) / 2) + 1;
            elements = Arrays.copyOf(elements, length);
        }

        elements[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public E get(int index) {
        ensureIndexInRange(index);
        return elements[index];
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        E value = elements[index];
        // Shifts the tail left by one slot; removing the last element needs no copy.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        ensureIndexInRange(index);
        E toReturn = elements[index];
        elements[index] = element;
        modCount++;
        return toReturn;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        // index equal to size is accepted and appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }

        // With spare room the tail shifts right in place. Otherwise a new array takes the head and
        // tail around the gap at index, so each element is copied once.
        if (size < elements.length) {
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            int length = ((size * 3) / 2) + 1;
            @SuppressWarnings("unchecked")
            E[] newArray = (E[]) new Object[length];

            System.arraycopy(elements, 0, newArray, 0, index);
            System.arraycopy(elements, index, newArray, index + 1, size - index);
            this.elements = newArray;
        }

        elements[index] = element;
        size++;
        modCount++;
    }

    @Override
    public int size() {
        return size;
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    public final String makeOutOfBoundsExceptionMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }
}
