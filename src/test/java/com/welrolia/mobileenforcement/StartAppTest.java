/*
 * Builds the login activity under Robolectric with native graphics, checks that its name,
 * password, show and checkbox views exist, then draws the whole window into a bitmap and writes it
 * out as a PNG file.
 */
package com.welrolia.mobileenforcement;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welrolia.mobileenforcement.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app's launcher screen in its host and saves a picture of it to target/screenshots/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void loginScreenOpensWithItsViews() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.edit_login_name));
        assertNotNull(activity.findViewById(R.id.edit_login_password));
        assertNotNull(activity.findViewById(R.id.bt_login_show));
        assertNotNull(activity.findViewById(R.id.cb_before_login));

        View root = activity.getWindow().getDecorView();
        // The decor view already has its size after setup, and native graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/login.png");
        // Creates target/screenshots when it is missing; the result is not checked, since mkdirs
        // also returns false when the folder already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote image data.
        assertTrue(file.length() > 0);
    }
}
