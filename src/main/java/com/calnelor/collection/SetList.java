/*
 * A LinkedList whose add(T) appends only when no stored element equals the new one, so repeated
 * adds keep the first copy and insertion order.
 */
package com.calnelor.collection;

import java.util.Iterator;
import java.util.LinkedList;

public class SetList<T> extends LinkedList<T> {

    public static final long serialVersionUID = 1434324234;

    @Override
    public boolean add(T t) {

        if(size() == 0){
            return super.add(t);
        }

        Iterator<T> iterator = iterator();
        boolean flag = false;
        while (iterator.hasNext()){
            T next = iterator.next();
            if(next.equals(t)){
                flag = true;
                break;
            }
        }

        if(!flag){
            return super.add(t);
        }

        // Returning false tells the caller the element was already present and the list is
        // unchanged.
        return false;
    }
}
