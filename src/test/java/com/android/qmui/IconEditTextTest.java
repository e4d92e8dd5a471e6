/*
 * Builds an IconEditText from an attribute set that carries only a hint. It then checks that the
 * eye icon switches between masked and plain text, changing the eye drawable each time, and that
 * getEditText returns what was typed.
 */
package com.android.qmui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.qmui.view.IconEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconEditTextTest {

    @Test
    public void eyeTogglesMaskingAndGetEditTextReturnsTheTypedText() {
        IconEditText view = new IconEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.hint, "Password").build());
        EditText edit = view.findViewById(R.id.edit);
        ImageView eye = view.findViewById(R.id.img_eye);
        assertEquals("Password", edit.getHint().toString());
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);

        eye.performClick();
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // getCreatedFromResId shows which drawable resource the eye now shows, since Drawable
        // objects cannot be compared by resource directly.
        assertEquals(R.drawable.password_eye_open_press, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        // A second tap restores masking and the closed-eye drawable, so the toggle has exactly two
        // states.
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.password_eye_press, shadowOf(eye.getDrawable()).getCreatedFromResId());

        edit.setText("secret");
        assertEquals("secret", view.getEditText());
    }
}
