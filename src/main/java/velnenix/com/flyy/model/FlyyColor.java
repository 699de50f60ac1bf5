/*
 * Wraps a colour string that Color.parseColor accepts. Through setColorList, it also turns a list
 * of such wrappers into the int colours stored in FlyyTheme.colorList.
 */
package velnenix.com.flyy.model;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import velnenix.com.flyy.FlyyNavigation;
import velnenix.com.flyy.helpers.FlyyTheme;

public class FlyyColor {

    public String colorCode;

    /**
     * Validates eagerly: a string that cannot be parsed is logged and rethrown as
     * IllegalArgumentException, so no instance is created with it.
     */
    public FlyyColor(String colorCode) throws IllegalArgumentException {
        try {
            Color.parseColor(colorCode);
            this.colorCode = colorCode;
        } catch (Exception e){
            Log.e(FlyyNavigation.TAG, "Invalid Color String "+colorCode);
            throw new IllegalArgumentException("Invalid Color String "+colorCode);
        }
    }

    /**
     * All or nothing: colorList is replaced with a fresh list, and any failure, including a null
     * list, clears it. FlyyTheme therefore never keeps a partly filled list.
     */
    public static void setColorList(List<FlyyColor> list){
        FlyyTheme.colorList = new ArrayList<>();
        try {
            for(FlyyColor color: list){
                FlyyTheme.colorList.add(Color.parseColor(color.getColorCode()));
            }
        } catch (Exception e){
            FlyyTheme.colorList.clear();
            Log.e(FlyyNavigation.TAG, "Invalid color list");
        }
    }

    public String getColorCode() {
        return colorCode;
    }

}
