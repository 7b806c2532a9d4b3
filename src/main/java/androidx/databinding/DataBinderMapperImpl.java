/*
 * Turns a layout root's tag into its binding by reflection. getDataBinder derives a BindingImpl
 * class name from the tag and calls its (DataBindingComponent, View) constructor, while
 * getLayoutId looks up the same name as an R.layout field.
 */
package androidx.databinding;

import android.view.View;

import com.jieya.dongyan.R;

/**
 * Written in place of the data-binding compiler's output, which DataBindingUtil looks up: a layout
 * whose root is tagged "layout/<name>_0" binds through flc.ast.databinding.<Name>BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new RuntimeException("view must have a tag");
        }
        // The name runs from just after "layout/" to the last underscore, so
        // "layout/activity_home_0" gives "activity_home".
        String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder className = new StringBuilder("flc.ast.databinding.");
        // Each underscore-separated part is capitalised and joined, so "activity_home" becomes
        // flc.ast.databinding.ActivityHome, and then "BindingImpl" is appended.
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(className + "BindingImpl")
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // R.layout fields are static ints, hence getInt(null); a name with no such field falls
            // to the catch and yields 0.
            return R.layout.class.getField(tag.substring("layout/".length(), tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
