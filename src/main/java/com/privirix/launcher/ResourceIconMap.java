package com.privirix.launcher;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Maps component keys or titles to built-in icon resource ids.
 */
public final class ResourceIconMap {

	private static final Canvas scratchCanvas = new Canvas(); 
	
	private HashMap<String,Integer> resourceIds = new HashMap<String, Integer>();
	
	public static final class IconResult {
        public Drawable drawable;
        public boolean fromResource;
    }

    /**
     * Pairs the arrays by index, so keys must be at least as long as resourceIds. A
     * repeated key keeps the last id.
     */
    public ResourceIconMap(int[] resourceIds,String[] keys) {
        for (int i = 0; i < resourceIds.length; i++) {
            this.resourceIds.put(keys[i],resourceIds[i]);
        }
    }

    /**
     * The component key wins over the title; -1 means neither matched. A title matches only when
     * it is a String with the same characters.
     */
    public final int getResourceId(String componentName,CharSequence title) {
    	if  (resourceIds.containsKey(componentName)) {
			return resourceIds.get(componentName);
		} else if (resourceIds.containsKey(title)){
			return resourceIds.get(title);
		} else {
        	return -1;
		}
    }
}
