/*
 * Keeps one process-wide stack of open activities so the app can find the topmost one or finish
 * them all at once. push appends an activity at the top. It first removes that same instance if an
 * activity of the same simple class name is recorded but not on top. The containment and top
 * checks compare simple class names, not instances.
 */
package app.order.util;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

public class ActivityStack {
    /**
     * Created on the first push and null until then, which is why remove and finishAll check for
     * null.
     */
    public Stack<AppCompatActivity> activities;

    public static ActivityStack instance;

    /**
     * Creates the single instance on first use; the recheck inside the lock keeps two threads from
     * each creating one.
     */
    public static ActivityStack getInstance(){
        if(instance==null){
            synchronized (ActivityStack.class){
                if(instance==null){
                    instance=new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(AppCompatActivity activity){
        if(activities==null){
            activities=new Stack<>();
        }
        // Example: pushing a second instance of the class already on top removes nothing, so both
        // entries stay on the stack.
        if(activities.size()>0){
            boolean isContains=containsActivity(activity);
            boolean isTopActivity=isTopActivity(activity);
            if(isContains && !isTopActivity){  //栈中存在目标activity且不在栈顶则删除
                activities.remove(activity);
            }
        }
        activities.add(activity);
    }

    public void remove(AppCompatActivity activity){
        if(activity!=null && activities!=null){
            activities.remove(activity);
        }
    }

    public AppCompatActivity getTopActivity(){
        if(activities!=null){
            if(activities.size()>0){
                // The top is the last element because push appends.
                return activities.get(activities.size()-1);
            }else{
                return activities.lastElement();
            }
        }
        return null;
    }
    public void finishAll(){
        if(activities==null){
            return;
        }
        // Finishes the activities in push order, then empties the stack so later pushes start from
        // nothing.
        int size=activities.size();
        for (int i = 0; i < size; i++) {
            if(activities.get(i)!=null){
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * Callers must have pushed at least one activity first; two instances of one class count as
     * the same here.
     */
    public boolean isTopActivity(AppCompatActivity activity){
        return getTopActivity().getClass().getSimpleName().equals(activity.getClass().getSimpleName());
    }

    public boolean containsActivity(AppCompatActivity activity){
        for (AppCompatActivity appCompatActivity : activities) {
            if(appCompatActivity.getClass().getSimpleName().equals(activity.getClass().getSimpleName())){
                return true;
            }
        }
        return false;
    }

}
