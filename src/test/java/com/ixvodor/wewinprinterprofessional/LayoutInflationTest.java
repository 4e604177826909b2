package com.ixvodor.wewinprinterprofessional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvodor.standin.backend.BackendStandIn;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * Inflates the app's layouts under Robolectric: each one through its ViewBinding class where that class is
 * in the build (inflate + bind, so a missing id or a view of the wrong type fails), the others with
 * LayoutInflater. A layout naming a view class that is not in the build yet is skipped, so the set grows as
 * classes come in.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /** The screens call the backend as they open: the stand-in on this machine answers. */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.shared();
    }

    private static final String[] BINDING_PACKAGES = {
            "com.ixvodor.wewinprinterprofessional.databinding.", "com.base.model.databinding."};

    /** The app's screens are RxAppCompatActivity subclasses, and some views cast their context to it. */
    public static class Host extends RxAppCompatActivity {
    }

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // an activity, as the screens inflate them: some views take their host activity from the context
        context = Robolectric.buildActivity(Host.class).setup().get();
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        Arrays.sort(files);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        int bound = 0;
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            if (id == 0) {
                failures.add(name + ": no R.layout entry");
                continue;
            }
            Class<?> binding = bindingClass(name);
            try {
                if (binding != null) {
                    ViewBinding b = inflateThrough(binding);
                    assertNotNull(b.getRoot());
                    bound++;
                } else {
                    inflatePlain(id);
                }
                inflated++;
            } catch (Throwable t) {
                if (!classMissing(t)) {
                    failures.add(name + ": " + rootCause(t));
                }
            }
        }
        assertEquals("layouts that fail: " + failures, 0, failures.size());
        // Most layouts use framework and library views only, so most of the 407 must inflate already.
        assertTrue("only " + inflated + " layouts inflated", inflated >= 250);
        assertTrue("only " + bound + " layouts bound", bound >= 10);
    }

    @Test
    public void dataBindingLayoutsCarryTheMapperTags() {
        // ActivityBindPhoneEmailBindingImpl: slots 1-7 by tag, 8-10 by id
        View main = inflater.inflate(R.layout.activity_bind_phone_email, new FrameLayout(context), false);
        assertEquals("layout/activity_bind_phone_email_0", main.getTag());
        for (int n = 1; n <= 7; n++) {
            assertNotNull("binding_" + n, main.findViewWithTag("binding_" + n));
        }
        assertTrue(main.findViewWithTag("binding_1") instanceof android.widget.EditText);
        assertTrue(main.findViewWithTag("binding_7") instanceof android.widget.Button);
        assertNotNull(main.findViewById(R.id.imageView3));
        assertNotNull(main.findViewById(R.id.textView3));
        assertNotNull(main.findViewById(R.id.text_code_error));
        // The feedback adapter looks its two tagged image views up by id as well.
        View item = inflater.inflate(R.layout.item_fill_image, new FrameLayout(context), false);
        assertEquals(item.findViewWithTag("binding_1"), item.findViewById(R.id.image_load));
        assertEquals(item.findViewWithTag("binding_2"), item.findViewById(R.id.image_delete));
    }

    private static Class<?> bindingClass(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String pkg : BINDING_PACKAGES) {
            try {
                Class<?> c = Class.forName(pkg + sb + "Binding");
                if (ViewBinding.class.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // not in the build (yet), or a data-binding class
            }
        }
        return null;
    }

    /** Uses the class's own inflate: (inflater, parent, attach) or, for a merge root, (inflater, parent). */
    private ViewBinding inflateThrough(Class<?> binding) throws Throwable {
        FrameLayout parent = new FrameLayout(context);
        try {
            try {
                Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                return (ViewBinding) m.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException e) {
                Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                return (ViewBinding) m.invoke(null, inflater, parent);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private void inflatePlain(int id) {
        FrameLayout parent = new FrameLayout(context);
        try {
            assertNotNull(inflater.inflate(id, parent, false));
        } catch (android.view.InflateException e) {
            if (String.valueOf(e.getMessage()).contains("<merge />")) {
                inflater.inflate(id, parent, true);
            } else {
                throw e;
            }
        }
    }

    private static boolean classMissing(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) {
                return true;
            }
        }
        return false;
    }

    private static String rootCause(Throwable t) {
        Throwable c = t;
        while (c.getCause() != null && c.getCause() != c) {
            c = c.getCause();
        }
        return c == t ? t.toString() : t + " <- " + c;
    }
}
