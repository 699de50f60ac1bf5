/*
 * Keeps a stack of activity names in one lazily created shared instance. pushActivity puts the
 * newest name on top, currentActivity reads it without removing it, and popActivity removes it.
 */
package velnenix.com.flyy.model;

import java.util.Stack;

public class FlyyActivityManager {

    private Stack<String> activityStack = new Stack<>();
    private static FlyyActivityManager instance;

    public static FlyyActivityManager getActivityManager(){
        if(instance == null) {
            instance = new FlyyActivityManager();
        }
        return instance;
    }

    public String currentActivity(){
        // Returns null rather than throwing when nothing has been pushed.
        if(activityStack != null && !activityStack.isEmpty()) {
            return activityStack.peek();
        } else {
            return null;
        }
    }

    public void popActivity(){
        // Throws EmptyStackException on an empty stack, so pops must not outnumber pushes.
        activityStack.pop();
    }

    public void pushActivity(String activity){
        if(activityStack==  null){
            activityStack = new Stack<>();
        }
        activityStack.push(activity);
    }
}
